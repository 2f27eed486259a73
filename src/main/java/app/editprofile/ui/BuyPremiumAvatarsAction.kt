/*
 * Returns a click callback that, on each run, logs an Edit Profile analytics event and then shows
 * a fragment in the container.
 */
package app.editprofile.ui

import com.syvalix.timepass.R

fun BuyPremiumAvatarsAction(activity: EditProfileFragment): () -> Unit {
    return {
        activity.analyticsService.trackEvent(
            "Buy Premium Avatars Clicked",
            eventProperties = hashMapOf("SCREEN_NAME" to "Edit Profile")
        )
        activity.resultLauncher.showEditProfileFragment(R.id.fragment_container, true)
    }
}
