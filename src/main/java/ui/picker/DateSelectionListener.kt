/*
 * A callback for a date dialog: it receives the year, month and day, or a cancel.
 */
package ui.picker

interface DateSelectionListener {
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int)
    fun onDateDialogCancelled()
}
