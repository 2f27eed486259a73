package app.belbezo.ui

import app.utils.showToast
import app.ui.compose.UiState
import com.syvalix.timepass.R

/**
 * On a tournament load error, restores the flag for the key to its current stored value or the
 * default.
 */
class TournamentResultHandler(
    private val fragment: DorreRaFragment,
    private val tournamentKey: String,
    private val defaultValue: Boolean
) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        when (state) {
            is UiState.SuccessState -> { /* no-op */ }
            is UiState.ErrorState -> {
                // Assumes the view model state is a Map<String, Boolean>; any other type fails at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                val currentMap =
                    fragment.dorreRaViewModel.state.value as Map<String, Boolean>

                // An absent key falls back to defaultValue.
                val previousValue = currentMap[tournamentKey] ?: defaultValue
                fragment.dorreRaViewModel.setFlag(tournamentKey, previousValue)

                fragment.requireContext().showToast(
                    fragment.getString(R.string.error_loading_tournaments)
                )
            }
            is UiState.LoadingState -> { /* no-op */ }
        }
    }
}
