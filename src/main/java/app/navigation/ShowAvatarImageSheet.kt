/*
 * Opens the avatar premium sheet over the current screen. The image URL goes in under the key
 * AVATAR_IMAGE_URL, and the host converts the map to a Bundle.
 */
package app.navigation

import app.shop2.AvatarPremiumSheet

internal class ShowAvatarImageSheet(
    private val host: NavigationProviderImpl,
    private val imageUrl: String
) : () -> Unit {

    override fun invoke() {
        val arguments = mapOf("AVATAR_IMAGE_URL".to(imageUrl))
        val bundle = host.toBundle(arguments)
        val fragment = AvatarPremiumSheet().apply {
            this.arguments = bundle
        }
        fragment.show(host.activity.supportFragmentManager, AvatarPremiumSheet::class.java.name)
    }
}
