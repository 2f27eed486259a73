package app.fragment

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.syvalix.timepass.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.SessionManager

internal class LogoutReference(
    private val fragment: ProfileFragment,
) : Function0<Unit> {

    /**
     * Order matters: tokens and flags are cleared before the session refresh and reload, so the
     * reload runs as a logged-out user.
     */
    override fun invoke() {
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.logged_out_successfully),
            Toast.LENGTH_LONG
        ).show()
        fragment.baseViewModel.isUserLoggedIn.value = false
        // Resetting both meme games sheet flags makes the next user see the tutorial and intro
        // again.
        fragment.sharedPrefsService.getPreferences().edit()
            .putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", false).apply()
        fragment.sharedPrefsService.getPreferences().edit()
            .putBoolean("MEME_GAMES_INTRO_SHEET_SHOWN", false).apply()
        fragment.sharedPrefsService.saveAccessToken("")
        fragment.sharedPrefsService.saveString("refresh_token", "")

        // Clearing stored user data runs on IO and is not awaited, so it may still run while the
        // steps below continue.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            clearUserData(fragment)
        }

        fragment.baseViewModel.mutableCoinsBalance.value = 0
        fragment.baseViewModel.mutableCurrentStreak.value = 0
        fragment.analyticsService.logEvent(
            "Logout Button Pressed",
            "logout_pressed",
            hashMapOf<String, Any>(),
            true,
            true,
            false,
            true,
            true
        )
        SessionManager.refresh(fragment.requireContext().applicationContext)
        // Resetting the analytics identity yields a fresh anonymous id, which is saved for later
        // anonymous calls.
        fragment.mixpanelAPI.reset()
        fragment.sharedPrefsService.saveString("anonymous_user_id", fragment.mixpanelAPI.anonymousId)
        fragment.baseViewModel.fetchCoins()
        fragment.baseViewModel.fetchStreak()
        // The session is refreshed a second time after the coins and streak fetches start.
        SessionManager.refresh(fragment.requireContext().applicationContext)
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            reloadAfterLogout(fragment)
        }
    }
}
