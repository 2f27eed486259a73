/*
 * Shared do-nothing callback, the action panel's retry handler.
 */
package app.di.sheet

object NoOpLambdaL : Function0<Unit> {
    override fun invoke() {}
}
