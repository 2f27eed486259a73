/*
 * Class form of a callback: invoke only forwards to onClick.
 */
package app.ui.lobby

class InvokeWrapper(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
