/*
 * Clears the stored data on the caller's dispatcher, then switches to the main thread to refresh
 * everything.
 */
package app.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The last step of a logout: the games and favourites stored for the signed-in user go, and the
 * app's data loads again as a guest's.
 */
internal suspend fun reloadAfterLogout(fragment: ProfileFragment) {
    fragment.clearRealm()
    withContext(Dispatchers.Main) { fragment.baseViewModel.refreshAll() }
}
