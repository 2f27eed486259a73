/*
 * Drives the Home tab against a TimepassBackend through three flows. The first checks the feed's
 * sections and View all labels, the second checks that played games lead Continue Playing after an
 * upload and a restart, and the third checks that the cards and banners at the feed's end open
 * their screens. Each test sets the backend's URL as a system property before launching. The
 * teardown finishes any activity kept in the field, lets the UI settle, puts MenuTabProvider's tab
 * flag back and signs out through AuthFragmentTest.stopSignedOut. feedEnd and back are the shared
 * steps of the last test, which returns to the feed three times and scrolls to its end each time.
 */
package app.home

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.belbezo.ui.BelbeZoFragment
import app.di.AppComponent
import app.dialogs.MenuTabProvider
import app.gamelist2.AllGamesFragment
import app.injection.TournamentFragment
import app.ui.challenges.SearchOpponentFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.google.gson.Gson
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.R
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.api.responses.challenges.CreateChallengeBody
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the launcher, the Home tab shows the stand-in's feed in its order: the game-mode
 * widgets, the pages of categories with their games, the go-ad-free banner and the downloads
 * banner, and at its end the live tournaments, the challenges and the meme games.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class HomeFeedTest {
    private val backend = TimepassBackend().start()
    /**
     * Set only by the tests whose activity the teardown must finish;
     * playedGamesLeadContinuePlaying uses a local of the same name and finishes its first activity
     * itself, so this stays null there.
     */
    private var activity: Activity? = null

    @After
    fun stop() {
        activity?.finish()
        // Settling after finish lets the activity's destroy run on the main looper before the
        // shared state below is reset.
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // tabsFlow is process-wide, so it is set back to false to keep one test's tab state out of
        // the next.
        MenuTabProvider.tabsFlow.value = false
        AuthFragmentTest.stopSignedOut(backend)
    }

    @Test
    fun homeTabShowsTheFeed() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher().also { activity = it }
        val view = activity.window.decorView
        ComposeSemantics.awaitText(view, "Puzzle")
        assertTrue(ComposeSemantics.texts(view).containsAll(listOf("Tournaments", "Puzzle", "Board")))
        // Each header's View all stands on one line, Puzzle's (enabled once its row has laid out) and Board's (collapsed).
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // Keeps the nodes whose whole text is exactly View all. A label wrapped onto two lines
        // would come out taller than wide and fail the check below.
        val viewAll = ComposeSemantics.nodes(view).filter { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("View all") }
        // The failure message lists every node's size; at least two labels are needed, Puzzle's
        // and Board's.
        assertTrue(viewAll.map { it.size }.toString(), viewAll.size >= 2 && viewAll.all { it.size.width > it.size.height })
    }

    /**
     * The games a signed-in user plays reach the server with the next upload (when
     * the network comes back), and after a restart the feed's first row, Continue Playing, lists
     * them newest first (a game played again moves up), as does its View all.
     */
    @Test
    fun playedGamesLeadContinuePlaying() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Signing in first makes the plays below a signed-in user's, the kind the upload sends.
        SignIn.newUser(backend)
        val first = StartApp.startFromLauncher() as MainActivity
        // Five plays but four distinct games: crossword comes first and again last, so newest
        // first the row should read crossword, memory, 2048, blocks.
        for (slug in listOf("crossword", "blocks", "2048", "memory", "crossword")) {
            // getGameBySlug suspends, so runBlocking waits for it on the test thread; the !! fails
            // the test if the backend has no game with that slug.
            val game = runBlocking { first.baseViewModel.getGameBySlug(slug) }!!
            first.navigationProvider.showGameFragment(R.id.fragment_container, hashMapOf("gameJsonObject" to Gson().toJson(game)))
            StartApp.settle(Duration.ofSeconds(1))
        }
        // WorkManager runs work only in the app's own process, which Robolectric leaves unnamed.
        first.applicationInfo.processName = first.packageName
        val connectivity = first.getSystemService(ConnectivityManager::class.java)!!
        // Tells every registered network callback that the network is available, which is the
        // network coming back that the pending upload waits for.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // A lambda, so each poll reads fresh work infos; get() blocks on the returned future.
        val uploads = { WorkManager.getInstance(first).getWorkInfosByTag("BULK_UPLOAD_FAVOURITE_PLAY_GAME_TAG").get() }
        // Requires at least one upload, because all on an empty list would be true before any work
        // is queued.
        AuthFragmentTest.settleUntil { uploads().let { it.isNotEmpty() && it.all { work -> work.state == WorkInfo.State.SUCCEEDED } } }
        // Finishing this activity and launching again acts as the restart, so the second activity
        // builds its feed anew.
        first.finish()

        val activity = StartApp.startFromLauncher() as MainActivity
        val view = activity.window.decorView
        ComposeSemantics.awaitText(view, "Continue Playing")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val texts = ComposeSemantics.texts(view)
        // Continue Playing must come before the Tournaments card; awaitText above makes sure the
        // title exists, so indexOf doesn't return -1.
        assertTrue(texts.toString(), texts.indexOf("Continue Playing") < texts.indexOf("Tournaments"))
        // The row's cards: after its title and View all, up to the next section's text.
        val cards = ComposeSemantics.nodes(view).dropWhile { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } != listOf("Continue Playing") }
            .drop(2).takeWhile { SemanticsProperties.Text !in it.config }.filter { SemanticsActions.OnClick in it.config }
        // Four cards, one per distinct game of the five plays.
        assertEquals(4, cards.size)

        ComposeSemantics.click(view, "View all")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val all = activity.supportFragmentManager.fragments.last() as AllGamesFragment
        // For this row the screen gets the section's title as its categoryId instead of a cat- id.
        assertEquals("Continue Playing", all.arguments!!.getString("categoryId"))
        // The four games, one card each, beside the top bar's back and view buttons.
        assertEquals(4 + 2, ComposeSemantics.unlabelledClickables(all.requireView()).size)
        // Back returns to the feed; the card nodes captured before View all still carry their
        // click actions.
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.settle(Duration.ofSeconds(1))

        // The first card is the newest play, the second crossword, so Crossword is the game that
        // opens.
        cards.first().config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        assertEquals("Crossword", activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single().gameName)
    }

    /** The feed of the Home tab, scrolled down to its end, where the three sections stand. */
    private fun feedEnd(activity: MainActivity): View {
        // The Home tab is an app.dialogs.HomeFragment whose child manager holds the feed, an
        // app.home.HomeFragment; single() fails if either is missing or doubled.
        val feed = activity.supportFragmentManager.fragments.filterIsInstance<app.dialogs.HomeFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        // The feed loads first (a return to it keeps its place, at the end).
        ComposeSemantics.settleUntil { ComposeSemantics.texts(feed).any { it == "Puzzle" || it == "Meme Games" } }
        // Down till the last section shows, then once more: the list stops at its end.
        var more = 1
        // With more at 1, once Meme Games shows one extra scroll runs (more-- takes it to 0) and
        // the remaining rounds do nothing; if it never shows, all 20 rounds scroll.
        repeat(20) {
            if ("Meme Games" !in ComposeSemantics.texts(feed) || more-- > 0) {
                // Scrolls the first node that has a vertical scroll range, the feed's list, down
                // by 1200 pixels each round.
                ComposeSemantics.nodes(feed).first { SemanticsProperties.VerticalScrollAxisRange in it.config }
                    .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 1200f)
                ComposeSemantics.settle(Duration.ofMillis(300))
            }
        }
        return feed
    }

    /**
     * Leaves the screen the feed opened and waits for the feed to return.
     */
    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.settle(Duration.ofSeconds(1))
    }

    /**
     * A signed-in user whom a friend challenged at two games sees the live tournaments strip, whose
     * card opens its tournament, the challenges banner counting the two, which opens the challenges,
     * and the meme games banner, whose Try now opens the Memes tab.
     */
    @Test
    fun tournamentsChallengesAndMemeBannersOpenTheirScreens() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Turns the meme game feature on in the backend's remote config before launch, which the
        // Memes tab and the Meme Games banner rely on.
        backend.remoteConfig.parameters["enable_meme_game"] = "true"
        // Reaches the app's dependency graph to call the API and the shared preferences directly.
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
        val me = SignIn.newUser(backend, "9000000001")
        SignIn.newUser(backend, "9000000002")
        // Challenges the user at two games, one challenge each, so the banner below counts 2.
        runBlocking { listOf("g-2048", "g-sudoku").forEach { graph.timepassApi.get().createChallenge(CreateChallengeBody("player0001", it, 0)) } }
        // Put back to the first user's token after the second sign-up, so the app starts as the
        // challenged user.
        graph.sharedPrefsService.get().setAccessToken(me)
        val activity = StartApp.startFromLauncher().also { activity = it } as MainActivity
        StartApp.awaitMemesTab(activity)

        // The feed is looked up and scrolled again after each back instead of reusing an earlier
        // view.
        var feed = feedEnd(activity)
        ComposeSemantics.awaitText(feed, "2048 Weekend Cup")
        val texts = ComposeSemantics.texts(feed)
        assertTrue(texts.toString(), texts.containsAll(listOf("Challenges", "2", "Challenges awaiting", "Meme Games")))
        ComposeSemantics.click(feed, "2048 Weekend Cup")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // A total prize of 1000 shows that the Weekend Cup's own screen opened.
        assertEquals("1000", activity.supportFragmentManager.fragments.filterIsInstance<TournamentFragment>().single().binding.tvTotalPrize.text.toString())
        back(activity)

        feed = feedEnd(activity)
        ComposeSemantics.click(feed, "Challenges awaiting")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        assertTrue(activity.supportFragmentManager.fragments.last() is SearchOpponentFragment)
        back(activity)

        feed = feedEnd(activity)
        val banner = ComposeSemantics.texts(feed)
        // The texts must match exactly, with the line break in the title and the two spaces before
        // the arrow.
        assertTrue(banner.toString(), banner.containsAll(listOf("Meme games are here\nCreate amazing games and enjoy", "Try now  >")))
        ComposeSemantics.click(feed, "Try now  >")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val home = activity.supportFragmentManager.fragments.filterIsInstance<app.dialogs.HomeFragment>().single()
        // Try now swaps the Home tab's child to BelbeZoFragment, the Memes tab, which must be
        // resumed, not just added.
        assertTrue(home.childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single().isResumed)
    }
}
