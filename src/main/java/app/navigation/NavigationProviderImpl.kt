package app.navigation

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.core.os.bundleOf
import app.ui.challenges.ChallengeState
import app.ui.challenges.SearchOpponentFragment
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.lifecycle.lifecycleScope
import app.lifecycle.AppLifecycleObserver
import com.google.gson.Gson
import faq.FaqMode
import com.syvalix.timepass.app.ui.activity.MainActivity
import app.search.SearchFragment
import app.ui.premium.SplashFragment
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import obrotor.ObroTorFragment
import app.feedback.ShareFeedbackFragment
import app.webview.GameFragment
import deeplink.route.DeepLinkDestination
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity's navigation: every screen and sheet opens through here, once the app is in the
 * foreground, either directly or through one of the opener classes of this package. The
 * destinations whose screens are not in the build yet still stand in DialogHost, the rest of this
 * class, and move here with their screens.
 */
class NavigationProviderImpl(
    val activity: FragmentActivity,
    val appLifecycleObserver: AppLifecycleObserver,
) {
    /**
     * Each value is written with the Bundle setter that matches its runtime type. Order matters
     * where types overlap: String is a CharSequence, so CharSequence values, Strings included, hit
     * putCharSequence first; Bundle is Parcelable, so it must stay above the Parcelable branch;
     * boxed numbers and arrays are Serializable, so the Serializable branch must stay last or it
     * would catch them.
     */
    fun toBundle(dataMap: Map<String, Any?>): Bundle = Bundle().apply {
        // A null value matches no branch and throws, so callers must drop null entries. Boolean
        // and Boolean arrays also throw, since only the Serializable branch could catch them and
        // it is never reached for them. Any failure leaves a partly filled Bundle and aborts the
        // navigation request.
        dataMap.forEach { (key, value) ->
            when (value) {
                is IBinder -> putBinder(key, value)
                is Bundle -> putBundle(key, value)
                is Byte -> putByte(key, value)
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Float -> putFloat(key, value)
                is FloatArray -> putFloatArray(key, value)
                is Short -> putShort(key, value)
                is ShortArray -> putShortArray(key, value)
                is Int -> putInt(key, value)
                is IntArray -> putIntArray(key, value)
                is Long -> putLong(key, value)
                is LongArray -> putLongArray(key, value)
                is Double -> putDouble(key, value)
                is DoubleArray -> putDoubleArray(key, value)
                is String -> putString(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
            }
        }
    }

    fun showPlaceholderFragment(containerId: Int) {
        runWhenForeground {
            // allowStateLoss lets this placeholder commit go through after the activity has saved
            // its state, instead of throwing; the replaced fragment may then be lost if the
            // activity is restored. It is also the only commit here without a back stack entry, so
            // back does not return to the previous fragment.
            activity.supportFragmentManager.commit(allowStateLoss = true) {
                val fragment = SplashFragment()
                replace(containerId, fragment, null)
            }
        }
    }

    /** The home screen with its tabs, in the main container. */
    fun openHome() {
        runWhenForeground(ShowHomeFragment(this))
    }

    /**
     * The sign-in screen over whatever is showing. screenSource and segmentName say where it was
     * asked for (analytics); errorMessage is the line the screen shows under its title.
     */
    fun showLoginScreen(isSplashLogin: Boolean = false, screenSource: String, segmentName: String, errorMessage: String, gameId: String? = null) {
        runWhenForeground(AuthDialogOpener(this, screenSource, segmentName, isSplashLogin, errorMessage, gameId))
    }

    /** Another user's profile, by social id. */
    fun openSocialScreen(socialId: String) {
        runWhenForeground(ShowFriendFragment(this, socialId))
    }

    /** User search with suggested friends. */
    fun showFriendsSearchFragment() {
        runWhenForeground(ShowFriendsSearchFragment(this))
    }

    /** All received friend requests. */
    fun showFriendRequestsFragment() {
        runWhenForeground(ShowFriendRequestsFragment(this))
    }

    /** Contacts on the app and the invite link. */
    fun showInviteFriendsFragment() {
        runWhenForeground(ShowInviteFriendsFragment(this))
    }

    /** The in-app notification sheet (title, description, image) over the current screen. */
    fun openNotification(data: HashMap<String, Any?>) {
        runWhenForeground(NotificationOpener(this, data))
    }

    /** The feedback sheet over whatever is showing. */
    fun openFeedback() {
        runWhenForeground {
            val dialog = ShareFeedbackFragment()
            // The tag lets the fragment manager find an already shown instance; a second call
            // still shows another copy, since nothing here checks for an existing one.
            dialog.show(activity.supportFragmentManager, "SHARE_FEEDBACK_FRAGMENT")
        }
    }

    /** The games of one category or named list ("View all"), with categoryId, categoryName and templateId in [data]. */
    fun showAllGamesFragment(data: HashMap<String, Any?>) {
        runWhenForeground(ExtrasFragmentOpener2(this, data))
    }

    /** The downloads screen: the games to download and those downloaded, in the main container. */
    fun showDownloadsFragment() {
        runWhenForeground(ShowDownloadsFragment(this))
    }

    /** The game search, in the main container. */
    fun showSearchFragment() {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                val fragment = SearchFragment()
                replace(R.id.fragment_container, fragment, null)
                addToBackStack(SearchFragment::class.java.name)
            }
        }
    }

    /** The game screen in [containerId], with the game and where it was opened from in [data]. */
    fun showGameFragment(containerId: Int, data: HashMap<String, Any?>) {
        runWhenForeground {
            val extras = toBundle(data)
            activity.supportFragmentManager.commit {
                val fragment = GameFragment()
                fragment.arguments = extras
                replace(containerId, fragment, null)
                addToBackStack(GameFragment::class.java.name)
            }
        }
    }

    /** The quit sheet of a tournament game, with the game's image in [data]. */
    fun showTournamentGameExitSheet(data: HashMap<String, Any?>) {
        runWhenForeground(ShowTournamentGameExitSheet(this, data))
    }

    /** Leaves the game that is open: back to the screen that opened it. */
    fun exit() {
        runWhenForeground {
            activity.supportFragmentManager.popBackStack(GameFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** The all tournaments screen: live, upcoming and past tournaments. */
    fun openTournaments() {
        runWhenForeground(ScreenOpener(this))
    }

    /** A live tournament's screen, with the tournament as JSON under "tournamentJsonObject". */
    fun openLiveTournament(data: HashMap<String, Any?>) {
        runWhenForeground(ShowTournamentFragment(this, data))
    }

    /**
     * A tournament's leaderboard, from its tournament (and game) as JSON or the game's id and
     * name; IS_PAST_TOURNAMENT tells whether the tournament has ended.
     */
    fun showTournamentLeaderboard(data: HashMap<String, Any?>) {
        runWhenForeground(ShowTournamentLeaderboardFragment(this, data))
    }

    /** The retry sheet of a tournament game, with its tournament and game as JSON and the rank. */
    fun showTournamentRetrySheet(data: HashMap<String, Any?>) {
        runWhenForeground(ShowTournamentRetrySheet(this, data))
    }

    /**
     * The game screen for [bundle]'s game; when only its slug is known, the game is looked up
     * first (and nothing opens when no game has that slug).
     */
    fun gamePopUp(bundle: FirstScreenBundle) {
        val game = bundle.singleGameData
        if (game != null) {
            showGameFragment(R.id.fragment_container, hashMapOf("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Tournament"))
            return
        }
        val slug = bundle.slug ?: return
        val mainActivity = bundle.activity as MainActivity
        mainActivity.lifecycleScope.launch {
            mainActivity.baseViewModel.getGameBySlug(slug)?.let {
                gamePopUp(FirstScreenBundle(bundle.activity, bundle.screen, singleGameData = it))
            }
        }
    }

    /** The FAQs of [section], with the rules, prize pool and invite link of the one asked about. */
    fun showFaq(section: FaqMode, items: List<String>, prizes: Map<String, Int>, inviteLink: String?) {
        runWhenForeground(ShowConfiguredFragment(this, section, items, prizes, inviteLink))
    }

    /** The coins screen: balance, transactions and ways to earn. */
    fun navigateToCoins() {
        runWhenForeground(ShowCoinsFragment(this))
    }

    /** The daily streaks and their coins. */
    fun navigateToStreaks() {
        runWhenForeground(ShowStreakFragment(this))
    }

    /** The details sheet of one coin transaction, from its row's values. */
    fun openTransactionDetail(data: Map<String, Any>) {
        runWhenForeground(ShowTransactionDetailSheet(this, data))
    }

    /** A link that came while a game is open: the game's exit dialog asks first, holding the link. */
    fun openDeepLinkSheet(deepLink: DeepLinkDestination) {
        runWhenForeground(ShowSheetWithTarget(this, deepLink))
    }

    /** The store: coin packs, the ad-free plans banner and premium avatars. */
    fun showObroTorFragment(containerId: Int = R.id.fragment_container, data: HashMap<String, Any?>? = null) {
        runWhenForeground {
            val extras = data?.let { toBundle(it) }
            activity.supportFragmentManager.commit {
                val fragment = ObroTorFragment()
                fragment.arguments = extras
                // extras is null when data is null, leaving the fragment without arguments. Like
                // the avatar and theme screens, this one is added on top of the existing fragment
                // rather than replacing it.
                add(containerId, fragment, null)
                addToBackStack(ObroTorFragment::class.java.name)
            }
        }
    }

    /** The membership plans (go ad-free). */
    fun openDialogFragment() {
        runWhenForeground(DialogFragmentOpener(this))
    }

    /** The purchase history. */
    fun openListFragment() {
        runWhenForeground(ListFragmentOpener(this))
    }

    /** A purchase's details: its status, id, invoice and help. */
    fun openPurchase(data: PurchaseData) {
        runWhenForeground(PurchaseResultOpener(this, data))
    }

    /** One meme category's games (app.belbezo.ui.DorreRaFragment), with its slug and name in [data]. */
    fun showDorreRaScreen(containerId: Int, data: HashMap<String, Any?>) {
        runWhenForeground {
            val extras = toBundle(data)
            activity.supportFragmentManager.commit {
                val fragment = app.belbezo.ui.DorreRaFragment()
                fragment.arguments = extras
                replace(containerId, fragment, null)
                addToBackStack(app.belbezo.ui.DorreRaFragment::class.java.name)
            }
        }
    }

    /**
     * The template picker that starts a new meme game (app.belbezo.DorreRaFragment), over the main
     * container; [data] may ask it to disable back.
     */
    fun openCreateMeme(data: HashMap<String, Any?> = hashMapOf()) {
        runWhenForeground {
            val extras = toBundle(data)
            activity.supportFragmentManager.commit {
                val fragment = app.belbezo.DorreRaFragment()
                fragment.arguments = extras
                replace(R.id.fragment_container, fragment, null)
                addToBackStack(app.belbezo.DorreRaFragment::class.java.name)
            }
        }
    }

    // challenges part: the challenge screens (jobs 33-37)

    /**
     * The challenge screen (SearchOpponentFragment): pick a game to challenge [publisher] at, or,
     * with no publisher, a game and then a friend or a random opponent.
     */
    fun showChallengeUserFragment(containerId: Int = R.id.fragment_container, publisher: UserProfile? = null) {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                val fragment = SearchOpponentFragment()
                // With no publisher the fragment gets no arguments at all, not an empty Bundle, so
                // the receiver must handle null arguments.
                if (publisher != null) {
                    val bundle = bundleOf("CHALLENGING_USER" to publisher)
                    fragment.arguments = bundle
                }
                replace(containerId, fragment, null)
                addToBackStack(SearchOpponentFragment::class.java.name)
            }
        }
    }

    /** A challenge's screen (ChallengeResultFragment): its bet while creating it, its live status or result. */
    fun openChallengeStateScreen(challengeState: ChallengeState) {
        runWhenForeground(ChallengeScreenOpener(this, challengeState))
    }

    /** The game of [challenge] in challenge mode, its result posted back to the challenge's screen. */
    fun openChallengeScreen(game: Game, challenge: Challenge) {
        runWhenForeground(ShowChallengeVersesScreen(this, game, challenge))
    }

    /** The user's active challenges ("turns"), to respond to or see. */
    fun openTournament() {
        runWhenForeground(TournamentOpener(this))
    }

    /** The user's finished challenges: all, won, tie and lost. */
    fun openChallengeHistory() {
        runWhenForeground(ShowChallengeHistoryFragment(this))
    }

    // Waits until the app is in the foreground, then runs [body] on the main thread.
    fun runWhenForeground(body: () -> Unit) {
        // The coroutine lives in the activity's lifecycleScope, so a request still waiting for the
        // foreground is cancelled, never run, once the activity is destroyed. Waiting happens on
        // IO, but the body always switches to Main because fragment transactions and dialog show
        // must run on the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // first suspends until the foreground flag is true; if the app is already
            // in the foreground and the flow replays its current value, the body runs at once.
            // Several queued requests all resume together when the foreground returns, in no
            // guaranteed order.
            appLifecycleObserver.foregroundState.first { it }
            withContext(Dispatchers.Main) { body() }
        }
    }
}
