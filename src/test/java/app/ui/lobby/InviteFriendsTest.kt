/*
 * Tests the lobby's invites against a fresh test backend, with each test signing in a host and
 * opening a Ludo room. OtherPhone calls act as a second user: they become the host's friend, then
 * read the notifications the invite leaves. The first test taps the sheet's Invite and checks the
 * toast, the row's "Sent" and the friend's notification. The last test gathers the sheet's texts
 * while scrolling it, until every one of eleven friends has appeared.
 */
package app.ui.lobby

import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.SignIn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * From the lobby's invite tile the host invites a friend into the room; the invite reaches
 * the friend's notifications, and the friend's row shows it sent.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class InviteFriendsTest {
    /**
     * Each test instance starts its own backend, and stop closes it after the test.
     */
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        // Cleared so that no later test finds the URL of this closed backend.
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun invitesAFriendIntoTheRoom() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val token = SignIn.newUser(backend, "9876543210")
        val friend = OtherPhone(backend, "9123456780", "Ravi")
        // The friend asks player3210 for friendship, and the host's token accepts it, so they are
        // friends before the room exists.
        friend.call("POST", "social/send-friend-request/player3210", emptyMap())
        friend.call("POST", "social/friend-request/${friend.socialId}", mapOf("status" to "ACCEPTED"), token)

        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        ComposeSemantics.click(lobby.requireView(), "Invite")
        val sheet = lobby.inviteMultiplayerSheetFragment
        // Waits until the sheet's own view shows an Invite, which is the friend's row; the lobby's
        // Invite tile lies outside that view.
        Room.await("the friend in the invite sheet") { sheet.view?.let { "Invite" in ComposeSemantics.texts(it) } == true }
        ComposeSemantics.click(sheet.requireView(), "Invite")
        Room.await("the invite sent") { ShadowToast.getTextOfLatestToast() == "Room invitation sent" }
        Room.await("the row marked sent") { "Sent" in ComposeSemantics.texts(sheet.requireView()) }

        // Read as the friend: the first page, ten to a page.
        val notifications = friend.call("GET", "social/notification?page_number=1&page_size=10", null)["data"] as List<Map<String, Any?>>
        val invite = notifications.first { it["type"] == "UserInvited" }
        // The invite's meta_data must name the code of the room just created.
        assertEquals(screen.roomCode, (invite["meta_data"] as Map<String, Any?>)["room_id"])
    }

    /** While the room has places, the bar under the players offers the invite as well as the grid. */
    @Test
    fun barOffersTheInviteWhileTheRoomHasPlaces() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        // Two "Invite" texts, one for the grid's tile and one for the bar's.
        Room.await("the bar's invite", { Room.texts(lobby) }) { Room.texts(lobby).count { it == "Invite" } == 2 }
    }

    /** A host with more friends than a page finds them all in the invite sheet as it scrolls. */
    @Test
    fun inviteSheetListsAllFriends() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val token = SignIn.newUser(backend, "9876543210")
        // Eleven friends, ten to a page.
        val names = (1..11).map { "Friend $it" }
        names.forEachIndexed { index, name ->
            val friend = OtherPhone(backend, "91234567%02d".format(index), name)
            friend.call("POST", "social/send-friend-request/player3210", emptyMap())
            friend.call("POST", "social/friend-request/${friend.socialId}", mapOf("status" to "ACCEPTED"), token)
            // Renamed in the backend, so the sheet's rows show these names.
            backend.users.values.single { it.socialId == friend.socialId }.name = name
        }

        val screen = Room.openGame("ludo")
        val lobby = Room.create(screen, "Quick", "Asha")
        ComposeSemantics.click(lobby.requireView(), "Invite")
        val sheet = lobby.inviteMultiplayerSheetFragment
        // Rows scrolled past may leave the tree, so texts are gathered across every check.
        val seen = mutableSetOf<String>()
        // On failure, the message names the friends never seen.
        Room.await("every friend in the invite sheet", { names - seen }) {
            sheet.view?.let { view ->
                seen += ComposeSemantics.texts(view)
                // Each check scrolls the first vertical scroller down by 300.
                ComposeSemantics.nodes(view).firstOrNull { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
                    ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
            }
            seen.containsAll(names)
        }
    }
}
