/*
 * Handles a join-with-code press. When both the game name and the game id are known, it logs an
 * analytics event carrying them. It then calls the fragment's showRatingDialog.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class JoinWithCodePressedAction(
    val fragment: GameFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // If either value is null, the event is skipped silently. Unlike the create-room event, no
        // duration is sent here.
        val gameId = fragment.gameId
        if (gameId != null) {
            val name = fragment.gameName
            if (name != null) {
                val analyticsData: HashMap<String, String> = hashMapOf(
                    "GAME_NAME" to name,
                    "GAME_UUID" to gameId,
                )
                analyticsData.let {
                    fragment.analytics.fireFirebaseEvent(
                        "Join With Code Pressed",
                        "join_with_code_pressed",
                        it,
                        exp = true,
                        app = true,
                        client = true,
                        qlick = true,
                        webengage = true,
                    )
                }
            }
        }

        // Runs regardless of whether the event fired.
        fragment.showRatingDialog()
    }
}
