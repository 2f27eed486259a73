package app.injection

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.faq.FaqsFragment
import app.leaderboard.ui.TournamentLeaderboardFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.composeTexts
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Jobs 38, 39, 40 and 43: a signed-in user browses the live, upcoming and past tournaments, opens
 * a live one, reads its rules, joins it for its entry fee (the game then opens), and opens a past
 * one's leaderboard.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class TournamentsTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity

    @Before
    fun openTournaments() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        activity = StartApp.startFromLauncher() as MainActivity
        activity.navigationProvider.openTournaments()
        StartApp.settle(Duration.ofSeconds(2))
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private inline fun <reified T> screen() = activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The list of the all tournaments screen's tab [position], once its rows are bound. */
    private fun list(position: Int): RecyclerView {
        screen<AllTournamentsFragment>().binding.viewPager.currentItem = position
        StartApp.settle(Duration.ofSeconds(2))
        val page = screen<AllTournamentsFragment>().childFragmentManager.fragments
            .filterIsInstance<TournamentsListFragment>().first { it.isResumed }
        // The list loads after the home feed's start-up calls; give it up to ten more seconds.
        repeat(50) { if (page.binding.rvTournamentList.childCount == 0) StartApp.settle(Duration.ofMillis(200)) }
        return page.binding.rvTournamentList
    }

    private fun RecyclerView.titles() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.tv_tournament_title)!!.text.toString()
    }

    private fun coins() = runBlocking {
        activity.baseViewModel.api.getCoinStreakStats().body()!!.coinBalance
    }

    @Test
    fun listsLiveUpcomingAndPastTournaments() {
        assertEquals(listOf("2048 Weekend Cup", "Blocks Sprint"), list(0).titles())
        assertEquals(listOf("Sudoku Masters"), list(1).titles())
        val past = list(2)
        assertEquals(listOf("Runner Classic"), past.titles())
        assertTrue(past.getChildAt(0).findViewById<TextView>(R.id.tv_not_participated)!!.isShown)
    }

    @Test
    fun liveTournamentShowsItsRulesAndJoiningPaysTheFeeAndOpensTheGame() {
        list(0).getChildAt(0).findViewById<android.view.View>(R.id.cv_root_layout)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val tournament = screen<TournamentFragment>()
        assertEquals("1000", tournament.binding.tvTotalPrize.text.toString())
        assertEquals("10", tournament.binding.tvPlayCost.text.toString())
        assertEquals(activity.getString(R.string.play_now), tournament.binding.tvPlayNow.text.toString())

        tournament.binding.helpBtn.performClick()
        StartApp.settle(Duration.ofSeconds(1))
        val faqs = screen<FaqsFragment>()
        assertTrue(faqs.currentFaqs["🙆🏻‍♂️ What are the rules?"]!!.startsWith("1. Each entry lets you play for two minutes."))
        assertTrue(composeTexts(faqs.requireView()).contains(activity.getString(R.string.tournament_faq)))
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofSeconds(1))

        assertEquals(100, coins())
        screen<TournamentFragment>().binding.clPlayCta.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals(90, coins())
        assertEquals("g-2048", screen<GameFragment>().gameId)
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp-xhdpi") // the board's rows below its header, all in view
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun pastTournamentOpensItsLeaderboard() {
        list(2).getChildAt(0).findViewById<android.view.View>(R.id.cv_root_layout)!!.performClick()
        StartApp.settle(Duration.ofSeconds(5))
        val view = screen<TournamentLeaderboardFragment>().requireView()
        // The board's rows are made as its list lays out, which nothing asks for here by itself.
        (view as androidx.compose.ui.platform.ComposeView).getChildAt(0).let { it as androidx.compose.ui.node.RootForTest }
            .measureAndLayoutForTest()
        val texts = composeTexts(view)
        assertTrue(texts.toString(), texts.containsAll(listOf("runner_ace", "4200", "dash_queen", "3900")))
    }
}
