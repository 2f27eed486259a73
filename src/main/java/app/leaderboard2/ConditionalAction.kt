/*
 * Wraps a callback so that invoking it does nothing while isLoading is true.
 */
package app.leaderboard2

class ConditionalAction(
    private val isLoading: Boolean,
    private val action: () -> Unit,
) : () -> Unit {

    override fun invoke(): Unit = action.takeUnless { isLoading }?.invoke() ?: Unit
}
