package app.fragment

import androidx.datastore.preferences.core.edit
import app.preferences.ClearUserDataAction

internal suspend fun ProfileFragment.clearUserData() {
    // Clears stored user data through ClearUserDataAction; the meaning of 2 and null lies in that
    // action.
    dataStore.dataStore.edit(ClearUserDataAction(2, null))
}
