/*
 * Declares typed get, put and remove operations on keys, plus a dedicated pair for a set of sent
 * activities. Each getter takes a fallback default.
 */
package preferences

/**
 * Abstraction over a key-value data store.
 */
interface PreferenceStore {

    fun putString(key: String?, value: String)
    fun getLong(key: String?, default: Long): Long
    fun getBoolean(key: String?, default: Boolean): Boolean
    /**
     * Here the value comes before the key, as in putLong, unlike the other setters.
     */
    fun putInt(value: Int, key: String)
    fun getInt(key: String, default: Int): Int
    fun remove(key: String?)
    fun putBoolean(key: String?, value: Boolean)
    fun getSentActivities(): Set<String>?
    fun putSentActivities(stringSet: java.util.HashSet<String>)
    fun putLong(value: Long, key: String?)
    fun getString(key: String?, default: String?): String?

}
