package app.friends2

import app.di.AppComponent
import app.dialogs.HomeFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.api.responses.social.UpdateFriendRequestBody
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.composeTexts
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 28: player0001 has a friend (player0003, whose request they accepted) and a request from
 * player0002. From the running app the Friends tab shows the request and the friend among the
 * online friends.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FriendsFragmentTest {
    private val backend = TimepassBackend().start()
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
    private lateinit var activity: MainActivity

    @Before
    fun signIn() = runBlocking(Dispatchers.IO) {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val me = SignIn.newUser(backend, "9000000001")
        SignIn.newUser(backend, "9000000002")
        graph.timepassApi.get().sendFriendRequest("player0001")
        SignIn.newUser(backend, "9000000003")
        graph.timepassApi.get().sendFriendRequest("player0001")
        graph.sharedPrefsService.get().setAccessToken(me)
        graph.timepassApi.get().respondToFriendRequest("player0003", UpdateFriendRequestBody("ACCEPTED"))
        Unit
    }

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    private fun openFriendsTab(): FriendsFragment {
        activity = StartApp.startFromLauncher() as MainActivity
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.onTabClick(2, false)
        StartApp.settle(Duration.ofSeconds(2))
        return home.childFragmentManager.fragments.filterIsInstance<FriendsFragment>().single()
    }

    @Test
    fun friendsTabShowsFriendsAndRequests() {
        val tab = openFriendsTab()
        StartApp.settle(Duration.ofSeconds(2))
        val texts = composeTexts(tab.requireView())
        assertTrue(texts.toString(), texts.contains("Friend Requests (1)"))
        assertTrue(texts.toString(), texts.contains("player0002"))
        assertTrue(texts.toString(), texts.contains("Online (1)"))
    }
}
