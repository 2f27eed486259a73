/*
 * Checks that a game downloaded in one language is fetched and stored again in the language set
 * before the next start. The first activity downloads 2048 from the offline list and polls until
 * both the preloaded-ids preference and the repository hold it. The test then writes the new
 * language with the changed flag and starts the app again. Finally it polls the repository for the
 * copy in that language until it is marked played once.
 */
package app.events

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import app.downloads2.DownloadsFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The language change's reload of the downloaded games (GetGamesByUuidsContinuation): the next
 * start fetches them in the new language, stores them again and keeps them on the offline list.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LanguageReloadTest {
    private val backend = TimepassBackend().start()

    @Before
    fun online() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        StartApp.onWifi()
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** The stored copy of [uuid] (in [language] when given), or null while there is none. */
    private fun stored(activity: MainActivity, uuid: String, language: String? = null): Game? = runBlocking {
        val repository = activity.baseViewModel.svgRepository
        // With no language, the repository's single-argument lookup is used. The 200 ms bound
        // turns a flow that has not emitted yet into null, so settleUntil can keep polling without
        // hanging.
        withTimeoutOrNull(200) { (if (language == null) repository.observeGame(uuid) else repository.observeGame(uuid, language)).first() }
    }

    @Test
    fun downloadedGameIsStoredAgainInTheNewLanguage() {
        val first = StartApp.startFromLauncher() as MainActivity
        ComposeSemantics.awaitText(first.window.decorView, "Offline")
        ComposeSemantics.click(first.window.decorView, "Offline")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // The downloads screen is expected to be the last fragment added after the Offline tap;
        // the cast fails the test otherwise.
        val downloads = (first.supportFragmentManager.fragments.last() as DownloadsFragment).requireView()
        ComposeSemantics.awaitText(downloads, "2048")
        // 2048, the first row: its download button.
        ComposeSemantics.unlabelledClickables(downloads).first().config[SemanticsActions.OnClick].action!!.invoke()
        // Downloaded: among the downloaded games, and stored as the downloads screen lists it.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("syvalix", Context.MODE_PRIVATE)
        // Both must hold, the id in the preference and the stored game, because one can be written
        // before the other.
        ComposeSemantics.settleUntil { "g-2048" in prefs.getStringSet("PRELOADED_GAME_IDS", emptySet())!! && stored(first, "g-2048") != null }
        assertNotNull(stored(first, "g-2048"))

        // commit writes synchronously, so the next start already reads hi and the changed flag.
        prefs.edit().putString("LANGUAGE_KEY", "hi").putBoolean("IS_APP_LANGUAGE_CHANGED", true).commit()
        val next = StartApp.startFromLauncher() as MainActivity
        // Stored first, then marked played once (GetGamesByUuidsContinuation): two writes, late on a busy machine.
        ComposeSemantics.settleUntil { stored(next, "g-2048", "hi")?.playedOnce == true }
        assertEquals(true, stored(next, "g-2048", "hi")?.playedOnce)
    }
}
