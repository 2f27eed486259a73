/*
 * Forwards each stored user name into userName, suspending until the source flow ends.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.emitAll

internal suspend fun ProfileViewModel.listenToName() {
    userName.emitAll(dataStore.userNameFlow)
}
