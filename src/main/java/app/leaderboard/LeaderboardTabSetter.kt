/*
 * Callback that copies a given index into the view model's tabIndexState flow.
 */
package app.leaderboard

class LeaderboardTabSetter(private val viewModel: LeaderboardViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.tabIndexState.value = index
    }
}
