/*
 * After a three-second delay, shows the intro sheet by turning on the rewarded state, making the
 * overlay visible and setting sheetVisible. A logged-in user (one with a non-empty access token)
 * sees it only while the MEME_GAMES_INTRO_SHEET_SHOWN preference is false. A logged-out user sees
 * it whenever it is not already showing. It touches binding, so it must run while the fragment's
 * view exists.
 */
package app.dialogs

import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Suppress("unused")
suspend fun showDorreRaIntroSheet(self: HomeFragment, sheetVisible: MutableState<Boolean>) {
    delay(3000L)
    val isLoggedIn = self.sharedPrefsService.getAccessToken().isNotEmpty()
    if (isLoggedIn) {
        val isShown = self.sharedPrefsService.getPreferences().getBoolean("MEME_GAMES_INTRO_SHEET_SHOWN", false)
        if (isShown == false) {
            self.viewModel.setRewardedEnabled(true)
            self.binding.overlayView.visibility = View.VISIBLE
            sheetVisible.value = true
        }
    } else {
        if (self.viewModel.isRewardedEnabled.value != true) {
            self.viewModel.setRewardedEnabled(true)
            self.binding.overlayView.visibility = View.VISIBLE
            sheetVisible.value = true
        }
    }

}
