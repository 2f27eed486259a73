package app.meme.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.belbezo.ui.BelbeZoFragment
import app.belbezo.ui.MemeBottomSheet
import app.dorrera.preview.DorreRaPreviewFragment
import app.di.AppComponent
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import dorrera.ui.MemeImageSelectionFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A signed-in user who opens the Memes tab for the first time reads
 * how to play; its Got it opens the template picker, whose Try me opens the step editor on the
 * template. A draft's background step takes a resource picked in the selection sheet, from the
 * step's options or from those the user used before, and Next saves it on the draft; an audio
 * step plays its tune and picks another from its list; the draft's editor is left from its first
 * step once the user confirms, or from its preview's Home, for the Memes tab, which shows the draft.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MemeEditorTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity
    private lateinit var token: String

    @Before
    fun signIn() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // Published on Remote Config's console: the app's fetch at start turns the Memes tab on.
        backend.remoteConfig.parameters["enable_meme_game"] = "true"
        token = SignIn.newUser(backend)
        // On Wi-Fi: the how-to-play sheet shows only over Wi-Fi or cellular.
        StartApp.onWifi()
        // Frames only as the main thread's clock moves: the editor's shimmer asks for a frame on
        // every frame, which Robolectric would otherwise give at once, and forever.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        activity.finish()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        MenuTabProvider.tabsFlow.value = false
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** The app from its launcher, on the Memes tab. */
    private fun start() {
        activity = StartApp.startFromLauncher() as MainActivity
        StartApp.awaitMemesTab(activity)
        tap(home().binding.mainTabLayout, index = 2, of = MenuTabProvider.tabs.size)
        StartApp.settle(Duration.ofSeconds(1))
    }

    private fun home() = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private inline fun <reified T : Fragment> shown(): T = activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    /** Settles until a [T] shows, for at most ten seconds of the main thread's clock. */
    private inline fun <reified T : Fragment> awaitShown(): T {
        repeat(50) {
            if (activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.view != null) return shown()
            ComposeSemantics.settle(Duration.ofMillis(200))
        }
        throw AssertionError("${T::class.simpleName} not shown; shown: ${activity.supportFragmentManager.fragments}")
    }

    @Test
    fun howToPlayLeadsToTheTemplatePickerAndTryMeToTheEditor() {
        start()
        val sheet = awaitShown<MemeBottomSheet>().requireView()
        ComposeSemantics.awaitText(sheet, "Got it")
        ComposeSemantics.click(sheet, "Got it")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val picker = awaitShown<app.belbezo.DorreRaFragment>().requireView()
        ComposeSemantics.awaitText(picker, "Runner")
        ComposeSemantics.click(picker, "Try me")
        val editor = awaitShown<DorreRaFragment>().requireView()
        val texts = ComposeSemantics.texts(editor)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pick a background", "Step 1/3", "Add", "Next")))
        // A step without its resource cannot be left forwards.
        val next = ComposeSemantics.nodes(editor).single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Next" } }
        assertTrue(SemanticsProperties.Disabled in next.config)
        activity.supportFragmentManager.popBackStackImmediate()
    }

    @Test
    fun draftsStepTakesAResourcePickedFromItsOptionsOrUsedBefore() {
        val uuid = openDraft("g-runner", "memes/bg-city.png")
        val editor = editor()
        ComposeSemantics.awaitText(editor, "Change")
        ComposeSemantics.click(editor, "Change")
        val sheet = awaitShown<MemeImageSelectionFragment>().requireView()
        ComposeSemantics.awaitText(sheet, "Previously used")
        assertTrue(ComposeSemantics.texts(sheet).contains("Choose Pick a background"))
        // The step's options, City and Beach, then the City used before.
        val tiles = ComposeSemantics.unlabelledClickables(sheet)
        assertEquals(3, tiles.size)
        tiles[1].config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.click(editor, "Next")
        ComposeSemantics.awaitText(editor, "Step 2/3")
        assertTrue(get("game/meme/$uuid").contains("memes/bg-beach.png"))
    }

    /** An audio step shows the tune that plays; its list picks another, which Done saves. */
    @Test
    fun audioStepListsItsTunesPlaysAndPicksOne() {
        val draft = openDraft("g-memory", "memes/bg-wood.png")
        ComposeSemantics.awaitText(editor(), "Pick a table added")
        ComposeSemantics.click(editor(), "Next")
        ComposeSemantics.awaitText(editor(), "Step 2/2")
        // The step's default tune, in the player.
        ComposeSemantics.awaitText(editor(), "Chill")
        assertTrue(ComposeSemantics.texts(editor()).contains("Lofi Lab"))
        ComposeSemantics.click(editor(), "Add")
        val sheet = awaitShown<MemeImageSelectionFragment>().requireView()
        ComposeSemantics.awaitText(sheet, "Party")
        ComposeSemantics.click(sheet, "Party")
        ComposeSemantics.awaitText(editor(), "Beat Box")
        val player = graph().exoPlayer.get()
        assertEquals("memes/party.mp3", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)

        ComposeSemantics.click(editor(), "Done")
        ComposeSemantics.settleUntil { get("game/meme/$draft").contains("memes/party.mp3") }
        assertTrue(get("game/meme/$draft").contains("memes/party.mp3"))
    }

    /** The background step's bar offers the camera; the audio step's, whose tunes are only listed, does not. */
    @Test
    fun audioStepsBarOffersNoCamera() {
        openDraft("g-memory", "memes/bg-wood.png")
        ComposeSemantics.awaitText(editor(), "Pick a table added")
        assertTrue(ComposeSemantics.nodes(editor()).any { "Camera" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        ComposeSemantics.click(editor(), "Next")
        ComposeSemantics.awaitText(editor(), "Chill")
        assertTrue(ComposeSemantics.nodes(editor()).none { "Camera" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
    }

    /**
     * A new meme game from the template picker, its first step saved (a draft):
     * the bar's back arrow goes back a step, then on the first step asks and leaves; back on the
     * Memes tab, the draft shows in My Drafts.
     */
    @Test
    fun draftsEditorIsLeftFromItsFirstStep() {
        ComposeSemantics.click(openPicker(), "Try me")
        pickTheFirstOption("Step 1/3")
        ComposeSemantics.click(editor(), "Next")
        ComposeSemantics.awaitText(editor(), "Step 2/3")
        backArrow()
        ComposeSemantics.awaitText(editor(), "Step 1/3")
        backArrow()
        val ask = ComposeSemantics.awaitWindow("Are you sure you want to exit?")
        assertTrue(ComposeSemantics.texts(ask).contains("Your Meme game will be saved in drafts."))
        ComposeSemantics.click(ask, "Yes, Exit anyway")
        ComposeSemantics.settleUntil { activity.supportFragmentManager.fragments.none { it is DorreRaFragment } }

        activity.onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.awaitText(memesTab(), "My Drafts")
    }

    /**
     * A new meme game from the template picker, named; its preview's Home leaves
     * the preview, the editor and the picker for the Memes tab, which shows the draft; reopened,
     * the draft's audio step names its tune.
     */
    @Test
    fun previewsHomeLeavesThePickerForTheMemesTab() {
        val picker = openPicker()
        // The picker lists the templates in the backend's order: Runner, then Memory.
        ComposeSemantics.nodes(picker).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Try me" } }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        pickTheFirstOption("Pick a table")
        ComposeSemantics.click(editor(), "Next")
        // A tune from the audio step's list; Done saves it and opens the name sheet.
        ComposeSemantics.awaitText(editor(), "Step 2/2")
        ComposeSemantics.click(editor(), "Add")
        ComposeSemantics.awaitText(awaitShown<MemeImageSelectionFragment>().requireView(), "Party")
        ComposeSemantics.click(shown<MemeImageSelectionFragment>().requireView(), "Party")
        ComposeSemantics.awaitText(editor(), "Beat Box")
        // The bar's button drops a tap that follows the last (Next) within 300 ms, as a person's would not.
        Thread.sleep(350)
        ComposeSemantics.click(editor(), "Done")
        ComposeSemantics.settleUntil { shown<DorreRaFragment>().childFragmentManager.fragments.any { it is dorrera.ui.DorreRaSheetFragment && it.view != null } }
        val nameSheet = shown<DorreRaFragment>().childFragmentManager.fragments.filterIsInstance<dorrera.ui.DorreRaSheetFragment>().single().requireView()
        ComposeSemantics.type(nameSheet, "Tea Time")
        ComposeSemantics.settle(Duration.ofMillis(500))
        ComposeSemantics.click(nameSheet, "Save")
        val preview = awaitShown<DorreRaPreviewFragment>().requireView()
        ComposeSemantics.awaitText(preview, "Home")
        ComposeSemantics.click(preview, "Home")
        ComposeSemantics.settleUntil {
            activity.supportFragmentManager.fragments.none { it is DorreRaPreviewFragment || it is DorreRaFragment || it is app.belbezo.DorreRaFragment }
        }

        ComposeSemantics.awaitText(memesTab(), "My Drafts")
        // Reopened from My Drafts, its audio step shows the saved tune's name and artist.
        ComposeSemantics.awaitText(memesTab(), "0 played")
        ComposeSemantics.unlabelledClickables(memesTab()).first().config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.awaitText(editor(), "Step 2/2")
        ComposeSemantics.awaitText(editor(), "Party")
        assertTrue(ComposeSemantics.texts(editor()).contains("Beat Box"))
    }

    private fun graph() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent

    private fun editor() = awaitShown<DorreRaFragment>().requireView()

    private fun memesTab() = home().childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single().requireView()

    /** The template picker, from the Memes tab's Create now (how to play was read before). */
    private fun openPicker(): View {
        graph().sharedPrefsService.get().getPreferences().edit().putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", true).commit()
        start()
        ComposeSemantics.awaitText(memesTab(), "Create now")
        ComposeSemantics.click(memesTab(), "Create now")
        val picker = awaitShown<app.belbezo.DorreRaFragment>().requireView()
        ComposeSemantics.awaitText(picker, "Memory")
        return picker
    }

    /** Once the editor shows [step], its Add opens the selection sheet, where the first option is picked. */
    private fun pickTheFirstOption(step: String) {
        ComposeSemantics.awaitText(editor(), step)
        ComposeSemantics.click(editor(), "Add")
        val sheet = awaitShown<MemeImageSelectionFragment>().requireView()
        ComposeSemantics.settleUntil { ComposeSemantics.unlabelledClickables(sheet).isNotEmpty() }
        ComposeSemantics.unlabelledClickables(sheet).first().config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(1))
    }

    /** The editor bar's back arrow, above the template. */
    private fun backArrow() =
        ComposeSemantics.unlabelledClickables(editor()).first { it.boundsInRoot.top < 100f }.config[SemanticsActions.OnClick].action!!.invoke()

    /** A draft of [game]'s template with its first step's [resource], opened from My drafts; its uuid. */
    private fun openDraft(game: String, resource: String): String {
        val draft = post("game/meme", """{"game": "$game", "resource_url": "$resource", "step_number": 1}""")
        // How to play was read before.
        graph().sharedPrefsService.get().getPreferences().edit().putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", true).commit()
        start()
        val memes = memesTab()
        // The My drafts row comes first; its card (a picture) opens the draft in the editor.
        ComposeSemantics.awaitText(memes, "0 played")
        ComposeSemantics.unlabelledClickables(memes).first().let { it.config[SemanticsActions.OnClick].action!!.invoke() }
        return Regex("\"uuid\": ?\"([^\"]+)\"").find(draft)!!.groupValues[1]
    }

    /** The stand-in backend's answer to a GET, as the signed-in user. */
    private fun get(path: String): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    /** The stand-in backend's answer to a POST of [json], as the signed-in user. */
    private fun post(path: String, json: String): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** A finger's tap on the middle of one of [of] equal slots across [view]. */
    private fun tap(view: View, index: Int, of: Int) {
        val x = view.width * (index + 0.5f) / of
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
