/*
 * Asks the base view model to reload purchased avatars. It then calls onUpdated on every emission
 * of the purchasedAvatars flow, observed as LiveData for the fragment's view lifecycle.
 */
package app.shop2

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

class ObserveAvatarStateAction(private val fragment: PremiumAvatarsFragment, private val onUpdated: () -> Unit) : () -> Unit {
  override fun invoke() {
    fragment.baseViewModel.getPurchasedPremiumAvatars()
    val lData = fragment.baseViewModel.purchasedAvatars.asLiveData()
    val lObs = { _: Any? -> onUpdated() }
    // This needs the fragment's view to exist, because viewLifecycleOwner throws otherwise.
    lData.observe(fragment.viewLifecycleOwner, Observer(lObs))
  }
}
