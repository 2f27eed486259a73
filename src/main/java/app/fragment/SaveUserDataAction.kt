/*
 * Copies the stored user into the profile's states inside a coroutine, then opens the current-user
 * screen with that same user.
 */
package app.fragment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * What the profile's edit icon does once the user is signed in (EditProfileAction): the profile's
 * copy of the user (name, phone, social id and photo; the stored profile has no email, so that
 * state keeps its value) takes the stored profile, which then opens in the profile editor.
 */
internal class SaveUserDataAction(
    private val fragment: ProfileFragment,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val socialIdState: MutableState<String>,
    private val photoState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // The work runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed before the read completes.
        fragment.lifecycleScope.launch {
            val user = fragment.preferencesHelper.currentUserData()
            nameState.value = user.name
            phoneState.value = user.mobile
            socialIdState.value = user.socialId
            photoState.value = user.avatar
            // Navigation happens only after all four states are set.
            fragment.navigationProvider.showCurrentUserFragment(user)
        }
    }
}
