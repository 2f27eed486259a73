/*
 * A callback that does nothing, for slots that require a handler.
 */
package app.auth.compose

object NoOpLambda : () -> Unit {
    override fun invoke() {
        return
    }
}
