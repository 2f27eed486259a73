/*
 * Reacts to a tournament load state. Only an error does anything: it restores a game's favorite
 * value and shows an error toast.
 */
package app.belbezo.ui

import app.utils.StorageHelper
import app.ui.compose.UiState
import com.syvalix.timepass.R

class TournamentLoadHandler(private val fragment: BelbeZoFragment, private val gameUUID: String, private val liked: Boolean) : (UiState<Boolean>) -> Unit {
    override fun invoke(state: UiState<Boolean>) {

        when (state) {
            is UiState.ErrorState -> {
                // Reapplies the value already stored in gameFavoriteMap for this game, and falls
                // back to liked only when the map has no entry.
                fragment.baseViewModel.setGameFavorite(
                    gameUUID,
                    fragment.baseViewModel.gameFavoriteMap.value[gameUUID] ?: liked
                )
                StorageHelper.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.error_loading_tournaments)
                )
            }
            is UiState.SuccessState -> {
            }
            else -> {}

        }
    }
}
