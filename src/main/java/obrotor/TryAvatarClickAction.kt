/*
 * Hands the main activity's requireLogin a premium-avatar prompt whose action is
 * NavigateToFragmentAction; when findMainActivity returns null, the click does nothing.
 */
package obrotor

import app.util.ColorFactory

class TryAvatarClickAction(
    private val fragment: ObroTorFragment,
) : () -> Unit {
    override fun invoke() {
        ColorFactory.findMainActivity(fragment)?.requireLogin(
            lifecycleOwner = fragment.viewLifecycleOwner,
            promptText = "To buy premium avatars",
            screenName = "Premium Store Screen",
            actionText = "Try Avatar",
            action = NavigateToFragmentAction(fragment),
        )
    }
}
