/*
 * Click action that negates the captured layout flag and passes the new value to both callbacks,
 * first the main one, then the secondary one.
 */
package app.search2

class GridViewToggleAction(val onGridViewChanged: (value: Boolean) -> Unit, val onSecondaryGridViewChanged: (value: Boolean) -> Unit, val gridEnabled: Boolean) :
    () -> Unit {
    override fun invoke() {
        val newValue = !gridEnabled
        onGridViewChanged(newValue)
        onSecondaryGridViewChanged(newValue)
    }
}
