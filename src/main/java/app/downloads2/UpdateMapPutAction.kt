/*
 * Puts its Long value under its key, overwriting any existing entry.
 */
package app.downloads2

class UpdateMapPutAction(
    val key: String,
    val value: Long
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
       map[key] = value
    }
}
