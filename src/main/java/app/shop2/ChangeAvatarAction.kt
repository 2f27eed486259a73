/*
 * Sets the sheet's avatar as the current profile avatar inside the base view model's
 * launchWithLoading. It shows a toast when the URL is missing or setCurrentAvatar returns false,
 * and a shared loading flag turns later clicks into no-ops.
 */
package app.shop2

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.syvalix.timepass.R

class ChangeAvatarAction(
    private val sheet: AvatarPremiumSheet,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (loadingState.value) {
            return
        }
        sheet.dialog?.setCancelable(true)
        sheet.dialog?.cancel()
        sheet.baseViewModel.launchWithLoading(sheet.getString(R.string.changing_avatar)) {
            val avatar = sheet.avatarImageUrl
            if (avatar == null) {
                Toast.makeText(sheet.requireContext(), "Failed to update profile", Toast.LENGTH_SHORT).show()
                return@launchWithLoading
            }
            val success = sheet.obroTorViewModel.setCurrentAvatar(avatar)
            if(!success) {
                Toast.makeText(sheet.requireContext(), "Failed to update profile", Toast.LENGTH_SHORT).show()
                return@launchWithLoading
            }
        }
        // The flag is set after the launch call and is never cleared here. The guard at the top
        // therefore returns on every later click until something else resets it.
        loadingState.value = true
    }
}
