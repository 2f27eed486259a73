/*
 * Runs one create-or-update step for the meme game at index and reports through onSuccess,
 * onError, onDone and the view model's uiState. It first checks any non-blank pending name. It
 * then builds a request from gameName and the view model's name at that index. It creates the game
 * when the view model's uuid is empty and otherwise updates the game with that uuid. On success it
 * advances currentIndex and calls onDone after the last entry; every caught failure calls onError
 * and sets an error state before returning.
 */
package app.belbezo.ui

import network.errorMessage
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.belbeZo.request.CreateDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import kotlinx.coroutines.flow.update

class CreateDorreRaContinuation(private val viewModel: DorreRaViewModel, private val index: Int, private val gameName: String, private val onSuccess: Function1<String, Unit>, private val onDone: Function0<Unit>, private val onError: Function1<String, Unit>) {
    suspend fun run() {
        try {
            val pendingName = viewModel.pendingName
            // A null or blank pending name skips the check; an accepted one is cleared so it is
            // checked only once.
            if (pendingName != null && !pendingName.isBlank()) {
                val pendingNameAccepted = viewModel.checkPendingName(index)
                if (!pendingNameAccepted) {
                    // A rejected pending name resets uiState to null and stops without calling
                    // onError.
                    viewModel.uiState.value = null
                    return
                }
                viewModel.pendingName = null
            }
        } catch (e: Exception) {
            // Every failure message is worded by index alone: index 0 says create and any other
            // index says update, whichever API call actually ran.
            val method = if (index == 0) "create" else "update"
            val errorMessage = "Failed to $method Meme game"
            onError(errorMessage)
            viewModel.uiState.value = UiState.ErrorState(e.message.toString())
            return
        }
        val request = try {
            // A missing name is sent as an empty string, and the position sent is index + 1, so
            // index 0 sends 1.
            val gameName = viewModel.gameNames.value.get(index)
            CreateDorreRaRequest(this.gameName, gameName ?: "", index + 1)
        } catch (e: Exception) {
            val method = if (index == 0) "create" else "update"
            val errorMessage = "Failed to $method Meme game"
            onError(errorMessage)
            viewModel.uiState.value = UiState.ErrorState(e.message.toString())
            return
        }
        // An empty uuid means no game exists yet; once a create response supplies a uuid, later
        // calls update instead.
        val isNewGame = viewModel.uuid.length == 0
        val response = try {
            if (isNewGame) {
                viewModel.repository.createDorreRa(request)
            } else {
                viewModel.repository.updateDorreRa(viewModel.uuid, request)
            }
        } catch (e: Exception) {
            val method = if (index == 0) "create" else "update"
            val errorMessage = "Failed to $method Meme game"
            onError(errorMessage)
            viewModel.uiState.value = UiState.ErrorState(e.message.toString())
            return
        }
        // Only a newly created game takes its uuid and thumbnail from the response.
        if (isNewGame) {
            try {
                // This runs before the success check, so a body that is not a
                // CreateDorreRaResponse or lacks data resets uuid and thumbnail to empty strings.
                val data = (response.body() as? CreateDorreRaResponse)?.createDorreRaData
                viewModel.uuid = data?.uuid ?: ""
                viewModel.thumbnail = data?.game?.property?.thumbnail ?: ""
            } catch (e: Exception) {
                val method = if (index == 0) "create" else "update"
                val errorMessage = "Failed to $method Meme game"
                onError(errorMessage)
                viewModel.uiState.value = UiState.ErrorState(e.message.toString())
                return
            }
        }
        try {
            // Success needs both an HTTP 2xx response and success == true in the body; a null
            // success flag counts as failure.
            val isSuccess = if (response.isSuccessful) {
                val errorMessage = (response.body() as? CreateDorreRaResponse)?.success
                true == errorMessage
            } else {
                false
            }
            if (isSuccess) {
                val gameId = viewModel.gameNames.value.get(index)
                onSuccess(gameId ?: "")
                // onDone fires only when the game just handled is the last one in gameList, and it
                // comes after onSuccess.
                if (index == viewModel.gameList.lastIndex) {
                    onDone()
                }
                // currentIndex is capped at gameList.lastIndex, e.g. with three games it moves
                // 0→1→2 and then stays at 2.
                viewModel.currentIndex.update { current ->
                    if (current < viewModel.gameList.lastIndex) current + 1 else current
                }
                viewModel.pendingMessage.value = null
                val successState = UiState.SuccessState(Unit)
                viewModel.uiState.value = successState
                return
            }
            // Prefers the error message extracted from the response, falling back to the
            // create/update text; uiState still gets a generic error.
            var retryMessage: String? = errorMessage(response)
            if (retryMessage == null) {
                val method = if (index == 0) "create" else "update"
                retryMessage = "Failed to $method Meme game"
            }
            onError(retryMessage)
            val unexpectedState = UiState.ErrorState<Unit>("Unexpected Error")
            viewModel.uiState.value = unexpectedState
            return
        } catch (e: Exception) {
            val method = if (index == 0) "create" else "update"
            val errorMessage = "Failed to $method Meme game"
            onError(errorMessage)
            viewModel.uiState.value = UiState.ErrorState(e.message.toString())
            return
        }
    }
}
