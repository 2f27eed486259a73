/*
 * A callable that reports its year only when no year or another year is selected.
 */
package app.ui.selection

class YearClickAction(
    private val year: Int,
    private val selected: Int?,
    private val onYearSelected: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        if (selected == null || year != selected) {
            onYearSelected(year)
        }
    }
}
