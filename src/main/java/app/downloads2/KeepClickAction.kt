/*
 * Handles the sheet's keep button: for isDorreRa it logs a "Keep Clicked" event, with empty
 * strings for missing fields, and in every case cancels the dialog.
 */
package app.downloads2

class KeepClickAction(
    val fragment: DeleteGameSheet
) : () -> Unit {
    override fun invoke() {
       if (fragment.isDorreRa) {
           hashMapOf<String, Any>().apply {
               put("CLICKED_FROM", "Meme Game Delete")
               put("game_uuid", fragment.gameId ?: "")
               put("GAME_NAME", fragment.gameName ?: "")
               put("DEEPLINK", fragment.deepLink ?: "")
           }.also {
               fragment.analyticsService.trackEvent("Keep Clicked", eventProperties = HashMap(it))
           }
       }
        fragment.dialog?.cancel()
    }
}
