/*
 * Starts MainActivity from link intents and checks which screen ends up in front. tap() builds a
 * short-link view intent, confirms that the manifest resolves it to MainActivity, and attaches
 * Firebase dynamic link data naming the target link. open() builds and sets up the activity with
 * that intent, keeps its controller in started for recreation or teardown, and settles four
 * seconds for the splash. Plain links skip the dynamic link data and route by their own URI.
 * Native graphics mode lets the splash animation run, which link handling waits for.
 */
package app.payments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.HomeFragment
import app.friends2.FriendsFragment
import app.injection.TournamentFragment
import app.leaderboard.ui.TournamentLeaderboardFragment
import app.platform.GameReelFragment
import app.streak.StreakFragment
import app.ui.challenges.ChallengeResultFragment
import app.ui.challenges.ChallengeState
import app.ui.compose.UiState
import app.friends.profile.FriendsProfileFragment
import app.search.SearchFragment
import app.ui.lobby.OtherPhone
import app.ui.lobby.Room
import app.webview.GameDialogFragment
import app.webview.GameFragment
import backend.TimepassBackend
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import deeplink.route.DeepLinkDestination
import java.time.Duration
import kotlinx.coroutines.runBlocking
import mediaadapter.ReelViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A shared link reaches MainActivity through the manifest's filter; Firebase hands over
 * the link that the dynamic link stands for (a plain link stands for itself), and the game, meme
 * game or other screen it names opens once the splash has played (a room's link, in the room).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the splash's animation, which links wait for, plays
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DynamicLinkHandlerTest {
    /**
     * Each test instance gets its own freshly started backend.
     */
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    /** The app that the last open() started. */
    private var started: ActivityController<MainActivity>? = null

    /** Starts the app from a tap on a link ([tapped]). */
    private fun open(tapped: Intent): MainActivity {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // setup() runs the activity through create, start and resume with the link as its launch
        // intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().also { started = it }.get()
        // Links are handled after the splash, so four seconds of clock are settled before the
        // screens are read.
        StartApp.settle(Duration.ofSeconds(4))
        return activity
    }

    @Test
    fun sharedLinkOpensItsGame() {
        val activity = open(tap("https://arcade.example/2048"))
        val game = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        assertEquals("2048", game.game?.slug)
        // The game records that it was opened from a link.
        assertEquals("Deep Link", game.gameFrom)
    }

    /** A room's link, as the stand-in shares it, asks the friend only the name to join that room with. */
    @Test
    fun aRoomLinkOpensTheRoom() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        @Suppress("UNCHECKED_CAST")
        val room = OtherPhone(backend, "9123456780", "Ravi").call("POST", "multiplayer/room/create", mapOf("game_id" to "g-ludo",
            "mode" to "private", "duration" to "quick", "name" to "Ravi", "avatar" to ""))["data"] as Map<String, Any?>
        val activity = open(tap(room["invite_link"] as String))
        Room.await("the room's game") { activity.supportFragmentManager.fragments.any { it is GameFragment } }
        val game = activity.supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        // Joining a room first asks for the player's name in a bottom sheet.
        Room.await("the room's name sheet") { game.bottomSheetDialog?.isShowing == true }
        // The room code the game received must be the id of Ravi's room.
        assertEquals(room["room_id"], game.roomCode)
        Room.enterName(game, "Asha")
        Room.awaitLobby(game)
        // The creator is listed first, then the joiner.
        assertEquals(listOf("Ravi", "Asha"), backend.rooms.playersIn(game.roomCode))
    }

    /** Turning the phone after a link opened its game keeps the game, without following the link again. */
    @Test
    fun linkOpensItsGameOnceAcrossRecreation() {
        open(tap("https://arcade.example/2048"))
        // recreate() rebuilds the activity from its saved state, and the settle lets any link
        // handling run again.
        val fragments = started!!.recreate().get().supportFragmentManager.also { StartApp.settle(Duration.ofSeconds(4)) }.fragments
        assertEquals(1, fragments.count { it is GameFragment })
        // An exit dialog here would mean the link was followed again over the open game.
        assertTrue(fragments.none { it is GameDialogFragment })
    }

    /** A shared meme game's link opens that meme game, as the Memes tab opens it. */
    @Test
    fun sharedMemeLinkOpensItsMemeGame() {
        val game = open(tap("https://arcade.example/meme/m-boss-run")).supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        assertEquals("Boss Run", game.game?.name)
        // isDorreRa marks the game as a meme game.
        assertTrue(game.isDorreRa)
    }

    /** A plain link, which Firebase does not resolve, is its own route. */
    @Test
    fun plainMemeLinkOpensItsMemeGame() {
        // Without dynamic link data, the URI itself is the route.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://arcade.example/meme/m-monday-dash")).addCategory(Intent.CATEGORY_BROWSABLE)
        val game = open(link).supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        assertEquals("Monday Dash", game.game?.name)
    }

    /** The link that a plain game's in-game Share hands on (its deeplink), tapped as it is, opens that game. */
    @Test
    fun plainGameLinkOpensItsGame() {
        val shared = backend.games.getValue("g-blocks")["deeplink"] as String
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(shared)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The game's deeplink must resolve to MainActivity through the manifest's filter, or no
        // tap would reach the app.
        assertEquals(MainActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val game = open(link).supportFragmentManager.fragments.filterIsInstance<GameFragment>().single()
        assertEquals("Blocks", game.game?.name)
    }

    /** A friend's profile link, as the stand-in gives it for sharing, opens that profile. */
    @Test
    fun sharedProfileLinkOpensTheProfile() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        SignIn.newUser(backend)
        val ravi = OtherPhone(backend, "9123456780", "Ravi")
        @Suppress("UNCHECKED_CAST")
        val card = (ravi.call("GET", "social/profile/" + ravi.socialId, null)["data"] as Map<String, Any?>)["user"] as Map<String, Any?>
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(card["deeplink"] as String)).addCategory(Intent.CATEGORY_BROWSABLE)
        val profile = open(link).supportFragmentManager.fragments.filterIsInstance<FriendsProfileFragment>().single()
        // The profile is opened for Ravi's social id, passed in its arguments.
        assertEquals(ravi.socialId, profile.arguments!!.getString("FRIEND_SOCIAL_ID"))
    }

    /** A link that comes while a game is open waits for the exit dialog; Exit leaves for it. */
    @Test
    fun linkDuringGameOpensAfterExit() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        // The game is fetched by slug first. The !! throws if the backend has no 2048.
        val game = runBlocking { activity.baseViewModel.getGameBySlug("2048") }!!
        // The game is opened directly, not from a link, so the next link arrives while a game is
        // playing.
        activity.navigationProvider.showGameFragment(R.id.fragment_container, hashMapOf("gameJsonObject" to Gson().toJson(game)))
        StartApp.settle(Duration.ofSeconds(1))
        // singleTop: the link reaches the running activity.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "onNewIntent", ClassParameter.from(Intent::class.java, tap("https://arcade.example/search")))
        StartApp.settle(Duration.ofSeconds(1))
        val dialog = activity.supportFragmentManager.findFragmentByTag(GameFragment.EXIT_DIALOG_TAG) as GameDialogFragment
        // The exit dialog keeps the pending destination, Search, to open once the user leaves.
        assertEquals(DeepLinkDestination.Search, dialog.analytics)
        // Exit stands in for the user's tap on the dialog's exit.
        dialog.onGameExitClick()
        StartApp.settle(Duration.ofSeconds(2))
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.none { it is GameFragment || it is GameDialogFragment })
        assertTrue(fragments.any { it is SearchFragment })
    }

    /** A premium game stays closed; its route waits, with the reason, for the login prompt. */
    @Test
    fun premiumGameLinkOpensNoGame() {
        val activity = open(tap("https://arcade.example/sudoku"))
        assertTrue(activity.supportFragmentManager.fragments.none { it is GameFragment })
        // The route stays in the view model's route state with its reason for access.
        val route = (activity.baseViewModel.routeState.value as UiState.SuccessState<DeepLinkDestination?>).data
        assertEquals("To access premium games", route?.accessReason())
    }

    /**
     * The links of the other destinations, in the form fromUrl reads, open their screens for a
     * signed-in user: the streaks, the Friends tab, a game's reel, a game's leaderboard, the membership,
     * a live tournament, an ended one's leaderboard and a friend's challenge.
     */
    @Test
    fun linksOpenTheirScreens() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val me = SignIn.newUser(backend)
        val ravi = OtherPhone(backend, "9123456780", "Ravi")
        // Ravi reads the user's own profile with the user's token, to learn their social id.
        val mine = (ravi.call("GET", "user/profile", null, me)["data"] as Map<*, *>)["social_id"]
        // The challenge to the user has no entry fee. Its uuid becomes the challenge link's path.
        val challenge = (ravi.call("POST", "game/challenge", mapOf("to_user" to mine, "game" to "g-2048", "entry_fee" to 0))["data"] as Map<*, *>)["uuid"]
        // Animations off, as ChallengesTest has them: the challenge's cards turn without end.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val opens = mapOf<String, (Fragment) -> Boolean>(
            "streaks" to { it is StreakFragment },
            "friends" to { it is FriendsFragment },
            // The reels open at 2048's reel (the second recommended), its title on the page shown.
            "reel/g-2048" to { it is GameReelFragment && ((it.binding.reelList.getChildAt(0) as RecyclerView)
                .findViewHolderForAdapterPosition(it.binding.reelList.currentItem) as? ReelViewHolder)?.binding?.gameTitle?.text?.toString() == "2048" },
            "leaderboard/g-2048" to { it is app.leaderboard.GameDialogFragment && it.gameId == "g-2048" },
            "plan/membership" to { it is ui.hilt.MembershipFragment },
            "tournament/t-2048-weekend" to { it is TournamentFragment && "t-2048-weekend" in it.requireArguments().getString("tournamentJsonObject")!! },
            "tournament/t-runner-classic" to { it is TournamentLeaderboardFragment && it.tournament?.uuid == "t-runner-classic" },
            "challenge/$challenge" to { it is ChallengeResultFragment && (it.challengeViewModel.challengeFlow.value as ChallengeState.Live).challenge.uuid == challenge },
        )
        // Each path is opened in a fresh activity and checked against its own predicate.
        for ((path, opened) in opens) {
            val activity = open(tap("https://arcade.example/$path"))
            // The screen on top, or on the tabs the page shown; one that fetches its data first
            // gets up to five seconds more.
            val screen = {
                val top = activity.supportFragmentManager.fragments.last()
                if (top is HomeFragment) top.childFragmentManager.findFragmentByTag("f" + top.binding.mainViewPager.currentItem) else top
            }
            // At most 25 rounds of 200 ms, five seconds in all. Settling stops once the screen
            // matches.
            repeat(25) { if (screen()?.let(opened) != true) StartApp.settle(Duration.ofMillis(200)) }
            assertTrue("$path opened ${screen()}", screen()?.let(opened) == true)
            // Closed, as the user leaves it, so that only the next link's app draws.
            started!!.pause().stop().destroy()
        }
    }

    companion object {
        /** A tap on a shared dynamic link that stands for [link], as Play services hands it over. */
        fun tap(link: String): Intent {
            // A short link is what the user taps. The link it stands for travels in the extra
            // added below.
            val tapped = Intent(Intent.ACTION_VIEW, Uri.parse("https://arcade.example/s/x7Yz")).addCategory(Intent.CATEGORY_BROWSABLE)
            val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(tapped, 0)!!.activityInfo.name
            // The test fails early if the manifest would not route the short link to MainActivity.
            assertEquals(MainActivity::class.java.name, handler)
            // The dynamic link data holds the tapped short link and the deep link it stands for.
            // The remaining fields are zero or null.
            val data = DynamicLinkData(tapped.dataString, link, 0, 0L, null, null)
            // The data is serialized into the intent extra under the key that Firebase Dynamic
            // Links reads it from.
            SafeParcelableSerializer.serializeToIntentExtra(data, tapped, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
            return tapped
        }
    }
}
