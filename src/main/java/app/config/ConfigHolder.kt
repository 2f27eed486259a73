/*
 * Groups settings, a tracker and a preference store, exposing the store only as PreferenceStore.
 */
package app.config

import log.Settings
import monitor.Tracker
import preferences.PreferenceStore
import preferences.SharedPreferencesStore

class ConfigHolder(
    store: SharedPreferencesStore,
    val settings: Settings,
    val tracker: Tracker
) {
    val sessionStore: PreferenceStore = store
}
