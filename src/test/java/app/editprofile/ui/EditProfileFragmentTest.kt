/*
 * Drives the profile editor through its semantics tree as a user would. openEditor starts the app,
 * opens the profile tab and taps the pencil, then the tests fill fields through SetText actions
 * and press Save through its OnClick action. Every test gets its own backend, two signed-up users
 * and a system property that points the app at that backend. The property is cleared afterwards so
 * no later test inherits the address.
 */
package app.editprofile.ui

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import app.dialogs.MenuTabProvider
import app.fragment.ProfileFragment
import app.dialogs.HomeFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * player0041 opens the editor from the profile tab's pencil, gives a name, a social id
 * (the one player0042 holds is refused), a free avatar and a year of birth, and saves; the profile
 * tab and a fresh sign-in show them.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class EditProfileFragmentTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own backend and closes
     * it in stop.
     */
    private val backend = TimepassBackend().start()
    /**
     * This is a getter, so each use reads the component from the application that is current at
     * the time of the call.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    @Before
    fun signIn() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend, "9000000042")
        // The editor is expected to open for this later sign-up, since awaitText waits for
        // @player0041, so it must come after the user whose id is refused.
        SignIn.newUser(backend, "9000000041")
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun profileTab(): View =
        home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()

    /** The editor, opened by the pencil beside the name on the profile tab. */
    private fun openEditor(): View {
        activity = StartApp.startFromLauncher() as MainActivity
        home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.onTabClick(if (MenuTabProvider.isMemeTabEnabled()) 4 else 3, false)
        ComposeSemantics.settle(Duration.ofSeconds(2))
        // Waiting for the handle means the profile has loaded, so the name and the pencil are laid
        // out before their bounds are read.
        ComposeSemantics.awaitText(profileTab(), "@player0041")
        val nodes = ComposeSemantics.nodes(profileTab())
        val name = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Guest" } == true }.boundsInRoot
        // The pencil has no label, so it is found by position beside the Guest placeholder. It is
        // the first unlabelled clickable at or right of the name's right edge whose vertical
        // centre is within 20 px of the name's. For a name centred at y 300, a pencil at 312 is
        // taken and one at 325 is not.
        val pencil = ComposeSemantics.unlabelledClickables(profileTab())
            .first { it.boundsInRoot.left >= name.right && abs(it.boundsInRoot.center.y - name.center.y) < 20 }
        pencil.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(2))
        return activity.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().single().requireView()
    }

    /**
     * These are the editable nodes in layout order; the tests treat index 0 as the name and index
     * 1 as the social id.
     */
    private fun fields(view: View) = ComposeSemantics.nodes(view).filter { SemanticsActions.SetText in it.config }

    private fun typeSocialId(view: View, socialId: String) {
        fields(view)[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(socialId))
        // This gives any availability check started by the new id time to answer before the caller
        // reads the status text.
        ComposeSemantics.settle(Duration.ofSeconds(2))
    }

    /**
     * Both the Save text and a click action are required, so a plain label reading Save is not
     * taken for the button.
     */
    private fun saveButton(view: View): SemanticsNode = ComposeSemantics.nodes(view)
        .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Save" } == true && SemanticsActions.OnClick in it.config }

    @Test
    fun savesNameSocialIdAvatarAndYear() {
        val editor = openEditor()
        fields(editor)[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Asha"))
        typeSocialId(editor, "asha2024")
        ComposeSemantics.awaitText(editor, "Available")
        // The free avatars are the first row that scrolls sideways; the second one is picked.
        val avatars = ComposeSemantics.nodes(editor).filter {
            SemanticsActions.OnClick in it.config && it.parent?.config?.contains(SemanticsProperties.HorizontalScrollAxisRange) == true
        }
        avatars[1].config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.click(editor, "Year of birth")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // The year picker opens in a window of its own, so it is found among all windows by a year
        // it lists rather than inside the editor.
        val sheet = ComposeSemantics.windows().first { ComposeSemantics.texts(it).contains("1963") }
        ComposeSemantics.click(sheet, "1963")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        saveButton(editor).config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(2))

        assertEquals("Updated Profile", ShadowToast.getTextOfLatestToast())
        // The tab loads the saved profile again once it is stored, after a few calls in a row.
        ComposeSemantics.awaitText(profileTab(), "@asha2024", seconds = 60)
        assertTrue(ComposeSemantics.texts(profileTab()).contains("Asha"))
        // A new sign-in for the same number returns a fresh token, so the profile below is read
        // straight from the server rather than from the app.
        val token = SignIn.newUser(backend, "9000000041")
        val user = runBlocking(Dispatchers.IO) { graph.timepassApi.get().getProfile(token).body()!!.data }
        assertEquals(listOf("Asha", "asha2024", backend.baseUrl + "avatars/free-2.png", 1963),
            listOf(user.name, user.socialId, user.avatar, user.year_of_birth))
    }

    @Test
    fun refusesASocialIdAnotherUserHolds() {
        val editor = openEditor()
        typeSocialId(editor, "player0042")
        ComposeSemantics.awaitText(editor, "Username not available")
        assertTrue(SemanticsProperties.Disabled in saveButton(editor).config)
    }

    @Test
    fun refusesAnIdWithSpaces() {
        val editor = openEditor()
        typeSocialId(editor, "asha 2024")
        assertTrue(ComposeSemantics.texts(editor).any { it.startsWith("Invalid Username") })
        assertTrue(SemanticsProperties.Disabled in saveButton(editor).config)
        // The id is refused before any server check, so the availability status never appears.
        assertFalse(ComposeSemantics.texts(editor).contains("Checking availability..."))
    }
}
