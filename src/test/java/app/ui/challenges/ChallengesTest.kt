package app.ui.challenges

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import app.di.AppComponent
import app.events.GameWebBridge
import app.friends2.FriendsFragment
import app.dialogs.HomeFragment
import app.webview.GameDialogFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Jobs 33 to 37: player0001 (the app) and player0002 (a second client of the stand-in, as another
 * phone would be) are friends with 100 coins each; they challenge each other at a bet, play, and
 * see the result and the history.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ChallengesTest {
    private val backend = TimepassBackend().start()
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
    private lateinit var me: String
    private lateinit var friend: String

    @Before
    fun friends() = runBlocking(Dispatchers.IO) {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        me = SignIn.newUser(backend, "9000000001")
        friend = SignIn.newUser(backend, "9000000002")
        graph.timepassApi.get().sendFriendRequest("player0001")
        graph.sharedPrefsService.get().setAccessToken(me)
        graph.timepassApi.get().respondToFriendRequest("player0002", UpdateFriendRequestBody("ACCEPTED"))
        // The challenge screens draw only while the device is on Wi-Fi or a cellular network.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // Animations off, as a device's developer options set them: the players' cards turn
        // without end, and the test's clock would draw that frame after frame.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        Unit
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** A call of the second client (or of a game's page) to the stand-in, as [token]'s user. */
    private fun call(method: String, path: String, token: String, body: String? = null): JSONObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    private fun coins(token: String) = call("GET", "user/profile", token).getJSONObject("data").getInt("coin_balance")

    private fun activeChallenges(token: String) = call("GET", "game/active-challenges?page_number=1&page_size=10", token).getJSONArray("results")

    private fun screen(activity: MainActivity) = activity.supportFragmentManager.fragments.last().requireView()

    /** The game of a challenge, played as its page plays it: the score posted, then the round over. */
    private fun playRound(activity: MainActivity, token: String, score: Int) {
        val game = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        call("POST", "game/challenge-score/" + game.challenge!!.uuid, token, "{\"score\": $score}")
        (shadowOf(game.binding.webView).getJavascriptInterface("Android") as GameWebBridge).gameOver()
        ComposeSemantics.settle(Duration.ofSeconds(2))
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofMillis(500))
        (activity.supportFragmentManager.findFragmentByTag(GameFragment.EXIT_DIALOG_TAG) as GameDialogFragment).onGameExitClick()
        ComposeSemantics.settle(Duration.ofSeconds(2))
    }

    /**
     * Job 33, then 35: from the Friends tab the user challenges their friend at a game for a bet of
     * 10 coins, plays the game in challenge mode, and the challenge's screen then waits for the
     * friend, who sees the challenge among theirs.
     */
    @Test
    fun challengesAFriendAtABetAndPlays() {
        val activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.onTabClick(2, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val tab = home.childFragmentManager.fragments.filterIsInstance<FriendsFragment>().single()
        ComposeSemantics.awaitText(tab.requireView(), "@player0002")
        ComposeSemantics.click(tab.requireView(), "Challenge")
        ComposeSemantics.settle(Duration.ofSeconds(2))

        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchOpponentFragment>().single()
        assertEquals("player0002", search.challengingUser!!.socialId)
        ComposeSemantics.awaitText(search.requireView(), "Select a game")
        ComposeSemantics.unlabelledClickables(search.requireView()).first().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(2))

        ComposeSemantics.awaitText(screen(activity), "Place your bet")
        ComposeSemantics.click(screen(activity), "10")
        ComposeSemantics.settle(Duration.ofMillis(500))
        ComposeSemantics.click(screen(activity), "Play")
        ComposeSemantics.settle(Duration.ofSeconds(3))

        val sent = activeChallenges(friend)
        assertEquals(1, sent.length())
        assertEquals("player0001", sent.getJSONObject(0).getString("opponent_user"))
        assertEquals(10, sent.getJSONObject(0).getInt("entry_fee"))
        assertEquals(90, coins(me))

        playRound(activity, me, 300)
        val result = activity.supportFragmentManager.fragments.filterIsInstance<ChallengeResultFragment>().single()
        val live = result.challengeViewModel.challengeFlow.value as ChallengeState.Live
        assertTrue(live.myTurnOver)
        ComposeSemantics.awaitText(result.requireView(), "300")
        ComposeSemantics.awaitText(result.requireView(), "Yet to play")
    }
}
