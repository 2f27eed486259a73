package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Use this property like an Android Context extension.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "timepass_preferences")
