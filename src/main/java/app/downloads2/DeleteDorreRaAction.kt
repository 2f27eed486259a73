package app.downloads2

import app.ui.compose.updateMap
import com.syvalix.timepass.api.responses.belbeZo.response.DeleteDorreRaResponse
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel

/**
 * Deletes one meme game and records the outcome in deleteStates under dorreRaId; every path,
 * including a failed call, writes an entry.
 */
class DeleteDorreRaAction(
    private val viewModel: DownloadsViewModel,
    private val dorreRaId: String
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.svgRepository.deleteDorreRa(dorreRaId)
            // A null value throws here and lands in the catch, recording false.
            val apiResult = result.body()!! as DeleteDorreRaResponse

            updateMap(viewModel.deleteStates) {
                // A null success counts as false.
                this[dorreRaId] = apiResult.success == true
            }

        } catch (e: Exception) {
            updateMap(viewModel.deleteStates) {
                this[dorreRaId] = false
            }
            e.printStackTrace()
        }
    }
}
