/*
 * Forwards every isSubscribed value to a LoginStateCollector bound to this view model.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel

internal suspend fun ProfileViewModel.collectSubscription() {
    isSubscribed.collect(LoginStateCollector(this))
}
