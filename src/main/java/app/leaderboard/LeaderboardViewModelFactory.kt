/*
 * Builds LeaderboardViewModel through its assisted factory so that the gameId given here reaches
 * the view model.
 */
package app.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory for the LeaderboardViewModel, which requires gameId to be passed in.
 */
class LeaderboardViewModelFactory(
    private val assistedFactory: LeaderboardViewModel.Factory,
    private val gameId: String,

) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; every request yields a view model for this gameId.
        return assistedFactory.create(gameId) as T
    }
}
