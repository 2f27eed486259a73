/*
 * Before each test a new user signs in, the app launches and the home screen's Tournaments card
 * opens the all tournaments screen. The tests then drive its tabs, a tournament's screen and FAQ,
 * the game, the quit sheet and a leaderboard. screen finds the one fragment of a type, list moves
 * the pager to a tab and waits for its rows, titles reads the bound row titles, and coins asks the
 * server for the balance. The user starts with 100 coins, and each test traces the fee from there.
 */
package app.injection

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.faq.FaqsFragment
import app.friends.profile.FriendsProfileFragment
import app.leaderboard.ui.TournamentLeaderboardFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.HomeBar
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
import org.robolectric.shadows.ShadowToast

/**
 * A signed-in user browses the live, upcoming and past tournaments,
 * opens a live one, reads its rules, joins it for its entry fee or free (the game then opens), quits
 * its game, and opens a past one's leaderboard.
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
        // The home screen's Tournaments card opens them.
        val home = activity.window.decorView
        ComposeSemantics.awaitText(home, activity.getString(R.string.tournaments))
        ComposeSemantics.click(home, activity.getString(R.string.tournaments))
        StartApp.settle(Duration.ofSeconds(2))
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /**
     * single() fails on none or several, so every lookup also checks that exactly one such screen
     * is open.
     */
    private inline fun <reified T> screen() = activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The list of the all tournaments screen's tab [position], once its rows are bound. */
    private fun list(position: Int): RecyclerView {
        // Tab 0 holds live tournaments, 1 upcoming and 2 past, as the titles asserted below show.
        screen<AllTournamentsFragment>().binding.viewPager.currentItem = position
        StartApp.settle(Duration.ofSeconds(2))
        // Each tab is a child fragment, and the resumed one is the page on screen.
        val page = screen<AllTournamentsFragment>().childFragmentManager.fragments
            .filterIsInstance<TournamentsListFragment>().first { it.isResumed }
        // The list loads after the home feed's start-up calls; give it up to ten more seconds.
        repeat(50) { if (page.binding.rvTournamentList.childCount == 0) StartApp.settle(Duration.ofMillis(200)) }
        return page.binding.rvTournamentList
    }

    /**
     * Reads only the children laid out, so this lists the rows on screen, not the whole adapter.
     */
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
        // The past tournament this user never joined shows the not-participated label.
        assertTrue(past.getChildAt(0).findViewById<TextView>(R.id.tv_not_participated)!!.isShown)
    }

    @Test
    fun liveTournamentShowsItsRulesAndJoiningPaysTheFeeAndOpensTheGame() {
        // Row 0 of the live tab is 2048 Weekend Cup, which costs 10 to enter.
        list(0).getChildAt(0).findViewById<android.view.View>(R.id.cv_root_layout)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val tournament = screen<TournamentFragment>()
        assertEquals("1000", tournament.binding.tvTotalPrize.text.toString())
        assertEquals("10", tournament.binding.tvPlayCost.text.toString())
        assertEquals(activity.getString(R.string.play_now), tournament.binding.tvPlayNow.text.toString())

        tournament.binding.helpBtn.performClick()
        StartApp.settle(Duration.ofSeconds(1))
        val faqs = screen<FaqsFragment>()
        // The FAQ map is keyed by the question's exact text, emoji included.
        assertTrue(faqs.currentFaqs["🙆🏻‍♂️ What are the rules?"]!!.startsWith("1. Each entry lets you play for two minutes."))
        assertTrue(composeTexts(faqs.requireView()).contains(activity.getString(R.string.tournament_faq)))
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(Duration.ofSeconds(1))

        assertEquals(100, coins())
        screen<TournamentFragment>().binding.clPlayCta.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        // The entry fee of 10 comes off the starting 100, leaving 90.
        assertEquals(90, coins())
        assertEquals("g-2048", screen<GameFragment>().gameId)
        // Back on the home screen, its bar shows the coins left after the fee.
        activity.supportFragmentManager.popBackStackImmediate(app.dialogs.HomeFragment::class.java.name, 0)
        HomeBar.awaitCoins(activity, "90")
    }

    /** A join the server refuses for too few coins says the server's reason; nothing is paid or opened. */
    @Test
    fun joinRefusedForTooFewCoinsSaysWhy() {
        // The new user is the backend's only one; 5 coins is under the entry of 10, so the server
        // refuses the join.
        backend.users.values.single().coins = 5
        list(0).getChildAt(0).findViewById<android.view.View>(R.id.cv_root_layout)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        screen<TournamentFragment>().binding.clPlayCta.performClick()
        // Waits for any toast at all, then checks that its text is the server's reason.
        ComposeSemantics.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.none { it is GameFragment })
        assertEquals(5, coins())
    }

    /** Joining a live free tournament opens its game and counts the player in it. */
    @Test
    fun freeTournamentJoinCountsThePlayer() {
        // Row 1 of the live tab is Blocks Sprint, the free tournament.
        list(0).getChildAt(1).findViewById<android.view.View>(R.id.cv_root_layout)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val tournament = screen<TournamentFragment>()
        assertEquals(activity.getString(R.string.join_free), tournament.binding.tvPlayCost.text.toString())
        tournament.binding.clPlayCta.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals("g-blocks", screen<GameFragment>().gameId)
        // Looked up by the tournament's id; one active participant means the join counted this
        // user.
        val joined = runBlocking { activity.baseViewModel.api.getTournaments(1, 10, "t-blocks-sprint").body()!!.results!!.single() }
        assertEquals(1, joined.activeParticipants)
        // A free join leaves the balance at 100.
        assertEquals(100, coins())
    }

    /**
     * The back key in a tournament's game asks through the quit-tournament sheet, whose Exit
     * closes the game and the sheet with it, back to the tournament's screen.
     */
    @Test
    fun tournamentGameExitAsksThroughTheQuitSheet() {
        list(0).getChildAt(0).findViewById<android.view.View>(R.id.cv_root_layout)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        screen<TournamentFragment>().binding.clPlayCta.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals("t-2048-weekend", screen<GameFragment>().tournamentId)
        // In a tournament game, back asks first instead of leaving at once.
        activity.onBackPressedDispatcher.onBackPressed()
        // The sheet is a window of its own, found by its question text.
        val sheet = ComposeSemantics.awaitWindow(activity.getString(R.string.sure_to_quit_tournament))
        ComposeSemantics.click(sheet, activity.getString(R.string.exit))
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.none { it is GameFragment } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is GameFragment || it is app.webview.QuitTournamentDialog })
        assertTrue(screen<TournamentFragment>().binding.tvPlayNow.isShown)
        // No window (the sheet's) is left over the tournament's screen.
        assertTrue(ComposeSemantics.windows().none { ComposeSemantics.texts(it).contains(activity.getString(R.string.sure_to_quit_tournament)) })
    }

    @Test
    fun pastTournamentOpensItsLeaderboard() {
        // Row 0 of the past tab is Runner Classic.
        list(2).getChildAt(0).findViewById<android.view.View>(R.id.cv_root_layout)!!.performClick()
        StartApp.settle(Duration.ofSeconds(2))
        val view = screen<TournamentLeaderboardFragment>().requireView()
        ComposeSemantics.awaitText(view, "runner_ace")
        val texts = ComposeSemantics.texts(view)
        assertTrue(texts.toString(), texts.containsAll(listOf("runner_ace", "4200", "dash_queen", "3900")))
        // A player's name opens that player's profile.
        ComposeSemantics.click(view, "dash_queen")
        StartApp.settle(Duration.ofSeconds(2))
        // The profile gets the tapped player's name as FRIEND_SOCIAL_ID.
        assertEquals("dash_queen", screen<FriendsProfileFragment>().arguments!!.getString("FRIEND_SOCIAL_ID"))
    }
}
