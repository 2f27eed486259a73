/*
 * Zero-argument callback that passes two fixed strings, a screen label and an event key, to
 * showSimilarGamesSheet.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class CreateRoomBackAction(val fragment: GameFragment) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showSimilarGamesSheet(
            "Create Room Screen",
            "app_back_button_pressed",
        )
    }
}
