/*
 * Collects the fragment view model's non-null publish states and reacts to each one. An error
 * shows a toast and reports true through onResult, and loading reports false. A success stores the
 * created game's uuid and deeplink on the fragment and updates its history. It then logs an
 * analytics event and opens a share chooser.
 */
package app.dorrera.preview

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class ShareGameLambda(
    private val fragment: DorreRaPreviewFragment,
    private val onResult: (Boolean) -> Unit,
) {

    /**
     * Suspends while the collector handles each state, returning only when publishState completes
     * or the calling coroutine is cancelled.
     */
    suspend fun shareGame() {
        fragment.dorreRaViewModel
            .publishState.filterNotNull()
            .collect(
                ShareGameCollector(
                    fragment,
                    onResult,
                )
            )
    }

    private class ShareGameCollector(
        private val fragment: DorreRaPreviewFragment,
        private val onResult: (Boolean) -> Unit,
    ) : FlowCollector<UiState<Any>> {
        override suspend fun emit(value: UiState<Any>) {
            // The success branch makes no onResult call, so callers hear only about errors and
            // loading.
            when (value) {
                is UiState.ErrorState -> {
                    Toast.makeText(
                        fragment.requireContext(),
                        value.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    onResult(true)
                }

                is UiState.LoadingState -> {
                    onResult(false)
                }

                is UiState.SuccessState -> {
                    (value.data as CreateDorreRaResponse).let { response ->
                        response.createDorreRaData?.let {
                            // A missing uuid or deeplink becomes an empty string; when
                            // createDorreRaData is null, the fragment keeps its earlier values,
                            // and the analytics below report those.
                            fragment.gameUuid = it.uuid ?: ""
                            fragment.deeplink = it.deeplink ?: ""
                            // History is updated only when a uuid was returned.
                            it.uuid?.let { uuid ->
                                fragment.baseViewModel.value.updateDorreRaHistory(
                                    uuid
                                )
                            }
                        }
                        val gameNameParam: String = fragment.gameName
                        val gameUuidParam: String = fragment.gameUuid
                        val deeplinkParam: String = fragment.deeplink

                        val params = hashMapOf<String, Any>(
                            "GAME_NAME" to gameNameParam,
                            "GAME_UUID" to gameUuidParam,
                            "DEEPLINK" to deeplinkParam
                        )

                        // A fresh copy of params is passed as the event properties.
                        fragment.analyticsService.trackEvent(
                            "Save And Share Clicked",
                            eventProperties = HashMap(params)
                        )

                        try {
                            val sendIntent =
                                Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        "Hey! I created this Meme game on Timepass App. " +
                                                "Wanna Try? ${response.createDorreRaData?.deeplink}"
                                    )
                                    type = "text/plain"
                                }

                            // A chooser with a null title asks the user to pick the target app
                            // each time.
                            val shareIntent = Intent.createChooser(sendIntent, null)
                            fragment.requireContext().startActivity(shareIntent)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // Appends to the server message, so the user still sees the result
                            // text along with the sharing failure.
                            Toast.makeText(
                                fragment.requireContext(),
                                response.message + " but not able to share",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
            }
        }
    }
}
