/*
 * Callback that copies a given index into the view model's weeklyTabState flow.
 */
package app.leaderboard

class AllTimeTabSetter(private val viewModel: LeaderboardViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.weeklyTabState.value = index
    }
}
