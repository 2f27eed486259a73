/*
 * Copies the download-manager visit count into the repository's state whenever that preference
 * changes, reading 0 if the key has been removed.
 */
package svg.coroutines

import android.content.SharedPreferences

/**
 * Keeps the repository's download-manager visit count in step with the preference it was seeded
 * from, so that a visit counted anywhere in the app reaches the screens observing the count.
 */
class SharedPreferenceListener(
    private val repository: SvgRepositoryImpl
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // A null key, which Android sends when the preferences are cleared, matches nothing, so
        // the count is left unchanged.
        if (key == "DOWNLOAD_MANAGER_VISIT_COUNT") {
            repository.downloadVisitCountState.value = preferences.getInt(key, 0)
        }
    }
}
