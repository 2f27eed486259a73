/*
 * Click action that keeps a meme's id, name, character type and deep-link flag, and passes them to
 * logLikeAndObserve.
 */
package app.belbezo.ui

internal class SubmitGameAction(
    private val owner: BelbeZoFragment,
    private val memeId: String,
    private val memeName: String,
    private val charType: String,
    private val isFromDeepLink: Boolean
) : Function0<Unit> {
    override fun invoke() {
        owner.logLikeAndObserve(memeId,memeName,charType,isFromDeepLink)
    }
}
