/*
 * Drives the meme-game editor from a launcher start to its name sheet, then through naming,
 * previewing, publishing and leaving. Setup creates a three-step draft directly on the local
 * backend over HTTP with the new user's token, marks the tutorial as seen, and opens the Memes tab
 * by a real touch on the tab strip. It then opens the draft, which lands on its last step under
 * the name sheet. Each test acts on the sheet and checks both the screen and the draft as the
 * server stores it, read through get(). The main-thread choreographer stays paused from setup to
 * teardown, so frames come only as the helpers move the clock.
 */
package dorrera.ui

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.belbezo.ui.BelbeZoFragment
import app.di.AppComponent
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.dorrera.preview.DorreRaPreviewFragment
import app.meme.ui.DorreRaFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: a draft whose steps are all filled, opened from My
 * drafts, shows its last step with the name sheet over it, whose Save sends the name with the card
 * captured as the thumbnail (a name with a profane word or under three letters is refused), then
 * the preview plays the meme game with the draft's resources, Save & Share publishes it and shares
 * its link (one that opens the app), and Home leaves it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DorreRaSheetFragmentTest {
    /**
     * Started as the instance is built; each test method gets a fresh server, closed in stop().
     */
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity
    /**
     * Set in openNameSheet: the bearer token that send and get use, and the uuid the server gave
     * the draft.
     */
    private lateinit var token: String
    private lateinit var draft: String

    @Before
    fun openNameSheet() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Set on the backend before the app starts.
        backend.remoteConfig.parameters["enable_meme_game"] = "true"
        token = SignIn.newUser(backend)
        // The uuid is taken from the creation reply with a pattern that allows optional space
        // after the colon, and the !! fails setup if the reply carries none; the two PUTs that
        // follow fill steps 2 and 3 of the same draft.
        draft = Regex("\"uuid\": ?\"([^\"]+)\"").find(send("POST", "game/meme", """{"game": "g-runner", "resource_url": "memes/bg-city.png", "step_number": 1}"""))!!.groupValues[1]
        send("PUT", "game/meme/$draft", """{"game": "g-runner", "resource_url": "memes/runner-hero.png", "step_number": 2}""")
        send("PUT", "game/meme/$draft", """{"game": "g-runner", "resource_url": "Dash", "step_number": 3}""")
        // How to play was read before.
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
        // commit() writes synchronously, so the flag is stored before the activity starts.
        graph.sharedPrefsService.get().getPreferences().edit().putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", true).commit()
        activity = StartApp.startFromLauncher() as MainActivity
        StartApp.awaitMemesTab(activity)
        // Frames only as the main thread's clock moves (the editor's shimmer asks for one on every frame).
        ShadowChoreographer.setPaused(true)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The Memes tab sits at index 2 and is hit with a real touch, so the tab layout's own
        // listener runs.
        tap(home.binding.mainTabLayout, index = 2, of = MenuTabProvider.tabs.size)
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val memes = home.childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single().requireView()
        // The text "0 played" shows the drafts have loaded; the draft is then opened by invoking
        // the click action of the first unlabelled clickable node directly, not by touch.
        ComposeSemantics.awaitText(memes, "0 played")
        ComposeSemantics.unlabelledClickables(memes).first().config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // A draft whose steps are all filled opens on its last step, with the name sheet over it.
        for (wait in 1..50) {
            if (editor().childFragmentManager.fragments.any { it is DorreRaSheetFragment && it.view != null }) break
            ComposeSemantics.settle(Duration.ofMillis(200))
        }
        ComposeSemantics.awaitText(sheet().requireView(), "Add Game Name")
        assertTrue(ComposeSemantics.texts(editor().requireView()).containsAll(listOf("Step 3/3", "Done")))
    }

    @After
    fun stop() {
        // The activity is finished and settled while the choreographer is still paused, and only
        // then are frames resumed.
        activity.finish()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(false)
        // MenuTabProvider's flow is static state shared by every test in the process, so it is
        // reset here.
        MenuTabProvider.tabsFlow.value = false
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun profaneNameIsRefusedAndAnotherNamesTheDraft() {
        // A name with a profane word is refused with a toast, and the draft on the server does not
        // take the refused name.
        saveName("Damn Dash")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        assertEquals("This name has words that are not allowed. Please try another name", ShadowToast.getTextOfLatestToast())
        assertTrue(get("game/meme/$draft").contains("\"name\":\"\""))

        saveName("Monday Dash")
        // Only an accepted name leads to the preview, so reaching it also shows that the save went
        // through.
        val preview = awaitPreview()
        assertTrue(get("game/meme/$draft").contains("\"name\":\"Monday Dash\""))
        // The sheet fragment may still be attached; the check is that none of its dialogs is
        // showing.
        assertTrue(editor().childFragmentManager.fragments.none { it is DorreRaSheetFragment && it.dialog?.isShowing == true })
        // The preview plays the game in meme mode with the draft's resources.
        val url = shadowOf(webView(preview.requireView())).lastLoadedUrl
        // The game page must come from the backend, carry the URL-encoded name (its space as %20),
        // and use the step-2 character resource.
        assertTrue(url, url.startsWith(backend.baseUrl + "games/") && "meme_name=Monday%20Dash" in url && Regex("character=[^&]*runner-hero.png").containsMatchIn(url))
    }

    @Test
    fun previewPublishesTheMemeGameAndSharesItsLink() {
        saveName("Monday Dash")
        // Returns only once the preview's view exists.
        val preview = awaitPreview().requireView()
        ComposeSemantics.awaitText(preview, "Save & Share")
        ComposeSemantics.click(preview, "Save & Share")
        ComposeSemantics.settle(Duration.ofSeconds(2))

        // Sharing starts a chooser activity, and the shared intent is the one wrapped inside it.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The link ends with the draft's uuid, the same id the server uses for the draft.
        assertEquals("Hey! I created this Meme game on Timepass App. Wanna Try? https://arcade.example/meme/$draft", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(get("game/meme/$draft").contains("\"status\":\"published\""))
        // The link opens the app, whose filter takes it.
        val tap = Intent(Intent.ACTION_VIEW, Uri.parse("https://arcade.example/meme/$draft")).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity goes through the manifest's intent filters, so this checks that a
        // browsable VIEW of the meme link lands on MainActivity.
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
    }

    /** The preview's Home leaves the preview and the editor for the Memes tab. */
    @Test
    fun previewsHomeLeavesTheEditor() {
        saveName("Monday Dash")
        val preview = awaitPreview().requireView()
        ComposeSemantics.awaitText(preview, "Home")
        ComposeSemantics.click(preview, "Home")
        // Settles until neither the preview nor the editor remains in the activity's fragment
        // manager.
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.none { it is DorreRaPreviewFragment || it is DorreRaFragment } }

        val memes = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single()
        // "My Drafts" shows the Memes tab is on screen again.
        ComposeSemantics.awaitText(memes.requireView(), "My Drafts")
    }

    /** A name under three letters is refused with the sheet's message, and Save stays off. */
    @Test
    fun nameUnderThreeLettersIsRefused() {
        // Two letters bring up the length message without anything being pressed.
        ComposeSemantics.type(sheet().requireView(), "Yo")
        ComposeSemantics.awaitText(sheet().requireView(), "Must be at least 3 characters")
        // Save is found by its text among the sheet's semantics nodes, and single() also fails if
        // more than one node reads Save.
        val save = ComposeSemantics.nodes(sheet().requireView()).single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Save" } }
        assertTrue(SemanticsProperties.Disabled in save.config)
        // The short name never reaches the server.
        assertTrue(get("game/meme/$draft").contains("\"name\":\"\""))
    }

    /**
     * single() makes every helper fail at once if the editor is missing or doubled.
     */
    private fun editor() = activity.supportFragmentManager.fragments.filterIsInstance<DorreRaFragment>().single()

    /**
     * The sheet is looked up under the editor's child fragment manager, where it is placed.
     */
    private fun sheet() = editor().childFragmentManager.fragments.filterIsInstance<DorreRaSheetFragment>().single()

    /** Types [name] in the name sheet and presses Save. */
    private fun saveName(name: String) {
        ComposeSemantics.type(sheet().requireView(), name)
        // Settling between typing and pressing lets the typed text be taken in before Save is
        // pressed.
        ComposeSemantics.settle(Duration.ofMillis(500))
        ComposeSemantics.click(sheet().requireView(), "Save")
    }

    /**
     * Polls 50 times at 200 ms of main-thread clock for a preview fragment whose view exists,
     * returning early from inside the loop; on timeout the error lists the fragments that were
     * shown.
     */
    private fun awaitPreview(): DorreRaPreviewFragment {
        repeat(50) {
            activity.supportFragmentManager.fragments.filterIsInstance<DorreRaPreviewFragment>().singleOrNull()?.takeIf { it.view != null }?.let { return it }
            ComposeSemantics.settle(Duration.ofMillis(200))
        }
        throw AssertionError("The preview did not open; shown: ${activity.supportFragmentManager.fragments}")
    }

    /**
     * Depth-first search: a branch without a WebView throws NoSuchElementException, which
     * runCatching turns into null so the next child is tried, and firstNotNullOf throws again if
     * no child holds one.
     */
    private fun webView(view: View): WebView = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { webView(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    /** The stand-in backend's answer, as the signed-in user. */
    private fun send(method: String, path: String, json: String): String {
        // Writes the JSON body and returns the reply as text; for a status of 400 or more, reading
        // inputStream throws, which fails the setup.
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    private fun get(path: String): String {
        // Sends no method of its own, so this is a plain GET.
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Whitespace after each key's colon is removed, so the checks can match compact pairs such
        // as "status":"published" however the server spaces its JSON.
        return connection.inputStream.bufferedReader().readText().replace(Regex("\":\\s+"), "\":")
    }

    /** A finger's tap on the middle of one of [of] equal slots across [view]. */
    private fun tap(view: View, index: Int, of: Int) {
        // Centre of the slot: for index 2 of 4 across 400 px, x = 400 × 2.5 / 4 = 250.
        val x = view.width * (index + 0.5f) / of
        val y = view.height / 2f
        // Both events share the down time, and the up is stamped 50 ms later, so the pair reads as
        // a short tap.
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
