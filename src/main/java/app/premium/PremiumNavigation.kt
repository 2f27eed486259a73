/*
 * A stateless object; which screen opens, and where, rests wholly on the navigator passed in.
 */
package app.premium

import app.navigation.NavigationProviderImpl

/**
 * The way into the store from a "Go to store" tap (GoToStoreFunction): the store screen with its
 * coin packs, ad-free plans and premium avatars.
 */
object PremiumNavigation {
    fun openStore(navigator: NavigationProviderImpl) {
        navigator.showObroTorFragment()
    }
}
