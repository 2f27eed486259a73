/*
 * Cancels the fragment's dialog when invoked, and does nothing if there is none.
 */
package app.shop2

internal class CancelDialogAction (
    private val dialog: AvatarDetailFragment,

): () -> Unit {
    override fun invoke() {
        dialog.dialog?.cancel()
    }

}
