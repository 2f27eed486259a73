/*
 * Reacts to the result of changing a favorite flag, and does work only on errors.
 */
package app.belbezo.ui

import app.utils.StorageHelper
import app.ui.compose.UiState
import com.syvalix.timepass.R

class TournamentResultHandler(
    private val fragment: DorreRaFragment,
    private val tournamentKey: String,
    private val defaultValue: Boolean
) : (UiState<Boolean>) -> Unit {
    /**
     * Loading and success change nothing, so the flag keeps whatever value was set before the
     * request.
     */
    override fun invoke(state: UiState<Boolean>) {
        when (state) {
            is UiState.SuccessState -> { /* no-op */ }
            is UiState.ErrorState -> {
                // The likes that this run of the app has confirmed, by meme uuid.
                val currentMap = fragment.baseViewModel.gameFavoriteMap.value

                // The value is taken from the map, or defaultValue when the key is absent. For
                // example, an absent key with defaultValue false writes false back through
                // setGameFavorite, and then an error toast is shown.
                val previousValue = currentMap[tournamentKey] ?: defaultValue
                fragment.baseViewModel.setGameFavorite(tournamentKey, previousValue)

                StorageHelper.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.error_loading_tournaments)
                )
            }
            is UiState.LoadingState -> { /* no-op */ }
        }
    }
}
