/*
 * Shared do-nothing callback, the handler for the sheet's coin icon.
 */
package app.di.sheet

object NoOpLambdaA : Function0<Unit> {
    override fun invoke() {}
}
