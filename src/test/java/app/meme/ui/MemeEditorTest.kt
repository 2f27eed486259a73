package app.meme.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.belbezo.ui.MemeBottomSheet
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Jobs 75, 67, 68 and 70: a signed-in user who opens the Memes tab for the first time reads how to
 * play; its Got it opens the template picker, whose Try me opens the step editor on the template;
 * the background step's resource is picked in the selection sheet (from the step's options, or
 * from what the user used before) and Next saves it on a new draft meme game.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MemeEditorTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity
    private lateinit var token: String

    @Before
    fun openMemesTab() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        MenuTabProvider.tabsFlow.value = true
        token = SignIn.newUser(backend)
        // On Wi-Fi: the how-to-play sheet shows only over Wi-Fi or cellular.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun stop() {
        activity.finish()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        MenuTabProvider.tabsFlow.value = false
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun start() {
        activity = StartApp.startFromLauncher() as MainActivity
        val tabs = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.mainTabLayout
        tap(tabs, index = 2, of = MenuTabProvider.tabs.size)
        StartApp.settle(Duration.ofSeconds(1))
    }

    private inline fun <reified T : Fragment> shown(): T = activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Settles until a [T] shows, for at most ten seconds of the main thread's clock. */
    private inline fun <reified T : Fragment> awaitShown(): T {
        repeat(100) {
            activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.view?.let { return it.let { _ -> shown<T>() } }
            val t = System.nanoTime()
            ComposeSemantics.settle(Duration.ofMillis(100))
            println("DEBUG settle100 ${T::class.simpleName} took ${(System.nanoTime() - t) / 1000000} ms")
        }
        throw AssertionError("${T::class.simpleName} not shown; shown: ${activity.supportFragmentManager.fragments}")
    }

    /** From the how-to-play sheet's Got it to the editor of the picker's first template. */
    private fun openEditor(): View {
        ComposeSemantics.awaitText(awaitShown<MemeBottomSheet>().requireView(), "Got it")
        ComposeSemantics.click(shown<MemeBottomSheet>().requireView(), "Got it")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val picker = awaitShown<app.belbezo.DorreRaFragment>().requireView()
        ComposeSemantics.awaitText(picker, "Runner")
        ComposeSemantics.click(picker, "Try me")
        return awaitShown<DorreRaFragment>().requireView()
    }

    @Test
    fun howToPlayLeadsToTheTemplatePickerAndTryMeToTheEditor() {
        start()
        val editor = openEditor()
        val texts = ComposeSemantics.texts(editor)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pick a background", "Step 1/3", "Add", "Next")))
        // A step without its resource cannot be left forwards.
        val next = ComposeSemantics.nodes(editor).single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Next" } }
        assertTrue(SemanticsProperties.Disabled in next.config)
    }

    @Test
    fun pickedBackgroundIsSavedOnANewDraftAndOfferedAgainLater() {
        start()
        var editor = openEditor()
        ComposeSemantics.click(editor, "Add")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val sheet = shown<MemeImageSelectionFragment>().requireView()
        assertTrue(ComposeSemantics.texts(sheet).contains("Choose Pick a background"))
        // The step's options: City, then Beach.
        ComposeSemantics.unlabelledClickables(sheet)[1].let { it.config[SemanticsActions.OnClick].action!!.invoke() }
        ComposeSemantics.settle(Duration.ofSeconds(2))
        ComposeSemantics.click(editor, "Next")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        assertTrue(ComposeSemantics.texts(editor).contains("Step 2/3"))
        val drafts = get("game/meme-category/draft")
        assertTrue(drafts, drafts.contains("memes/bg-beach.png"))

        // A new meme game's background step offers the resource used before.
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val picker = shown<app.belbezo.DorreRaFragment>().requireView()
        ComposeSemantics.click(picker, "Try me")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        editor = shown<DorreRaFragment>().requireView()
        ComposeSemantics.click(editor, "Add")
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val again = activity.supportFragmentManager.fragments.filterIsInstance<MemeImageSelectionFragment>().last().requireView()
        ComposeSemantics.awaitText(again, "Previously used")
        assertEquals(3, ComposeSemantics.unlabelledClickables(again).size)
    }

    /** The stand-in backend's answer to a GET, as the signed-in user. */
    private fun get(path: String): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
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
