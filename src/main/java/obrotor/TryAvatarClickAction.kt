package obrotor

class TryAvatarClickAction(
    private val fragment: ObroTorFragment,
) : () -> Unit {
    /**
     * Navigation runs only after requireLogin calls its action.
     */
    override fun invoke() {
        toMainActivity(fragment)?.requireLogin(
            lifecycleOwner = fragment.viewLifecycleOwner,
            promptText = "To buy premium avatars",
            screenName = "Premium Store Screen",
            actionText = "Try Avatar",
            action = NavigateToFragmentAction(fragment),
        )
    }
}
