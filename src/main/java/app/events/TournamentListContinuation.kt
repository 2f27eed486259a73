package app.events

import network.ApiResult
import app.ui.compose.UiState
import com.syvalix.timepass.app.utils.BaseViewModel

suspend fun BaseViewModel.getTournamentList( recover: Boolean){
    // When recover is false the call does nothing and the state is left untouched.
    if (!recover)return

    // Loading is published before the request so observers show progress during it.
    tournamentListState.value =  UiState.LoadingState(null)
    try {

        // The home feed's strip is of the live tournaments (TournamentList: "No tournaments are
        // running now"); the repository's first flag asks for the upcoming ones.
        when (val response = repo.getTournaments(upcoming = false, live = true, ended = false, search = appLanguage)) {
            is ApiResult.Success -> {
                // A success response with null data throws here and is reported as an error below.
                tournamentListState.value = UiState.SuccessState(response.data!!)
            }

            is ApiResult.Error -> {
                tournamentListState.value = UiState.ErrorState( response.message?: "Unexpected Error")
            }

            is ApiResult.Loading -> {
                tournamentListState.value = UiState.LoadingState(null)
            }
        }
    } catch ( e: Exception) {
        // Exceptions with no message produce an error state with an empty message.
        tournamentListState.value = UiState.ErrorState( e.message ?: "")
    }

}
