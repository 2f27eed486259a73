/*
 * Handles a create-room press. It takes the duration id at index and stores it on the fragment.
 * When both the game id and the game name are known, it logs an analytics event. It then calls
 * showNameAndAvatarSheet(true).
 */
package app.webview

import kotlin.jvm.internal.Lambda

class CreateRoomPressedAction(
    val fragment: GameFragment,
    val index: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Falls back to "quick" when durations is null, or when the entry or its id is null.
        // CreatePressed and SaveRoomAction later both read the stored value.
        val duration = (fragment.durations?.get(index)?.id ?: "quick")
        fragment.duration = duration
        val gameId = fragment.gameId
        // A null game id or game name skips the event silently; the chosen duration is still
        // stored.
        if (gameId != null) {
            val name = fragment.gameName
            if (name != null) {
                val analyticsData: HashMap<String, String> = hashMapOf(
                    "GAME_NAME" to name,
                    "GAME_UUID" to gameId,
                    "GAME_DURATION_MODE" to duration,
                )
                analyticsData.let {
                    fragment.analytics.fireFirebaseEvent(
                        "Create Room Pressed",
                        "create_room_pressed",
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

        // Runs whether or not the event was sent.
        fragment.showNameAndAvatarSheet(true)
    }
}
