package app.payments

import android.content.Intent
import android.net.Uri
import app.ui.compose.UiState
import app.webview.GameFragment
import backend.TimepassBackend
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import deeplink.route.DeepLinkDestination
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 83: a shared link reaches MainActivity through the manifest's filter; Firebase hands over
 * the link that the dynamic link stands for, and the game it names opens once the splash has
 * played.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DynamicLinkHandlerTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** Taps a shared dynamic link that stands for [link] and lets the app start from it. */
    private fun open(link: String): MainActivity {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val tapped = Intent(Intent.ACTION_VIEW, Uri.parse("https://arcade.example/s/x7Yz")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(tapped, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, handler)
        // What Play services puts in the intent once it has resolved the dynamic link.
        val data = DynamicLinkData(tapped.dataString, link, 0, 0L, null, null)
        SafeParcelableSerializer.serializeToIntentExtra(data, tapped, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        val activity = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        StartApp.settle(Duration.ofSeconds(4))
        return activity
    }

    @Test
    fun sharedLinkOpensItsGame() {
        val activity = open("https://arcade.example/2048")
        val game = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        assertEquals("2048", game.game?.slug)
        assertEquals("Deep Link", game.gameFrom)
    }

    /** A premium game stays closed; its route waits, with the reason, for the login prompt. */
    @Test
    fun premiumGameLinkOpensNoGame() {
        val activity = open("https://arcade.example/sudoku")
        assertTrue(activity.supportFragmentManager.fragments.none { it is GameFragment })
        val route = (activity.baseViewModel.routeState.value as UiState.SuccessState<DeepLinkDestination?>).data
        assertEquals("To access premium games", route?.accessReason())
    }
}
