/*
 * Wraps onClick as a function type; each invoke calls it once.
 */
package app.friends

public class CallbackWrapper(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
