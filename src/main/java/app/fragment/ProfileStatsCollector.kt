/*
 * Merges the profile state and level flows into success UI states and pushes each one into the
 * view model's loading flow.
 */
package app.fragment

import com.syvalix.timepass.api.responses.social.ProfileData
import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import app.ui.compose.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ProfileStatsCollector(
    private val model: ProfileViewModel,
) {
    suspend fun CoroutineScope.collect() {
        // combine waits until both flows have emitted once, then emits again on every later change
        // of either; userName is always empty here.
        combine(model.combinedState, model.levelFlow) { profileData, level ->
            UiState.SuccessState<ProfileData?>(
                ProfileData(
                    userName = "",
                    level = level,
                    userProfile = profileData,
                ),
            )
        }.collect(model.loadingFlow)
    }
}
