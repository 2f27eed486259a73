package app.gamelist

/**
 *
 * Item click action callback for a specific index.
 *
 * Triggers the click handler with the associated index.
 *
 */
class ItemClickAction(private val index: Int, private val onIndexClick: (Int) -> Unit): () -> Unit {
    /**
     *
     * Triggers the callback for the specific index.
     *
     */
    override fun invoke(){
        // Each instance is bound to one index, so one action is created per item.
        onIndexClick(index)
    }
}
