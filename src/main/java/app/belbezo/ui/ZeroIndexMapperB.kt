/*
 * Maps every index to 0, ignoring the value passed in.
 */
package app.belbezo.ui

internal object ZeroIndexMapperB : (Int) -> Int {
    override fun invoke(idx: Int) = 0
}
