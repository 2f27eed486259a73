/*
 * Adapts the fragment's shareGameLink into a no-argument callback for the menu.
 */
package app.webview

/**
 * Lets the menu's share item call shareGameLink on the fragment as a plain callback.
 */
class HandleWhatsappReference(private val receiver: GameFragment) : () -> Unit {
    override fun invoke() = receiver.shareGameLink()
}
