/*
 * Returns a callback setting selectedItem to items[index]; the index must lie within items.
 */
package app.editprofile.ui

import androidx.compose.runtime.MutableState

fun StringListItemPicker(items: List<String>, selectedItem: MutableState<String>): (Int) -> Unit {
    return { index -> selectedItem.value = items[index] }
}
