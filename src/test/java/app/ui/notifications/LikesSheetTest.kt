/*
 * Drives a like link into a fresh MainActivity against an in-process backend and checks the sheet
 * that the link opens. The backend starts with each test instance, and stop closes it and clears
 * the base URL property. The test seeds the like through the API on an IO thread before the
 * activity is built. It then waits for a FeatureDialogFragment that has a view, clicks the liker's
 * status button and checks both the row's new label and the toast.
 */
package app.ui.notifications

import app.di.AppComponent
import app.payments.DynamicLinkHandlerTest
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.api.responses.belbeZo.request.LikeDorreRaRequest
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The likes sheet (the notifications' likes list): a meme game's "meme-like" link, which the like
 * notification carries, opens the people who liked it, once the splash has played; a liker who is
 * not a friend gets a friend request from their row.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the splash's animation, which links wait for, plays
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LikesSheetTest {
    private val backend = TimepassBackend().start()
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun likeLinkListsWhoLikedAndSendsARequest() {
        // Set before the API is taken from the graph and before the activity starts, so that both
        // use this backend.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val api = graph.timepassApi.get()
        // Blocks the test thread until the calls finish, so the like is on the backend before the
        // link is opened. The like is sent between the second sign-up and the third, so it comes
        // from the second account.
        runBlocking(Dispatchers.IO) {
            SignIn.newUser(backend, "9000000031")
            SignIn.newUser(backend, "9000000032")
            api.likeDorreRa("m-boss-run", LikeDorreRaRequest(true))
            SignIn.newUser(backend, "9000000031")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, DynamicLinkHandlerTest.tap("https://arcade.example/meme-like/m-boss-run")).setup().get()
        // The sheet appears only after the splash has played, so the test waits for a
        // FeatureDialogFragment with a created view instead of settling for a fixed time.
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.any { it is FeatureDialogFragment && it.view != null } }
        // single() fails the test if the link opened no sheet or more than one.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<FeatureDialogFragment>().single()
        val view = sheet.requireView()
        ComposeSemantics.awaitText(view, "People who liked")
        ComposeSemantics.awaitText(view, "@player0032")
        // The liker's button is found by its text, which is its status name.
        ComposeSemantics.click(view, FriendStatusLabel)
        // The row follows the request: its button now offers to withdraw it.
        ComposeSemantics.awaitText(view, "Sent")
        // The toast can come after the label changes, so the test waits for any toast before
        // comparing its text.
        ComposeSemantics.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Friend request sent to @player0032", ShadowToast.getTextOfLatestToast())
    }

    private companion object {
        /** A not-yet-friend's button, which shows its status's name. */
        const val FriendStatusLabel = "NotFriends"
    }
}
