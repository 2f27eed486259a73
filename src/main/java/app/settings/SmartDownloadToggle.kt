/*
 * Callback that updates the smart-download state, reports it to onChanged and saves it in shared
 * preferences.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.preferences.SharedPrefsService

class SmartDownloadToggle(
    private val onChanged: (Boolean) -> Unit,
    private val preferences: SharedPrefsService,
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(newState: Boolean) {
        state.value = newState
        onChanged(state.value)
        // apply() writes asynchronously, so the stored flag can briefly lag behind the state.
        preferences.getPreferences().edit().putBoolean("SMART_DOWNLOAD_TOGGLE", state.value).apply()
    }
}
