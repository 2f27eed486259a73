/*
 * The lobby sheet's share action. When the view model's lastReelId is non-empty, it sends that
 * text in a plain-text share intent. Separately, it logs a share-pressed analytics event with the
 * game name and id.
 */
package app.ui.lobby

import android.content.Intent
import android.content.pm.PackageManager

class ShareRoomLinkLambda(val lobbyBottomSheet: LobbyBottomSheet) : () -> Unit {

    override fun invoke() {
        if (lobbyBottomSheet.viewModel.lastReelId.length != 0) {
            val intent = Intent()
            val packageManager = lobbyBottomSheet.requireContext().packageManager
            try {
                // getPackageInfo throws NameNotFoundException when WhatsApp is absent, so
                // setPackage runs only when it is installed and the intent then targets it
                // directly.
                packageManager.getPackageInfo("com.whatsapp", 128)
                intent.setPackage("com.whatsapp")
            } catch (e: PackageManager.NameNotFoundException) {
                // WhatsApp is not installed: send without a target package.
            }
            intent.setAction("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.TEXT", lobbyBottomSheet.viewModel.lastReelId)
            intent.setType("text/plain")
            lobbyBottomSheet.startActivity(intent)
        }
        // The event is tracked whether or not anything was shared, but only when both gameId and
        // gameName are non-null.
        val gameId = lobbyBottomSheet.gameId
        if (gameId != null) {
            val gameName = lobbyBottomSheet.gameName
            if (gameName != null) {
                val params = hashMapOf<String, Any?>("GAME_NAME" to gameName, "GAME_UUID" to gameId)
                lobbyBottomSheet.analyticsService.trackEvent("Share Room Link Pressed", "share_room_link_pressed",
                        params, true, true, true, true, true)
            }
        }
    }
}
