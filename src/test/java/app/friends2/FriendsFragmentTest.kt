package app.friends2

import app.di.AppComponent
import app.dialogs.HomeFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.api.responses.social.UpdateFriendRequestBody
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.composeTexts
import com.syvalix.timepass.clickText
import app.friends.profile.FriendsProfileFragment
import app.friends.search.FriendsSearchFragment
import app.di.fragment.FriendRequestsFragment
import app.invitefriends.InviteFriendsFragment
import app.webview.GameFragment
import com.syvalix.timepass.api.responses.bulkPlayGame.request.BulkPlayGameApiRequest
import com.syvalix.timepass.api.responses.bulkPlayGame.request.GameUpdate
import android.Manifest
import android.content.Intent
import deeplink.route.DeepLinkDestination
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * player0001 has a friend (player0003, whose request they accepted) and a request
 * from player0002. From the running app the Friends tab shows the request
 * and the friend among the online friends, and leads to the other jobs.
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
        // player0003 has played 2048 three times: their most-played game.
        graph.timepassApi.get().bulkUpdatePlayHistory(BulkPlayGameApiRequest(listOf(GameUpdate("g-2048", "2026-12-13T10:00:00Z", 3))))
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
        val tab = home.childFragmentManager.fragments.filterIsInstance<FriendsFragment>().single()
        // The request's card comes with its own answer, late on a busy machine.
        ComposeSemantics.settleUntil { composeTexts(tab.requireView()).contains("player0002") }
        return tab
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

    /** Two online friends with the same name each get their card in the online row. */
    @Test
    fun onlineFriendsWithTheSameNameBothShow() {
        runBlocking(Dispatchers.IO) {
            SignIn.newUser(backend, "9000000004")
            graph.timepassApi.get().sendFriendRequest("player0001")
            SignIn.newUser(backend, "9000000001")
            graph.timepassApi.get().respondToFriendRequest("player0004", UpdateFriendRequestBody("ACCEPTED"))
        }
        backend.users.values.filter { it.socialId in setOf("player0003", "player0004") }.forEach { it.name = "Asha" }
        val tab = openFriendsTab()
        // Each shows in the online row and in the friends list below it.
        ComposeSemantics.settleUntil { composeTexts(tab.requireView()).count { it == "Asha" } == 4 }
        assertEquals(4, composeTexts(tab.requireView()).count { it == "Asha" })
    }

    /** The request's card in the tab's strip accepts it; the server then lists both as friends. */
    @Test
    fun acceptsARequestFromTheStrip() {
        val tab = openFriendsTab()
        val accept = composeRoots(tab.requireView()).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Accept Friend Request") == true }
        accept.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(Duration.ofSeconds(2))
        val friends = runBlocking(Dispatchers.IO) { graph.timepassApi.get().getFriendList(1, 10).body()!!.data }
        assertEquals(listOf("player0003", "player0002"), friends.map { it.socialId })
        assertTrue(composeTexts(tab.requireView()).none { it.startsWith("Friend Requests") })
    }

    /** A tap on the online friend opens their profile, whose most-played game opens. */
    @Test
    fun opensAnOnlineFriendsProfileAndTheirMostPlayedGame() {
        val tab = openFriendsTab()
        clickText(tab.requireView(), "")
        StartApp.settle(Duration.ofSeconds(2))
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<FriendsProfileFragment>().single()
        val texts = composeTexts(profile.requireView())
        assertTrue(texts.toString(), texts.contains("@player0003"))
        // Its share sends the profile's link, which a phone hands to the app (the manifest's filter)
        // and which the app's own link parser opens as that profile (DynamicLinkHandlerTest opens one).
        ComposeSemantics.click(profile.requireView(), "Share player0003's profile")
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last())).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        assertEquals(DeepLinkDestination.Profile("player0003"), DeepLinkDestination.fromUrl(link.dataString))
        ComposeSemantics.awaitText(profile.requireView(), "2048")
        ComposeSemantics.click(profile.requireView(), "2048")
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals("g-2048", activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single().gameId)
    }

    /**
     * The search bar opens the user search, which suggests the player who is no friend yet
     * and answers a query that matches nobody.
     */
    @Test
    fun opensUserSearch() {
        val tab = openFriendsTab()
        clickText(tab.requireView(), "Search and add friends")
        StartApp.settle(Duration.ofSeconds(2))
        val search = activity.supportFragmentManager.fragments.filterIsInstance<FriendsSearchFragment>().single().requireView()
        ComposeSemantics.awaitText(search, "@player0002")
        assertTrue(ComposeSemantics.texts(search).none { "player0003" in it })
        // A search that matches nobody says so, with the query.
        ComposeSemantics.type(search, "xqzw")
        ComposeSemantics.awaitText(search, "No results for xqzw")
    }

    /** A search with more hits than a page lists them all as the results scroll. */
    @Test
    fun userSearchLoadsItsNextPage() {
        // player0002 to player0013: twelve hits for "player", ten to a page.
        (4..13).forEach { SignIn.newUser(backend, "90000000%02d".format(it)) }
        SignIn.newUser(backend, "9000000001")
        val tab = openFriendsTab()
        clickText(tab.requireView(), "Search and add friends")
        StartApp.settle(Duration.ofSeconds(2))
        val search = activity.supportFragmentManager.fragments.filterIsInstance<FriendsSearchFragment>().single().requireView()
        ComposeSemantics.type(search, "player")
        val hits = (2..13).map { "@player00%02d".format(it) }
        val seen = mutableSetOf<String>()
        ComposeSemantics.settleUntil(30) {
            seen += ComposeSemantics.texts(search)
            ComposeSemantics.nodes(search).first { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            seen.containsAll(hits)
        }
        assertEquals(hits, hits.filter { it in seen })
    }

    /** A next page of the user search that fails to load offers its retry at the list's end. */
    @Test
    fun userSearchOffersARetryWhenItsNextPageFails() {
        // player0002 to player0023: twenty-two hits for "player", ten to a page.
        (4..23).forEach { SignIn.newUser(backend, "90000000%02d".format(it)) }
        SignIn.newUser(backend, "9000000001")
        val tab = openFriendsTab()
        clickText(tab.requireView(), "Search and add friends")
        StartApp.settle(Duration.ofSeconds(2))
        val search = activity.supportFragmentManager.fragments.filterIsInstance<FriendsSearchFragment>().single().requireView()
        ComposeSemantics.type(search, "player")
        ComposeSemantics.settleUntil { ComposeSemantics.texts(search).any { it.startsWith("@player") } }
        // The first two pages are in; the phone then loses the server.
        ComposeSemantics.settle(Duration.ofSeconds(2))
        val icons = ComposeSemantics.unlabelledClickables(search).size
        backend.close()
        // The retry is an icon button, the only one below the search bar's.
        ComposeSemantics.settleUntil(30) {
            ComposeSemantics.nodes(search).first { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
            ComposeSemantics.unlabelledClickables(search).size > icons
        }
        assertEquals(icons + 1, ComposeSemantics.unlabelledClickables(search).size)
    }

    /** The requests' header offers View all, which opens the requests screen. */
    @Test
    fun opensTheRequestsFromViewAll() {
        val tab = openFriendsTab()
        clickText(tab.requireView(), "View all")
        StartApp.settle(Duration.ofSeconds(2))
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<FriendRequestsFragment>().size)
    }

    /** The top bar's invite button opens the invite screen, which first asks for the contacts. */
    @Test
    fun opensInviteFriends() {
        val tab = openFriendsTab()
        clickText(tab.requireView(), "Invite Friends")
        StartApp.settle(Duration.ofSeconds(2))
        val invite = activity.supportFragmentManager.fragments.filterIsInstance<InviteFriendsFragment>().single()
        val texts = composeTexts(invite.requireView())
        assertTrue(texts.toString(), texts.contains("Contacts permission needed"))
    }

    /**
     * With the contacts readable, the invite screen sends them to the server
     * (ContactsSyncWorker) and then lists the contact who is on the app, under the share row.
     */
    @Test
    fun contactsOnTheAppShowOnceTheContactsAreSynced() {
        val app = RuntimeEnvironment.getApplication()
        // The phone book holds player0002's number; the app may read it.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Robolectric leaves the process unnamed, which WorkManager takes for a secondary process.
        app.applicationInfo.processName = app.packageName
        val tab = openFriendsTab()
        clickText(tab.requireView(), "Invite Friends")
        StartApp.settle(Duration.ofSeconds(2))
        val invite = activity.supportFragmentManager.fragments.filterIsInstance<InviteFriendsFragment>().single().requireView()
        // The list, its heading's count and the phone book's invites settle one after the other.
        ComposeSemantics.settleUntil {
            ComposeSemantics.texts(invite).let { it.containsAll(listOf("@player0002", "Contacts on Timepass (1)")) && "Asha" !in it }
        }
        val texts = ComposeSemantics.texts(invite)
        assertTrue(texts.toString(), texts.containsAll(listOf("@player0002", "Contacts on Timepass (1)", "Share via", "Copy link")))
        // A contact who is on the app is not offered an SMS invite as well.
        assertTrue(texts.toString(), "Asha" !in texts)
    }

    /**
     * A phone book of one contact, saved without its country code, as the device's contacts
     * provider answers the app's query.
     */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>(1, "Asha", "90000-00002")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
