/*
 * Handles the sheet's delete button only for a non-null gameId: the isDorreRa path logs a "Delete
 * Clicked" event and launches DeleteDorreRaAction, otherwise the game is removed and the dialog
 * cancelled.
 */
package app.downloads2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteClickAction(
    val fragment: DeleteGameSheet
) : () -> Unit {
    override fun invoke() {
        fragment.gameId?.let {
         if (fragment.isDorreRa) {
             hashMapOf<String, Any>().apply {
                 put("CLICKED_FROM", "Meme Game Delete")
                 put("gameId", it)
                 put("GAME_NAME", fragment.gameName ?: "")
                 put("DEEPLINK", fragment.deepLink ?: "")
             }.also {
                 fragment.analyticsService.trackEvent("Delete Clicked", eventProperties = HashMap(it))
             }
          // Here it is the gameId from the outer let, because the event map's it ends with the
          // also block.
          fragment.viewModel.value.viewModelScope.launch {
              DeleteDorreRaAction(fragment.viewModel.value, it).invoke()
          }
         } else {
             fragment.viewModel.value.removeGame(it)
             fragment.dialog?.cancel()
         }
        }
    }
}
