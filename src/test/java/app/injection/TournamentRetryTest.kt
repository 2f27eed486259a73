/*
 * Signs a new user in, opens the 2048 Weekend Cup's game in tournament mode, ends the round and
 * follows the retry sheet's paid retry into a new game. Coins are read from the server through
 * getCoinStreakStats: 100 after the game opens, 90 after one retry at an entry of 10. The home bar
 * must then show the same 90.
 */
package app.injection

import app.webview.GameFragment
import backend.TimepassBackend
import com.google.gson.Gson
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.HomeBar
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * When a tournament round is over, the retry sheet shows the player's rank and retries for
 * the entry fee, which is paid again before the game opens anew.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class TournamentRetryTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun retryPaysTheEntryAgainAndReopensTheGame() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val activity = StartApp.startFromLauncher() as MainActivity
        val api = activity.baseViewModel.api
        // A local function, so every check asks the server for the balance afresh.
        fun coins() = runBlocking { api.getCoinStreakStats().body()!!.coinBalance }
        // The live "2048 Weekend Cup" (entry 10), joined and played as its paid entry opens it.
        val tournament = runBlocking {
            // Only active tournaments are fetched; first fails the test if none is named 2048
            // Weekend Cup.
            api.getTournamentsByStatus(active = true, upcoming = false, completed = false, language = null).body()!!.results!!
                .first { it.tournamentName == "2048 Weekend Cup" }
        }
        val game = runBlocking { api.getGameByUuid("g-2048", "en").body()!!.data }
        // The game is opened directly with tournament arguments instead of through a join, so no
        // entry is paid here and the balance stays 100.
        activity.navigationProvider.showGameFragment(R.id.fragment_container, hashMapOf(
            "gameJsonObject" to Gson().toJson(game), "tournamentJsonObject" to Gson().toJson(tournament),
            "gameFrom" to "Tournament", "TOURNAMENT_MODE" to true, "TOURNAMENT_ID" to tournament.uuid))
        StartApp.settle(Duration.ofSeconds(2))
        val round = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        assertEquals(100, coins())

        // The page reports the round over (GameWebBridge.gameOver).
        round.finishGame()
        StartApp.settle(Duration.ofSeconds(2))
        val sheet = activity.supportFragmentManager.findFragmentByTag("TOURNAMENT_RETRY_SHEET") as RetrySheetFragment
        // The button's text is the retry_n string filled with the entry fee, 10.
        assertEquals(activity.getString(R.string.retry_n, 10), sheet.binding.tvRetryCta.text.toString())

        sheet.binding.llRetryCta.performClick()
        StartApp.settle(Duration.ofSeconds(3))
        // The retry costs the entry once: 100 - 10 = 90.
        assertEquals(90, coins())
        val again = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        // The retry opens a new GameFragment instead of reusing the finished one.
        assertNotSame(round, again)
        assertEquals("g-2048", again.gameId)
        // Back on the home screen, its bar shows the coins left after the retry.
        activity.supportFragmentManager.popBackStackImmediate(app.dialogs.HomeFragment::class.java.name, 0)
        HomeBar.awaitCoins(activity, "90")
    }
}
