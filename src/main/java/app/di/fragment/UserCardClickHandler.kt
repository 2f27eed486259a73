/*
 * A () -> Unit object, so it is passed directly as an onClick. The event is tracked before
 * navigation starts, and both calls read the fragment's lateinit fields, which must be set by
 * then.
 */
package app.di.fragment

import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

/**
 * A tap on a request's avatar or id: logged, then the sender's profile opens.
 */
internal class UserCardClickHandler(
    private val fragment: FriendRequestsFragment,
    private val request: FriendRequestData,
) : () -> Unit {
    override fun invoke() {
        fragment.analytics.trackEvent(
            "User Card Clicked",
            eventProperties = hashMapOf("SCREEN_NAME" to "Friend Requests"),
        )
        fragment.navigationProvider.openSocialScreen(request.fromUser)
    }
}
