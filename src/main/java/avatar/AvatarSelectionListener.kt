/*
 * Listener for the avatar image URL a player selects.
 */
package avatar

/** Told of the avatar a player picked (its image URL), as the room's avatar picker hands it on. */
interface AvatarSelectionListener {
    fun onItemSelected(currentItem: String)
}
