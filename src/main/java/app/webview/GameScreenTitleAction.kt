/*
 * Zero-argument callback that toggles the fragment's microphone, passing "Game Screen" as the
 * label.
 */
package app.webview

internal class GameScreenTitleAction(
    private val fragment: GameFragment,
) : () -> Unit {
    override fun invoke() = fragment.toggleMic("Game Screen")
}
