/*
 * Fetches the social profile for whatever id the state holds at call time, not at construction
 * time.
 */
package app.fragment

import androidx.compose.runtime.MutableState

internal class SocialIdLoadAction(
    private val socialIdState: MutableState<String>,
    private val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.profileViewModel.fetchSocialProfile(socialIdState.value)
    }
}
