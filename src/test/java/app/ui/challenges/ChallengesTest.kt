/*
 * Exercises the challenge flows against a local TimepassBackend with two users. The app is signed
 * in as the first; the second acts only through call(), a raw HTTP client that sends its own
 * bearer token. The @Before makes the two friends and prepares the device. Each test then seeds
 * server state (challenges, joins, scores) through call() before or after launching the app, walks
 * the UI with ComposeSemantics clicks and settles, and checks both the view models' state and the
 * balances the server reports. playRound plays a game's part: it posts the score, ends the round
 * through the page's JavaScript bridge and exits.
 */
package app.ui.challenges

import android.provider.Settings
import androidx.fragment.app.FragmentManager
import app.di.AppComponent
import app.events.GameWebBridge
import app.friends.profile.FriendsProfileFragment
import app.friends2.FriendsFragment
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.fragment.ProfileFragment
import app.ui.notifications.NotificationsFragment
import app.webview.GameDialogFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.HomeBar
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.api.responses.social.UpdateFriendRequestBody
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * player0001 (the app) and player0002 (a second client of the stand-in, as another
 * phone would be) are friends with 100 coins each; they challenge each other at a bet, play, and
 * see the result and the history.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ChallengesTest {
    /**
     * JUnit builds one instance per test, so each test starts its own server with fresh users.
     */
    private val backend = TimepassBackend().start()
    /**
     * A getter, so each use reads the component of the application Robolectric built for the
     * current test.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
    private lateinit var me: String
    private lateinit var friend: String
    /**
     * Stays null until start() runs, which is how stop() knows whether there are screens to
     * unwind.
     */
    private var activity: MainActivity? = null

    /**
     * Records the activity for stop() as well as returning it to the test.
     */
    private fun start() = (StartApp.startFromLauncher() as MainActivity).also { activity = it }

    @Before
    fun friends() = runBlocking(Dispatchers.IO) {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        me = SignIn.newUser(backend, "9000000001")
        // Both tokens are kept: me is for the app's session and the balance checks, friend is for
        // the second user's calls.
        friend = SignIn.newUser(backend, "9000000002")
        // The request is sent before the token is switched to me's and the acceptance after, so
        // the two sides of the friendship come from different users.
        graph.timepassApi.get().sendFriendRequest("player0001")
        graph.sharedPrefsService.get().setAccessToken(me)
        graph.timepassApi.get().respondToFriendRequest("player0002", UpdateFriendRequestBody("ACCEPTED"))
        // The challenge screens draw only while the device is on Wi-Fi or a cellular network.
        StartApp.onWifi()
        // Animations off, as a device's developer options set them: the players' cards turn
        // without end, and the test's clock would draw that frame after frame.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        Unit
    }

    @After
    fun stop() {
        // Back to the home screen, as a user leaves: the challenge screen's cards animate without
        // end, which the tests that follow in this process must not inherit.
        (activity ?: return backend.close()).supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Lets the popped fragments finish tearing down before the server goes away.
        ComposeSemantics.settle(Duration.ofMillis(500))
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** A call of the second client (or of a game's page) to the stand-in, as [token]'s user. */
    private fun call(method: String, path: String, token: String, body: String? = null): JSONObject {
        // Paths are relative, such as "user/profile", and are appended to baseUrl as they are.
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Only calls with a body send one; a POST such as join-challenge goes out empty.
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection's inputStream throws for codes of 400 and up, so error replies are
        // read from errorStream and still parsed, which lets tests inspect a refusal.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        // Every reply must be a JSON object; anything else makes JSONObject throw.
        return JSONObject(stream.bufferedReader().readText())
    }

    /**
     * Reads the balance from the server, not the UI; for example, 90 after a 10-coin bet taken
     * from the starting 100.
     */
    private fun coins(token: String) = call("GET", "user/profile", token).getJSONObject("data").getInt("coin_balance")

    /**
     * Reads only the first page of ten, which is enough for the one or two challenges a test
     * makes.
     */
    private fun activeChallenges(token: String) = call("GET", "game/active-challenges?page_number=1&page_size=10", token).getJSONArray("results")

    /**
     * The last fragment in the activity's manager is the one added most recently, the screen on
     * top.
     */
    private fun screen(activity: MainActivity) = activity.supportFragmentManager.fragments.last().requireView()

    /** The game of a challenge, played as its page plays it: the score posted, then the round over. */
    private fun playRound(activity: MainActivity, token: String, score: Int) {
        // single() fails unless exactly one game screen is open.
        val game = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        // The score reaches the server before the round ends, so the result screen finds it when
        // it loads.
        call("POST", "game/challenge-score/" + game.challenge!!.uuid, token, "{\"score\": $score}")
        (shadowOf(game.binding.webView).getJavascriptInterface("Android") as GameWebBridge).gameOver()
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Back raises the exit dialog, found by its tag, and its exit action leaves the game for
        // the challenge's result screen.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofMillis(500))
        (activity.supportFragmentManager.findFragmentByTag(GameFragment.EXIT_DIALOG_TAG) as GameDialogFragment).onGameExitClick()
        ComposeSemantics.settle(Duration.ofSeconds(2))
    }

    /**
     * From the Friends tab the user challenges their friend at a game for a bet of
     * 10 coins, plays the game in challenge mode, and the challenge's screen then waits for the
     * friend, who sees the challenge among theirs.
     */
    @Test
    fun challengesAFriendAtABetAndPlays() {
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Tab index 2 is the Friends tab, as the FriendsFragment lookup below requires.
        home.onTabClick(2, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val tab = home.childFragmentManager.fragments.filterIsInstance<FriendsFragment>().single()
        ComposeSemantics.awaitText(tab.requireView(), "@player0002")
        // Clicks the Challenge button on the friend's row; the friend is the only one listed.
        ComposeSemantics.click(tab.requireView(), "Challenge")
        ComposeSemantics.settle(Duration.ofSeconds(2))

        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchOpponentFragment>().single()
        assertEquals("player0002", search.challengingUser!!.socialId)
        ComposeSemantics.awaitText(search.requireView(), "Select a game")
        // The game tiles carry no text, so the first unlabelled clickable (the first game) is
        // invoked through its OnClick action directly.
        ComposeSemantics.unlabelledClickables(search.requireView()).first().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(2))

        ComposeSemantics.awaitText(screen(activity), "Place your bet")
        // Picks the 10-coin bet chip; Play then creates the challenge and opens the game.
        ComposeSemantics.click(screen(activity), "10")
        ComposeSemantics.settle(Duration.ofMillis(500))
        ComposeSemantics.click(screen(activity), "Play")
        ComposeSemantics.settle(Duration.ofSeconds(3))

        // Asked as the friend: the challenge is active for them, with the user as opponent and a
        // 10-coin fee.
        val sent = activeChallenges(friend)
        assertEquals(1, sent.length())
        assertEquals("player0001", sent.getJSONObject(0).getString("opponent_user"))
        assertEquals(10, sent.getJSONObject(0).getInt("entry_fee"))
        // 100 - 10 = 90: the fee is taken when the challenge is created, before any game is
        // played.
        assertEquals(90, coins(me))

        playRound(activity, me, 300)
        val result = activity.supportFragmentManager.fragments.filterIsInstance<ChallengeResultFragment>().single()
        // myTurnOver is set because the user has played and the friend has not, which is why "Yet
        // to play" shows.
        val live = result.challengeViewModel.challengeFlow.value as ChallengeState.Live
        assertTrue(live.myTurnOver)
        ComposeSemantics.awaitText(result.requireView(), "300")
        ComposeSemantics.awaitText(result.requireView(), "Yet to play")
    }

    /** From a friend's profile: its Challenge button opens the challenge screen for that friend. */
    @Test
    fun challengesAFriendFromTheirProfile() {
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.onTabClick(2, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val tab = home.childFragmentManager.fragments.filterIsInstance<FriendsFragment>().single()
        ComposeSemantics.awaitText(tab.requireView(), "@player0002")
        ComposeSemantics.click(tab.requireView(), "@player0002")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<FriendsProfileFragment>().single()
        ComposeSemantics.awaitText(profile.requireView(), "Challenge")
        ComposeSemantics.click(profile.requireView(), "Challenge")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchOpponentFragment>().single()
        assertEquals("player0002", search.challengingUser!!.socialId)
    }

    /** The second client challenges the user at 2048 for [fee] coins and, with [score], plays first. */
    private fun challengedByFriend(fee: Int, score: Int? = null): String {
        // Sent with the friend's token, so the user is the one challenged; the uuid is read from
        // data.uuid in the reply.
        val uuid = call("POST", "game/challenge", friend, "{\"to_user\": \"player0001\", \"game\": \"g-2048\", \"entry_fee\": $fee}")
            .getJSONObject("data").getString("uuid")
        // With a score, the friend has already played their turn before the user opens the
        // challenge.
        if (score != null) call("POST", "game/challenge-score/$uuid", friend, "{\"score\": $score}")
        return uuid
    }

    /**
     * From the home screen's Challenge card to the challenge screen, its "View all" to the user's
     * active challenges (the turns), and the first one's card to that challenge's screen.
     */
    private fun openFromTurns(activity: MainActivity): ChallengeResultFragment {
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        ComposeSemantics.awaitText(home.requireView(), "Challenge")
        ComposeSemantics.click(home.requireView(), "Challenge")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // "View all (1)" appears only with exactly one active challenge, so this helper fits tests
        // that seed a single challenge.
        ComposeSemantics.awaitText(screen(activity), "View all (1)")
        ComposeSemantics.click(screen(activity), "View all (1)")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val turns = activity.supportFragmentManager.fragments.filterIsInstance<turns.TurnsFragment>().single()
        ComposeSemantics.awaitText(turns.requireView(), "Your challenges (1)")
        // Tapping the opponent's name on the challenge card opens that challenge.
        ComposeSemantics.click(turns.requireView(), "player0002")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        return activity.supportFragmentManager.fragments.filterIsInstance<ChallengeResultFragment>().single()
    }

    /** The friend's challenge is among the user's turns, and opens live, for the user to play. */
    @Test
    fun seesAChallengeInTheTurnsAndOpensIt() {
        val uuid = challengedByFriend(10)
        val activity = start()
        val result = openFromTurns(activity)
        val live = result.challengeViewModel.challengeFlow.value as ChallengeState.Live
        assertEquals(uuid, live.challenge.uuid)
        // myTurnOver is false because the user has not played yet.
        assertEquals(false, live.myTurnOver)
        ComposeSemantics.awaitText(result.requireView(), "Play")
        // Not joined yet: the entry fee is still to pay.
        assertEquals(false, result.challengeViewModel.secondaryState.value)
    }

    /**
     * From the notifications (the home bar's bell): the friend's challenge is among the
     * user's notifications, and a tap there opens that challenge live.
     */
    @Test
    fun opensAChallengeFromItsNotification() {
        val uuid = challengedByFriend(10)
        val result = openFromNotification(start())
        assertEquals(uuid, (result.challengeViewModel.challengeFlow.value as ChallengeState.Live).challenge.uuid)
    }

    /** From the home bar's bell to the notifications, and the friend's challenge there to its screen. */
    private fun openFromNotification(activity: MainActivity): ChallengeResultFragment {
        val tabs = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // There are two HomeFragment classes: the tab host from app.dialogs, and the feed from
        // app.home, which holds the Notifications button.
        val feed = tabs.childFragmentManager.fragments.filterIsInstance<app.home.HomeFragment>().single()
        // Gives the feed time to compose before its bell is clicked.
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.click(feed.requireView(), "Notifications")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val list = activity.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        // The notification text names the challenger and the game that challengedByFriend uses.
        ComposeSemantics.awaitText(list.requireView(), "player0002 challenged you at 2048")
        ComposeSemantics.click(list.requireView(), "player0002 challenged you at 2048")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        return activity.supportFragmentManager.fragments.filterIsInstance<ChallengeResultFragment>().single()
    }

    /**
     * When the friend plays last: the user joined and played before, the friend's score
     * then moves the pot on the server, and the challenge opened from its notification shows the
     * result while the home bar shows the coins won.
     */
    @Test
    fun aChallengeTheFriendFinishedShowsTheCoinsWon() {
        val uuid = challengedByFriend(10)
        // The user joins and scores through the server before launch; joining pays the 10-coin
        // fee, so the bar shows 90 when the app starts.
        call("POST", "game/join-challenge/$uuid", me)
        call("POST", "game/challenge-score/$uuid", me, "{\"score\": 500}")
        val activity = start()
        HomeBar.awaitCoins(activity, "90")
        // Sent after the app is up, so the challenge is decided on the server while the bar still
        // shows 90.
        call("POST", "game/challenge-score/$uuid", friend, "{\"score\": 300}")
        val result = openFromNotification(activity)
        // Completed because both scores are in, and 500 beats 300.
        assertTrue(result.challengeViewModel.challengeFlow.value is ChallengeState.Completed)
        ComposeSemantics.awaitText(result.requireView(), "Winner")
        // 90 plus the pot of 20 (both 10-coin bets) = 110.
        assertEquals(110, coins(me))
        // Flags 0 pop down to the home entry without removing it, leaving the home screen on top
        // for awaitCoins to read.
        activity.supportFragmentManager.popBackStackImmediate(HomeFragment::class.java.name, 0)
        HomeBar.awaitCoins(activity, "110")
    }

    /**
     * The user accepts the friend's challenge (paying the bet) and plays; the result then
     * shows the winner by the two scores, and the pot (both bets) went to the winner.
     */
    @Test
    fun acceptsPlaysAndSeesTheResult() {
        // The friend has already scored 300, so the user's round decides the challenge.
        challengedByFriend(10, score = 300)
        val activity = start()
        val result = openFromTurns(activity)
        // Play here joins the challenge, paying the 10-coin fee, and opens the game.
        ComposeSemantics.click(result.requireView(), "Play")
        ComposeSemantics.settle(Duration.ofSeconds(3))
        playRound(activity, me, 500)

        assertTrue(result.challengeViewModel.challengeFlow.value is ChallengeState.Completed)
        ComposeSemantics.awaitText(result.requireView(), "Winner")
        ComposeSemantics.awaitText(result.requireView(), "Rematch")
        assertEquals(110, coins(me))
        // For the friend, 100 - 10 = 90; for the user, 100 - 10 + 20 = 110.
        assertEquals(90, coins(friend))
        // A completed challenge is no longer among the active ones.
        assertEquals(0, activeChallenges(me).length())
        // Back on the home screen, its bar shows the pot won.
        activity.supportFragmentManager.popBackStackImmediate(HomeFragment::class.java.name, 0)
        HomeBar.awaitCoins(activity, "110")
    }

    /** A challenge whose bet is above the user's coins is not joined: the screen says so and nothing is paid. */
    @Test
    fun betAboveTheCoinsIsNotJoined() {
        // The user's own 25-coin challenge drops the balance to 75 before the friend asks for 100,
        // so the friend's bet is above the user's coins.
        call("POST", "game/challenge", me, "{\"to_user\": \"player0002\", \"game\": \"g-sudoku\", \"entry_fee\": 25}")
        challengedByFriend(100)
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        ComposeSemantics.awaitText(home.requireView(), "Challenge")
        ComposeSemantics.click(home.requireView(), "Challenge")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Two challenges are active: the user's own and the friend's.
        ComposeSemantics.awaitText(screen(activity), "View all (2)")
        ComposeSemantics.click(screen(activity), "View all (2)")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val turns = activity.supportFragmentManager.fragments.filterIsInstance<turns.TurnsFragment>().single()
        ComposeSemantics.awaitText(turns.requireView(), "Continue")
        ComposeSemantics.click(turns.requireView(), "Continue")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val result = activity.supportFragmentManager.fragments.filterIsInstance<ChallengeResultFragment>().single()
        ComposeSemantics.awaitText(result.requireView(), "Play")
        ComposeSemantics.click(result.requireView(), "Play")
        ComposeSemantics.settle(Duration.ofSeconds(1))

        // The server's refusal reaches resultState as an ErrorState, and no game screen opens.
        assertEquals("Insufficient Wallet Balance", (result.challengeViewModel.resultState.value as app.ui.compose.UiState.ErrorState).message)
        assertTrue(activity.supportFragmentManager.fragments.none { it is GameFragment })
        // Still 75: the refused join took nothing.
        assertEquals(75, coins(me))
        val uuid = (result.challengeViewModel.challengeFlow.value as ChallengeState.Live).challenge.uuid
        // need_to_pay is still true because the user never joined.
        assertTrue(call("GET", "game/join-challenge/$uuid", me).getJSONObject("data").getBoolean("need_to_pay"))
    }

    /**
     * The server takes one running challenge per game from a user: a second one at the same game
     * shows the server's reason and creates nothing.
     */
    @Test
    fun secondChallengeAtTheSameGameIsRefused() {
        // The user already runs a 2048 challenge; the refusal below follows only if the first game
        // tile picked is this same game.
        call("POST", "game/challenge", me, "{\"to_user\": \"player0002\", \"game\": \"g-2048\", \"entry_fee\": 10}")
        val activity = start()
        // Opens the challenge screen directly with the friend's profile from the API, fetched on
        // the IO dispatcher, skipping the Friends tab.
        activity.navigationProvider.showChallengeUserFragment(publisher = graph.timepassApi.get().let {
            runBlocking(Dispatchers.IO) { it.getUserProfile("player0002").body()!!.data.user }
        })
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchOpponentFragment>().single()
        ComposeSemantics.awaitText(search.requireView(), "Select a game")
        ComposeSemantics.unlabelledClickables(search.requireView()).first().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val result = activity.supportFragmentManager.fragments.filterIsInstance<ChallengeResultFragment>().single()
        ComposeSemantics.awaitText(result.requireView(), "Place your bet")
        ComposeSemantics.click(result.requireView(), "Play")
        ComposeSemantics.settle(Duration.ofSeconds(2))

        assertEquals("You already have a challenge running for this game",
            (result.challengeViewModel.resultState.value as app.ui.compose.UiState.ErrorState).message)
        // The friend still has only the first challenge, and the user's 90 reflects that
        // challenge's fee alone.
        assertEquals(1, activeChallenges(friend).length())
        assertEquals(90, coins(me))
    }

    /**
     * From the profile's "Challenges won", the history lists the user's finished challenge
     * as won against the friend, and the Lost chip shows none.
     */
    @Test
    fun historyListsAChallengeUnderItsOutcome() {
        // Seeded so the user wins 500 to 300 before the app starts.
        val uuid = challengedByFriend(10, score = 300)
        call("POST", "game/join-challenge/$uuid", me)
        call("POST", "game/challenge-score/$uuid", me, "{\"score\": 500}")
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The same tab-index rule as for reaching the profile: 4 with the meme tab, 3 without.
        home.onTabClick(if (MenuTabProvider.isMemeTabEnabled()) 4 else 3, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val profile = home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        // The card counts the won challenge (its label, then its value).
        ComposeSemantics.settleUntil { ("Challenges won" to "1") in ComposeSemantics.texts(profile).zipWithNext() }
        // The texts are the failure message, showing what the card drew instead of the expected
        // pair.
        assertTrue(ComposeSemantics.texts(profile).toString(), ("Challenges won" to "1") in ComposeSemantics.texts(profile).zipWithNext())
        ComposeSemantics.click(profile, "Challenges won")
        ComposeSemantics.settle(Duration.ofSeconds(2))

        val history = activity.supportFragmentManager.fragments.filterIsInstance<ChallengeHistoryFragment>().single().requireView()
        ComposeSemantics.awaitText(history, "player0002")
        ComposeSemantics.awaitText(history, "Winner")
        ComposeSemantics.awaitText(history, "500")
        // The Lost chip filters the history; with only a won challenge, it shows the empty
        // message.
        ComposeSemantics.click(history, "Lost")
        ComposeSemantics.awaitText(history, "You have not lost any challenge yet")
    }

    /**
     * The other way to challenge: from the home screen's Challenge card the user picks a game, and in the
     * opponent sheet has a random player found, whom the challenge is then created against.
     */
    @Test
    fun challengesARandomOpponent() {
        val activity = start()
        val sheet = openOpponentSheet(activity)
        ComposeSemantics.click(sheet, "Challenge")
        ComposeSemantics.settle(Duration.ofSeconds(3))

        val result = activity.supportFragmentManager.fragments.filterIsInstance<ChallengeResultFragment>().single()
        // Creating carries the matched opponent and the chosen game; the friend is the only other
        // user, so the friend is the one found.
        val creating = result.challengeViewModel.challengeFlow.value as ChallengeState.Creating
        assertEquals("player0002", creating.opponent.socialId)
        assertEquals("g-2048", creating.game.uuid)
    }

    /** In the opponent sheet, a search that matches nobody says so, with the query. */
    @Test
    fun opponentSearchThatMatchesNobodySaysSo() {
        val sheet = openOpponentSheet(start())
        // A query that matches no user; the empty state repeats it back.
        ComposeSemantics.type(sheet, "xqzw")
        ComposeSemantics.awaitText(sheet, "No results for xqzw")
    }

    /** From the home screen's Challenge card, a game picked, to the opponent sheet. */
    private fun openOpponentSheet(activity: MainActivity): android.view.View {
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        ComposeSemantics.awaitText(home.requireView(), "Challenge")
        ComposeSemantics.click(home.requireView(), "Challenge")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchOpponentFragment>().single()
        ComposeSemantics.awaitText(search.requireView(), "Challenge Friends")
        // An extra second for the game grid to compose before its first tile is clicked.
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.unlabelledClickables(search.requireView()).first().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(2))

        // The opponent sheet is a dialog, so its views live in the latest dialog's window, not in
        // the fragment's view.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        ComposeSemantics.awaitText(sheet, "Challenge a stranger")
        return sheet
    }
}
