/*
 * Card data holding an id, optional widget callbacks, a type and an action array, plus a readable
 * debug string.
 */
package app.cards

import app.action.Action

class Card(
    val id: Int,
    val widgets: List<ImageLoadCallback?>?,
    val type: String?,
    val actions: Array<Action?>?
) {
    override fun toString(): String {
        // contentToString prints the array's elements, or null when actions is null.
        return "Card(" +
                "id=$id, " +
                "widgets=$widgets, " +
                "type='$type', " +
                "actions=${actions.contentToString()}" +
                ")"
    }
}
