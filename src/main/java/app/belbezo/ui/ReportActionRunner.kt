/*
 * View-all callback that opens the category screen for the adapter item at a fixed position,
 * passing that item's slug and the given name.
 */
package app.belbezo.ui

internal class ReportActionRunner(
    private val sheet: BelbeZoFragment,
    private val position: Int,
    private val reason: String,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when the item or its slug is null.
        if (sheet.memeAdapter!!.get(position)?.slug != null) {
            sheet.navigateToCategory(sheet.memeAdapter!!.get(position)?.slug!!, reason)
        }
    }
}
