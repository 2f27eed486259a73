/*
 * On logout, sets purchased avatars to an empty success list, then has the repository run
 * refreshUserData, set the FCM token to null and collect the challenges flow to completion,
 * ignoring its errors.
 */
package app.events

import app.ui.compose.UiState
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class DeleteLocalDataOnLogout(private val viewModel: BaseViewModel) {
    suspend operator fun invoke() {
        viewModel.purchasedAvatarsState.setValue(UiState.SuccessState(emptyList()))
        viewModel.svgRepository.run {
            refreshUserData()
            setFcmToken(null)
            observeChallenges().flowOn(Dispatchers.IO).catch { }.collect { }
        }
    }
}
