/*
 * Exit callback that opens the name-and-avatar sheet with force set to false.
 */
package app.webview

internal class ExitAction(private val fragment: GameFragment) : () -> Unit {
    private val force: Boolean = false
    
    override fun invoke() {
        fragment.showNameAndAvatarSheet(force)
    }
}
