/*
 * When invoked, it hands onHide a ThunkCallback that wraps onComplete.
 */
package app.banner

class SheetHideAction(
    private val onComplete: () -> Unit,
    private val onHide: (() -> Unit) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHide(ThunkCallback(onComplete))
    }
}
