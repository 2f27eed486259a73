/*
 * Callback that does nothing, for slots that require a no-argument lambda.
 */
package app.profile

internal object EmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
