/*
 * Callback that dismisses the given game dialog when invoked.
 */
package app.webview

internal class GameFlow(private val dialog: GameDialogFragment): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
