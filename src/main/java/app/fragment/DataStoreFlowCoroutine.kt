/*
 * Forwards each stored email into userEmail, suspending until the source flow ends.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.emitAll

internal suspend fun ProfileViewModel.listenToEmail() {
    userEmail.emitAll(dataStore.getEmailFlow())
}
