/*
 * Sealed list row type: either a wrapped data value or a separator carrying text.
 */
package app.ui.sectionheader

sealed class ListItem<T> {

    data class Data<T>(val data: T) : ListItem<T>()
    data class Separator<T>(val description: String) : ListItem<T>()
}
