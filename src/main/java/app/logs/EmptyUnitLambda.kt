/*
 * A no-op () -> Unit singleton, usable as a do-nothing callback.
 */
package app.logs

internal object EmptyUnitLambda : () -> Unit {
        override fun invoke() {
        }

}
