package app.gamelist

/**
 *
 * A clickable action for a specific index in a grid.
 *
 * Triggers a callback with the provided index when invoked.
 *
 */
class IndexClickAction(private val index: Int, private val onIndexClick: (Int) -> Unit): ()->Unit {
    /**
     *
     * Triggers the callback for the associated index.
     *
     */
    override fun invoke(){
        // The index is fixed when this action is created, so a list that later reorders needs a
        // new action to report the new position.
        onIndexClick(index)
    }
}
