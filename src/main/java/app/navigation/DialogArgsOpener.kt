/*
 * Shows the avatar detail dialog on the host activity, with the given extras turned into its
 * arguments by the host's toBundle.
 */
package app.navigation

import android.os.Bundle
import app.shop2.AvatarDetailFragment

class DialogArgsOpener(
    private val host: NavigationProviderImpl,
    private val extras: HashMap<String, Any?>
) : () -> Unit {
    override fun invoke() {
        val provider: NavigationProviderImpl = host
        // If the bundle is null, the dialog gets no arguments.
        val bundle: Bundle? = provider.toBundle(extras)
        val avatarDetailFragment: AvatarDetailFragment = AvatarDetailFragment()
        avatarDetailFragment.setArguments(bundle)
        avatarDetailFragment.show(provider.activity.supportFragmentManager, AvatarDetailFragment::class.java.name)
    }
}
