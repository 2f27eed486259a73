/*
 * Forwards each stored social id into userSocialId, suspending until the source flow ends.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.emitAll

internal suspend fun ProfileViewModel.listenToSocialId() {
    userSocialId.emitAll(dataStore.socialIdFlow)
}
