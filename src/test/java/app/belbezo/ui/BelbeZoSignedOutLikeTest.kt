/*
 * Runs one scenario for a signed-out user. The like button first opens the auth fragment with an
 * explanatory message argument, and after sign-in the like goes through. All setup happens inside
 * the test and teardown runs in finally, so the activity, the shared tab flag and the backend are
 * released even when an assertion fails.
 */
package app.belbezo.ui

import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * For a guest: the heart of a meme game on the Memes tab first opens the sign-in screen,
 * which says what it is for; once the guest has signed in, the like is recorded and the row counts it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class BelbeZoSignedOutLikeTest {
    @Test
    fun heartSignsTheGuestInThenLikesTheMemeGame() {
        val backend = TimepassBackend().start()
        backend.remoteConfig.parameters["enable_meme_game"] = "true"
        val activity = AuthFragmentTest.startSignedOut(backend)
        try {
            // The heart asks for sign-in only when the device is on Wi-Fi or mobile data.
            StartApp.onWifi()
            StartApp.awaitMemesTab(activity)
            val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            // The test switches tabs by calling onTabClick directly instead of simulating a touch.
            // Index 2 is the slot where the BelbeZoFragment appears.
            home.onTabClick(2, false)
            StartApp.settle(Duration.ofSeconds(1))
            val memes = home.childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single()
            ComposeSemantics.awaitText(memes.requireView(), "Funny")

            ComposeSemantics.click(memes.requireView(), "Game Control Button")
            // The auth screen is found by using its class name as the fragment tag.
            AuthFragmentTest.settleUntil { activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name) != null }
            val signIn = activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name)!!
            assertEquals("To like your favorite games", signIn.requireArguments().getString("LOGIN_MESSAGE_KEY"))
            AuthFragmentTest.signIn(activity, backend, "9876543210")

            // The memes view captured before sign-in is reused here, so the like has to show up on
            // that same screen without the tab being rebuilt.
            AuthFragmentTest.settleUntil { ComposeSemantics.texts(memes.requireView()).windowed(2).contains(listOf("1", "12 played")) }
        } finally {
            activity.finish()
            ComposeSemantics.settle(Duration.ofSeconds(1))
            MenuTabProvider.tabsFlow.value = false
            AuthFragmentTest.stopSignedOut(backend)
        }
    }
}
