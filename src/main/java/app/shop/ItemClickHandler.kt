package app.shop

// Clicks on an already selected item do nothing.
internal class ItemClickHandler(
    val selected: Boolean,
    val available: Boolean,
    val onSelect: () -> Unit,
    val onUnavailableClick: () -> Unit
) : () -> Unit {
    /**
     * A selected item ignores clicks whether or not it is available.
     */
    override fun invoke() {
        if (!selected) {
            if (available) {
                onSelect()
            } else {
                onUnavailableClick()
            }
        }
    }
}
