/*
 * A callback for a picker dialog: it receives the chosen item id, or a cancel.
 */
package ui.picker

interface ItemSelectionListener {
    fun onItemSelected(itemId:Long)
    fun onDialogCancelled()
}
