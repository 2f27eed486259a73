/*
 * Exercises the notifications screen end to end. Each test seeds the in-process backend, starts
 * the app from the launcher as one user and opens the screen from the home feed's bell through
 * openNotifications. That helper fixes the order of setup: base URL property, sign-up, the
 * caller's earlier block on an IO thread, the saved access token, app start, a settle, the
 * caller's beforeTheBell check, then the click. The tests read texts through ComposeSemantics and
 * check effects through the API or the backend's own state. The activity field is assigned inside
 * the helper, so only beforeTheBell and later code may use it.
 */
package app.ui.notifications

import app.di.AppComponent
import app.dialogs.HomeFragment
import app.purchasehistory.PurchaseHistoryFragment2
import app.ui.lobby.OtherPhone
import app.ui.lobby.Room
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home top bar's bell opens the signed-in user's notifications, newest first; a
 * friend request is accepted from its card, a purchase opens its details and a room's invite the room.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class NotificationsFragmentTest {
    private val backend = TimepassBackend().start()
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * Signs in player0021, [earlier] running first as calls made before, and taps the bell on the
     * started app's home screen, after [beforeTheBell].
     */
    private fun openNotifications(beforeTheBell: () -> Unit = {}, earlier: suspend () -> Unit = {}): NotificationsFragment {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // The value returned here is the token saved below, which ties the started app to this
        // account.
        val me = SignIn.newUser(backend, "9000000021")
        runBlocking(Dispatchers.IO) { earlier() }
        // Saved after earlier has run, so whatever other accounts earlier signed in, the app
        // starts with the token from this first sign-up.
        graph.sharedPrefsService.get().setAccessToken(me)
        activity = StartApp.startFromLauncher() as MainActivity
        // The launcher's HomeFragment from app.dialogs holds the tabs. The feed, which has the
        // bell, is a different HomeFragment class from app.home in its child fragment manager.
        val tabs = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val feed = tabs.childFragmentManager.fragments.filterIsInstance<app.home.HomeFragment>().single()
        // Gives the home screen a second to load before beforeTheBell reads state and before the
        // bell is looked up.
        ComposeSemantics.settle(Duration.ofSeconds(1))
        beforeTheBell()
        ComposeSemantics.click(feed.requireView(), "Notifications")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        return activity.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
    }

    @Test
    fun acceptsARequestAndOpensAPurchaseNewestFirst() {
        // Until the list is opened, the bell shows a dot for the newest notification.
        val screen = openNotifications({ assertTrue(runBlocking { activity.baseViewModel.hasNewNotification.first() }) }) {
            val api = graph.timepassApi.get()
            // The purchase is made and paid first, then a second account sends the request. That
            // makes the request the newest notification and the sign-up's welcome the oldest.
            api.createCoinPurchaseOrder("pack-100")
            backend.completePayment(backend.lastOrder("9000000021")!!)
            SignIn.newUser(backend, "9000000022")
            api.sendFriendRequest("player0021")
            SignIn.newUser(backend, "9000000021")
        }
        val view = screen.requireView()
        val request = "player0022 has sent you a friend request"
        ComposeSemantics.awaitText(view, request)
        // What the list shows counts as read: the bell's dot goes.
        assertFalse(runBlocking { withTimeout(5000) { activity.baseViewModel.hasNewNotification.first { !it } } })
        val texts = ComposeSemantics.texts(view)
        // The purchase's text carries its details, so it is found by its fixed prefix.
        val purchase = texts.first { it.startsWith("Your purchase of") }
        // The request came last, so it stands first; the sign-up's welcome, first of all, is last.
        assertTrue(texts.toString(), texts.indexOf(request) < texts.indexOf(purchase))
        assertTrue(texts.toString(), texts.indexOf(purchase) < texts.indexOf("You got 100 coins to start with"))

        ComposeSemantics.click(view, "Accept")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Asks for the first page of ten friends; body()!! fails the test if the response has no
        // body.
        val friends = runBlocking(Dispatchers.IO) { graph.timepassApi.get().getFriendList(1, 10).body()!!.data }
        assertEquals(listOf("player0022"), friends.map { it.socialId })
        // Accepting removes the request's card from the list.
        assertTrue(ComposeSemantics.texts(view).none { it == request })

        ComposeSemantics.click(view, purchase)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val details = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseHistoryFragment2>().single()
        // The details screen shows "ID: " followed by the value lastOrder returns for this user.
        assertTrue(ComposeSemantics.texts(details.requireView()).contains("ID: " + backend.lastOrder("9000000021")))
    }

    @Test
    fun aRoomInviteOpensTheRoom() {
        // Assigned inside earlier, which runs before the screen opens, so it holds the room's code
        // by the time of the assertions.
        var code = ""
        // Here the trailing lambda binds to earlier, not to beforeTheBell.
        val screen = openNotifications {
            val host = OtherPhone(backend, "9000000023", "Ravi")
            host.call("POST", "social/send-friend-request/player0021", emptyMap())
            // The request is accepted with the signed-in user's own token, passed explicitly, so
            // the two are friends before the invite is sent.
            host.call("POST", "social/friend-request/${host.socialId}", mapOf("status" to "ACCEPTED"), graph.sharedPrefsService.get().getAccessToken())
            code = host.createRoom("g-ludo", "quick")
            host.call("POST", "multiplayer/room/invite/$code", mapOf("friend_social_id" to "player0021"))
        }
        val invite = "player0023 invited you to play Ludo"
        ComposeSemantics.awaitText(screen.requireView(), invite)
        ComposeSemantics.click(screen.requireView(), invite)
        // Opening the game takes an unknown time, so the test waits for a GameFragment instead of
        // settling for a fixed time.
        AuthFragmentTest.settleUntil { activity.supportFragmentManager.fragments.any { it is GameFragment } }
        val game = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        // The quoted slug inside the game's JSON shows that the invited game is the one opened.
        assertTrue(game.gameJsonObject!!.contains("\"g-ludo\""))
        // The invite asks only the name to join the room with, as its code would.
        Room.await("the room's name sheet") { game.bottomSheetDialog?.isShowing == true }
        assertEquals(code, game.roomCode)
        Room.enterName(game, "Asha")
        Room.awaitLobby(game)
        // The host is in the room from its creation, so its name comes before the invited user's.
        assertEquals(listOf("Ravi", "Asha"), backend.rooms.playersIn(code))
    }

    @Test
    fun showsTheEmptyStateWithoutNotifications() {
        // Nothing has happened to this user since signing up, and the sign-up's welcome is gone.
        val view = openNotifications { backend.users.values.single().notifications.clear() }.requireView()
        ComposeSemantics.awaitText(view, activity.getString(R.string.no_notifications))
    }

    /** A closing tag ahead of the marked name stays plain text; the name after it shows. */
    @Test
    fun showsAMessageWithAStrayClosingTag() {
        val view = openNotifications {
            backend.users.values.single().notifications += mapOf("uuid" to "stray-tag", "title" to "Timepass",
                "message" to "Hi</mark> <mark>Sam</mark>!", "type" to "coins", "is_seen" to false,
                "created_at" to java.time.Instant.now().toString())
        }.requireView()
        // The stray closing tag stays literal, while the marked name appears without its tags.
        ComposeSemantics.awaitText(view, "Hi</mark> Sam!")
    }
}
