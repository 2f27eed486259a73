/*
 * Suspend wrapper that passes a chosen meme's id and name to the fragment.
 */
package app.belbezo.ui

internal class HandleGameClickContinuation(
    private val screen: BelbeZoFragment,
    private val memeId: String,
    private val memeName: String?
) {
    suspend fun invokeSuspend() = screen.onDorreRaSelected(memeId , memeName)
}
