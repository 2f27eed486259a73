/*
 * Applies a theme change when the splash animation ends: it navigates back, then either stores and
 * applies the chosen night mode and restarts MainActivity, or shows a toast when themeMode is
 * null. Start and end of the animation are also written into the shared AnimationState.
 */
package app.ui.premium

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import com.syvalix.timepass.app.ui.activity.MainActivity
import app.utils.StorageHelper
import androidx.compose.runtime.MutableState
import androidx.appcompat.app.AppCompatDelegate

class ThemeSwitchAnimationListener(private val stateHolder: MutableState<AnimationState>,
                                   private val wallet: MembershipFragment): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val dark = wallet.themeMode
        wallet.navigationProvider.navigateBack()
        // themeMode is read once before navigating back; true maps to 2, false to 1, and null
        // skips the preference write and restart, leaving only the toast.
        if (dark != null) {
            val newTheme: Int = if (dark) {
                // THEME_MODE stores 2 for dark and 1 for light; the same number is then handed on
                // to AppCompatDelegate.
                wallet.sharedPrefsService.getPreferences().edit().putInt("THEME_MODE", 2).apply()
                2
            } else {
                wallet.sharedPrefsService.getPreferences().edit().putInt("THEME_MODE", 1).apply()
                1
            }
            AppCompatDelegate.setDefaultNightMode(newTheme)
            // requireContext and requireActivity throw when the fragment is not attached, so this
            // branch needs the fragment still attached after navigateBack; the current activity is
            // finished before the fresh MainActivity starts.
            val intent = Intent(wallet.requireContext(), MainActivity::class.java)
            wallet.requireActivity().finish()
            wallet.startActivity(intent)

        } else {
            StorageHelper.showToast(wallet.requireContext(),"Unable to Switch Theme")
        }

        // Finished is written last, after navigation, the preference write and any activity
        // restart or toast.
        stateHolder.value = AnimationState.Finished
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        stateHolder.value = AnimationState.Started
    }
}
