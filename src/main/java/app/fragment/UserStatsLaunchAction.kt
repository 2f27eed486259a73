/*
 * Requests user stats for the id held in the state, reading its current value on each invocation.
 */
package app.fragment

import androidx.compose.runtime.MutableState

internal class UserStatsLaunchAction(
    private val socialIdState: MutableState<String>,
    private val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.profileViewModel.getUserStats(socialIdState.value)
    }
}
