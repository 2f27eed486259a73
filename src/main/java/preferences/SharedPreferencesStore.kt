/*
 * Implements the store over a SharedPreferences that may be null. Each write opens an editor and
 * commits with apply, which persists asynchronously. Each call skips the work when prefs is null,
 * and most readers then fall back to their default.
 */
package preferences

import android.content.SharedPreferences

/**
 * [PreferenceStore] backed by Android [SharedPreferences].
 */
class SharedPreferencesStore(
    private val prefs: SharedPreferences?
) : PreferenceStore {

    override fun putString(key: String?, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    override fun getLong(key: String?, default: Long): Long {
        return prefs?.getLong(key, default) ?: default

    }

    override fun getBoolean(key: String?, default: Boolean): Boolean {
        return prefs?.getBoolean(key, default)
            ?: default
    }

    override fun putInt(value: Int, key: String) {
       prefs?.edit()?.putInt(key, value)?.apply()
    }

    override fun getInt(key: String, default: Int) : Int {
        return prefs?.getInt(key, default) ?: default
    }

    override fun remove(key: String?) {
        prefs?.edit()?.remove(key)?.apply()
    }

    override fun putBoolean(key: String?, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * Reads the set stored under the fixed key "sent_activity_list", giving an empty set when
     * prefs is null or the key is absent.
     */
    override fun getSentActivities(): Set<String>? {
        return prefs?.getStringSet("sent_activity_list", emptySet())
            ?: emptySet()
    }

    /**
     * The elvis to Unit only keeps the expression typed as Unit when prefs is null.
     */
    override fun putSentActivities(stringSet: java.util.HashSet<String>) {
        return prefs?.edit()?.putStringSet("sent_activity_list", stringSet)?.apply() ?: Unit
    }

    override fun putLong(value: Long, key: String?) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    /**
     * Unlike the other readers, this yields null rather than the default when prefs is null.
     */
    override fun getString(key: String?, default: String?): String? {
        return prefs?.getString(key, default)
    }

}
