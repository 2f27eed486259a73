/*
 * Sets enterTournamentState to a loading event, then to the repository's result for the entry
 * code, or to an error carrying the exception message.
 */
package app.events

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.utils.BaseViewModel
import network.ApiResult
import kotlinx.coroutines.launch

/**
 * Validates a tournament entry code via the repository and emits the result.
 */

fun com.syvalix.timepass.app.utils.BaseViewModel.validateTournamentEntry(entryCode: String) {
    viewModelScope.launch {
        enterTournamentState.value = OneShotEvent(ApiResult.Loading())
        try {
            val authToken = sharedPrefsService.getAccessToken()
            val result = repo.validateEntry(authToken, entryCode)
            enterTournamentState.value = OneShotEvent(result)
        } catch (error: Exception) {
            // Any thrown exception ends in an error result, so the state is not left on loading.
            enterTournamentState.value = OneShotEvent(ApiResult.Error(error.message))
        }
    }
}
