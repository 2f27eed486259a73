/*
 * Holds one tab's names, label and its selected and unselected icons.
 */
package app.dialogs

data class TabData(
    val analyticsName: String,
    val name: String,
    val pLabel: String,
    val selectedIcon: Int,
    val unselectedIcon: Int
)
