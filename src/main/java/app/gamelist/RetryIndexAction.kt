package app.gamelist

/**
 *
 * Action callback for a specific index.
 *
 */
class RetryIndexAction(private val index: Int, private val onIndexClick: (Int) -> Unit): ()->Unit {
    /**
     *
     * Triggers the callback with the specific index.
     *
     */
    override fun invoke(){
        // Passes the index captured at construction, not the item's current position.
        onIndexClick(index)
    }
}
