/*
 * Before each test, openAvatars signs a new user into the local backend, opens the store through
 * the home feed's Premium card, and waits on the avatar grid. Frames are paused in
 * ShadowChoreographer, so they arrive only as settle moves the clock. The tests check both sides
 * of a purchase: the backend's one user record for coins and avatar, and the app's view model and
 * on-screen windows. stop finishes the activity and settles once more before it resumes frames,
 * then closes the backend.
 */
package app.shop2

import android.view.View
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import obrotor.ObroTorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the store that the home feed's Premium card opens, "Buy avatar with coins" lists the
 * VIP avatars on sale (the stand-in sells three, for 50, 80 and 500 coins; a new user has 100). One
 * the balance covers is bought and put to use; one it does not cover is refused.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PremiumAvatarsTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun openAvatars() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Registers the one user on the backend that user() later reads back with single().
        SignIn.newUser(backend)
        // On Wi-Fi: an avatar not bought yet opens its sheet only over Wi-Fi or cellular.
        StartApp.onWifi()
        // Frames only as the main thread's clock moves: the sheet after a purchase turns its rays
        // on every frame, which Robolectric would otherwise give at once, and forever.
        ShadowChoreographer.setPaused(true)
        activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.window.decorView
        // Waits for the Premium card's text before clicking it, because the feed loads after
        // launch.
        ComposeSemantics.awaitText(home, activity.getString(R.string.premium))
        ComposeSemantics.click(home, activity.getString(R.string.premium))
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val store = activity.supportFragmentManager.fragments.filterIsInstance<ObroTorFragment>().single().requireView()
        ComposeSemantics.click(store, activity.getString(R.string.buy_avatar_from_coins))
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // 500 is the highest price on sale, so seeing it means the grid has finished loading.
        ComposeSemantics.awaitText(grid(), "500")
    }

    @After
    fun stop() {
        activity.finish()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(false)
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * Requires exactly one PremiumAvatarsFragment. The grid's semantics are read from its view.
     */
    private fun grid(): View = activity.supportFragmentManager.fragments.filterIsInstance<PremiumAvatarsFragment>().single().requireView()

    /** The window on top that shows [text]. */
    private fun window(text: String): View = ComposeSemantics.windows().last { text in ComposeSemantics.texts(it) }

    private fun user() = backend.users.values.single()

    @Test
    fun buysAnAvatarTheBalanceCoversAndUsesIt() {
        ComposeSemantics.click(grid(), "50")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // The Buy button is in the purchase sheet's own window, so the click targets the top
        // window that shows that text.
        ComposeSemantics.click(window(activity.getString(R.string.buy)), activity.getString(R.string.buy))
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // The sheet that follows the purchase puts the avatar to use.
        ComposeSemantics.click(window(activity.getString(R.string.use_now)), activity.getString(R.string.use_now))
        ComposeSemantics.settle(Duration.ofSeconds(3))

        // The backend records the avatar as an absolute URL under its own base address.
        val image = backend.baseUrl + "avatars/vip-1.png"
        // 100 coins minus the 50-coin price.
        assertEquals(50, user().coins)
        assertEquals(image, user().avatar)
        // The stored profile, which the profile tab draws, holds it, and the grid marks it in use.
        assertEquals(image, activity.baseViewModel.avatar.value)
        ComposeSemantics.awaitText(grid(), activity.getString(R.string.in_use))
        // Tapping Use now closes its sheet, so no window still shows that text.
        assertTrue(ComposeSemantics.windows().none { activity.getString(R.string.use_now) in ComposeSemantics.texts(it) })
        // The app knows the 50 coins left: the 80-coin avatar's sheet says they fall short.
        ComposeSemantics.click(grid(), "80")
        // awaitWindow waits until some window shows the shortfall text. 80 coins is more than the
        // 50 that remain.
        ComposeSemantics.awaitWindow(activity.getString(R.string.not_enough_coins_to_buy_avatars))
    }

    @Test
    fun refusesAnAvatarTheBalanceDoesNotCover() {
        ComposeSemantics.click(grid(), "500")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val sheet = window(activity.getString(R.string.not_enough_coins_to_buy_avatars))
        assertTrue(ComposeSemantics.texts(sheet).contains(activity.getString(R.string.buy_coins)))
        // Where the balance falls short, the sheet offers no plain Buy button.
        assertTrue(ComposeSemantics.texts(sheet).none { it == activity.getString(R.string.buy) })
        ComposeSemantics.click(sheet, activity.getString(R.string.cancel))
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // Cancelling leaves the backend user untouched: still 100 coins and no avatar.
        assertEquals(100, user().coins)
        assertTrue(user().avatar.isEmpty())
    }
}
