/*
 * Returns the preview fragment home, then logs an "Edit Clicked" event tagged with the current
 * game name.
 */
package app.dorrera.preview

import app.ads.AnalyticsSink

class EditClickHandler(private val host: DorreRaPreviewFragment) : () -> Unit {
    override fun invoke() {
        host.navigateHome()
        val map = hashMapOf(Pair("GAME_NAME", host.gameName))
        host.analyticsService.trackEvent("Edit Clicked", eventProperties = HashMap(map))
    }
}
