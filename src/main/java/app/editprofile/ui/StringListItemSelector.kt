/*
 * Returns an index callback that copies items[index] into selectedItem.
 */
package app.editprofile.ui

import androidx.compose.runtime.MutableState

fun StringListItemSelector(items: List<String>, selectedItem: MutableState<String>): (Int) -> Unit {
    return { index -> selectedItem.value = items[index] }
}
