/*
 * A callback for a time dialog: it receives the hour and minute, or a cancel.
 */
package ui.picker

interface TimeSelectionListener {
    fun onTimeSelected(hour: Int, minute: Int)
    fun onTimeDialogCancelled()
}
