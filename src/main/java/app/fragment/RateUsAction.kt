/*
 * Handles the profile's rate-us button: it logs an analytics event, then opens this app's store
 * listing through a market: link and falls back to the web listing.
 */
package app.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

public class RateUsAction(
    private val fragment: ProfileFragment
) : Function0<Unit> {

    override fun invoke() {

        fragment.analyticsService.trackEvent(
            "Rate Us Pressed",
            "rate_us_pressed",
            hashMapOf<String, Any?>(
                "PRESSED_FROM" to "Profile"
            ),
            true,
            true,
            true,
            true,
            true
        )

        // The market: scheme needs an installed app that handles it. Without one, startActivity
        // throws ActivityNotFoundException and the https listing is opened instead.
        try {
            fragment.requireContext().startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        "market://details?id=" +
                                fragment.requireContext().packageName
                    )
                )
            )
        } catch (_: ActivityNotFoundException) {
            // Both URIs append the context's packageName, so either one opens this app's own
            // listing.
            fragment.requireContext().startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=" +
                                fragment.requireContext().packageName
                    )
                )
            )
        }
    }
}
