/*
 * Buys a premium avatar from AvatarDetailFragment. When the avatar UUID is known, it logs an
 * analytics event and then goes through the main activity's requireLogin. Inside that block it
 * starts the purchase on the IO dispatcher in the view model's scope and collects
 * avatarPurchaseState in the fragment's lifecycle scope. An error state shows a toast. A success
 * state closes the sheet, shows the bought avatar's image and refreshes purchased avatars and user
 * details in the base view model.
 */
package app.shop2

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.api.responses.obroTor.response.Avatar
import app.util.ColorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import obrotor.BuyPremiumAvatarCoroutine
import app.ui.compose.UiState
import app.utils.showToast

class BuyAvatarClickAction(private val sheet: AvatarDetailFragment) : () -> Unit {
    override fun invoke() {
        // Without a UUID the click does nothing, not even the analytics event.
        val uuid = sheet.avatarUuid ?: return
        sheet.analyticsService.trackEvent("Buy Avatar Clicked")
        val mainActivity = ColorFactory.findMainActivity(sheet)
        mainActivity?.requireLogin(
            sheet.viewLifecycleOwner,
            "To buy premium avatars",
            "Premium Store Screen",
            "Try Avatar"
        ) {
            val obroTorViewModel = sheet.obroTorViewModel
            obroTorViewModel.viewModelScope.launch(Dispatchers.IO) {
                BuyPremiumAvatarCoroutine(obroTorViewModel, uuid)()
            }
            sheet.lifecycleScope.launch {
                sheet.obroTorViewModel.avatarPurchaseState.collect { state ->
                    if (state is UiState.ErrorState) {
                        showToast(sheet.requireContext(), "Failed to purchase Avatar: " + state.message)
                    } else if (state is UiState.SuccessState) {
                        sheet.dialog?.dismiss()
                        // Fails with a cast exception if a success state carries data that is not
                        // an Avatar. A null image only skips the image sheet, and both refreshes
                        // below still run.
                        val avatarImage = (state.data as Avatar).image
                        if (avatarImage != null) {
                            sheet.navigationProvider.showAvatarImageSheet(avatarImage)
                        }
                        sheet.baseViewModel.getPurchasedPremiumAvatars()
                        sheet.baseViewModel.getUserDetails()
                    }
                }
            }
        }
    }
}
