/*
 * Adapts the Dagger assisted factory to ViewModelProvider.Factory, so viewModels can build
 * TournamentLeaderboardViewModel with the ids captured here. Both overloads build it the same way.
 */
package app.leaderboard.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class TournamentViewModelFactory(
    private val factory: TournamentLeaderboardViewModel.AssistedFactory,
    private val gameId: String,
    private val tournamentId: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
        create(modelClass)
    /**
     * Whatever modelClass is requested, a TournamentLeaderboardViewModel is returned through this
     * unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        factory.create(gameId = gameId, tournamentId = tournamentId) as T

}
