/*
 * Collects a Boolean flow for ProfileViewModel: true launches ContinuePlayingDismissAction in
 * viewModelScope, false resets levelFlow to 0 and titleFlow to an empty string.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class LoginStateCollector(private val profileViewModel: ProfileViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            profileViewModel.viewModelScope.launch(block = ContinuePlayingDismissAction(profileViewModel))
            // A true value leaves level and title unchanged.
            return
        }
        profileViewModel.levelFlow.value = 0
        profileViewModel.titleFlow.value = ""
    }
}
