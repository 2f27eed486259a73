/*
 * Cancels the given PremiumAvatarsFragment's dialog, and does nothing when it has none.
 */
package app.shop2

class DismissDialogAction(private val dialog: PremiumAvatarsFragment) : () -> Unit {
    override fun invoke() {
        dialog.dialog?.cancel()
    }
}
