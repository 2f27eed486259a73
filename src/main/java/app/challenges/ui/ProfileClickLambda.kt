package app.challenges.ui

import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Invokes the click callback with the bound profile.
 */
class ProfileClickLambda(
                                  private val onClick: (UserProfile) -> Unit,
                                  private val profile: UserProfile) :
    Function0<Unit> {
    /**
     * Exposes a profile-taking callback as a plain no-argument lambda, so the same profile is
     * passed on every invocation.
     */
    override fun invoke() {
        onClick(profile)
    }

}
