package app.fragment

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.syvalix.timepass.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
        fragment.baseViewModel.loginSuccessState.value = false
        // Resetting both meme games sheet flags makes the next user see the tutorial and intro
        // again.
        fragment.sharedPrefsService.getPreferences().edit()
            .putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", false).apply()
        fragment.sharedPrefsService.getPreferences().edit()
            .putBoolean("MEME_GAMES_INTRO_SHEET_SHOWN", false).apply()
        fragment.sharedPrefsService.setAccessToken("")
        fragment.sharedPrefsService.putString2("refresh_token", "")

        // Clearing stored user data runs on IO and is not awaited, so it may still run while the
        // steps below continue.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.clearUserData()
        }

        fragment.baseViewModel.coinsFlow.value = 0
        fragment.baseViewModel.streakDaysFlow.value = 0
        fragment.analyticsService.trackEvent(
            "Logout Button Pressed",
            "logout_pressed",
            hashMapOf<String, Any?>(),
            true,
            true,
            false,
            true,
            true
        )
        // session.SessionManager.refresh exists nowhere: no served artifact has it, and app/session's
        // SessionManager (a session recorder's, out of the build) has no refresh; these two calls
        // stay out.
        // SessionManager.refresh(fragment.requireContext().applicationContext)
        // Resetting the analytics identity yields a fresh anonymous id, which is saved for later
        // anonymous calls.
        fragment.userRepository.reset()
        fragment.sharedPrefsService.putString2("anonymous_user_id", fragment.userRepository.anonymousId)
        fragment.baseViewModel.getUserDetails()
        // The session is refreshed a second time after the coins and streak fetches start.
        // SessionManager.refresh(fragment.requireContext().applicationContext)
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            reloadAfterLogout(fragment)
        }
    }
}
