/*
 * Wraps LikeOrSaveAction for the fragment as a no-argument callback the menu can hold.
 */
package app.webview

/**
 * Lets the menu's like item like a meme game or save any other game (LikeOrSaveAction).
 */
class HandleSaveReference(private val receiver: GameFragment) : () -> Unit {
    override fun invoke() = LikeOrSaveAction(receiver).invoke()
}
