/*
 * Logs Retake Clicked, using the same Foreground or Background rule that Proceed uses, based on
 * the owner's camera type.
 */
package app.belbezo.ui

internal class RetakeClickHandler(private val owner: SelfieCameraFragment) : Function0<Unit> {
    override fun invoke() {
        val map = HashMap<String, Any?>()

        val type = if (owner.cameraImageType == "MEME_CHAR_TYPE") "Foreground" else "Background"
        map["IMAGE_TYPE"] =type
        owner.analyticsService.trackEvent("Retake Clicked", eventProperties = map)
    }
}
