/*
 * Marks one fixed key true in the given flag map, overwriting any prior value.
 */
package app.friends.search

class MapFlagSetter(
    private val key: String
) : (MutableMap<String, Boolean>) -> Unit {
    override fun invoke(requestFlags: MutableMap<String, Boolean>) {
        requestFlags[key] = true
    }
}
