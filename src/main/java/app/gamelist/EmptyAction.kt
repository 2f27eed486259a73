package app.gamelist

/**
 *
 * A no-operation action.
 *
 * Does nothing when invoked.
 *
 */
val emptyAction: ()->Unit = {
    //No op
}
