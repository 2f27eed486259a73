/*
 * Shared do-nothing callback, the left column's retry handler.
 */
package app.di.sheet

object NoOpLambdaE : Function0<Unit> {
    override fun invoke() {}
}
