/*
 * Index mapper that returns 0 for any index it receives.
 */
package app.belbezo.ui

internal object ZeroIndexMapperA : (Int) -> Int {
    override fun invoke(idx: Int) = 0
}
