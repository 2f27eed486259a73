/*
 * Turns navigation requests into fragment transactions and dialog shows on one FragmentActivity.
 * Every public method defers its work through runWhenForeground, which waits for
 * appLifecycleObserver's foreground flag and then runs the work on the main thread. That work is
 * either an inline fragment commit or an opener object built with this instance; the opener is
 * itself the () -> Unit that gets run. Argument maps become fragment arguments through toBundle,
 * or through bundleOf where the keys are fixed. Pushed screens get back stack entries named after
 * their fragment class, which is what lets exit pop down to and including the game screen.
 */
package app.navigation

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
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
import app.ui.premium.MembershipFragment
import androidx.core.os.bundleOf
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import com.syvalix.timepass.app.data.UserData
import com.syvalix.timepass.api.responses.belbeZo.response.Asset
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import obrotor.ObroTorFragment
import app.shop2.PremiumAvatarsFragment
import app.ui.premium.WalletHostFragment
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
 * foreground, either directly or through one of the opener classes of this package. DialogHost
 * (out of the build) is another form of this class. Its destinations that this class lacks open
 * what exists nowhere (MemeHomeFragment, DorreRaBottomSheet, ShowFirstFragment to ShowTenthFragment,
 * the Basic, Data, Default, Extras and Simple ScreenOpeners), repeat ones here under other names
 * (FAQs, all tournaments, feedback, a transaction's details) or, as the built message sheet's, have
 * no caller.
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
        // Boolean and Boolean arrays throw, since only the Serializable branch could catch them and
        // it is never reached for them. Any failure leaves a partly filled Bundle and aborts the
        // navigation request.
        dataMap.forEach { (key, value) ->
            when (value) {
                // As androidx's bundleOf: a null value is kept, so a notification without an
                // image reads back as none.
                null -> putString(key, null)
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

    /**
     * Puts a SplashFragment into containerId, removing whatever fragments that container held.
     */
    fun showPlaceholderFragment(containerId: Int) {
        // Like every request here, the work waits for the foreground, so the placeholder may
        // appear well after this call returns.
        runWhenForeground {
            // allowStateLoss lets this placeholder commit go through after the activity has saved
            // its state, instead of throwing; the replaced fragment may then be lost if the
            // activity is restored. It is also the only commit here without a back stack entry, so
            // back does not return to the previous fragment.
            activity.supportFragmentManager.commit(allowStateLoss = true) {
                val fragment = SplashFragment()
                // No tag is given, so findFragmentByTag cannot find this fragment; only its
                // container locates it.
                replace(containerId, fragment, null)
            }
        }
    }

    /** The home screen with its tabs, in the main container. */
    fun openHome() {
        // The opener receives this instance and is the body that runWhenForeground later runs on
        // the main thread.
        runWhenForeground(ShowHomeFragment(this))
    }

    /**
     * The sign-in screen over whatever is showing. screenSource and segmentName say where it was
     * asked for (analytics); errorMessage is the line the screen shows under its title.
     */
    fun showLoginScreen(isSplashLogin: Boolean = false, screenSource: String, segmentName: String, errorMessage: String, gameId: String? = null) {
        // AuthDialogOpener takes these values in a different order, with isSplashLogin after
        // segmentName. Keep the two lists aligned when adding a parameter.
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
        // The sheet is created inside the deferred body, so a request made in the background
        // builds its fragment only when it is about to be shown.
        runWhenForeground {
            val dialog = ShareFeedbackFragment()
            // The tag lets the fragment manager find an already shown instance; a second call
            // still shows another copy, since nothing here checks for an existing one.
            dialog.show(activity.supportFragmentManager, "SHARE_FEEDBACK_FRAGMENT")
        }
    }

    /** The games of one category or named list ("View all"), with categoryId, categoryName and templateId in [data]. */
    fun showAllGamesFragment(data: HashMap<String, Any?>) {
        // This is ExtrasFragmentOpener2, distinct from the ExtrasFragmentOpener that
        // openExtrasFragment uses for the notifications list; both take this instance and a map.
        runWhenForeground(ExtrasFragmentOpener2(this, data))
    }

    /** The downloads screen: the games to download and those downloaded, in the main container. */
    fun showDownloadsFragment() {
        runWhenForeground(ShowDownloadsFragment(this))
    }

    /** The game search, in the main container. */
    fun showSearchFragment() {
        runWhenForeground {
            // Without allowStateLoss, this commit throws if the activity has already saved its
            // state; the foreground wait comes first.
            activity.supportFragmentManager.commit {
                val fragment = SearchFragment()
                // Search always goes into the main container and replaces the screen there,
                // whereas showGameFragment takes a container id.
                replace(R.id.fragment_container, fragment, null)
                // The back stack entry is named after the fragment class, so back, or a pop by
                // that name, returns to the screen that was replaced.
                addToBackStack(SearchFragment::class.java.name)
            }
        }
    }

    /** The game screen in [containerId], with the game and where it was opened from in [data]. */
    fun showGameFragment(containerId: Int, data: HashMap<String, Any?>) {
        runWhenForeground {
            // toBundle runs inside the deferred body, so a value of an unsupported type throws on
            // the main thread when the request fires, not at the caller's call.
            val extras = toBundle(data)
            activity.supportFragmentManager.commit {
                // Each call creates a fresh GameFragment and a new back stack entry, so two calls
                // leave two game screens stacked under the same name.
                val fragment = GameFragment()
                // Arguments are set before the transaction commits, so the fragment has them from
                // its first lifecycle callback.
                fragment.arguments = extras
                replace(containerId, fragment, null)
                // exit pops by this name, with the inclusive flag, to leave the game screen and
                // anything pushed above it.
                addToBackStack(GameFragment::class.java.name)
            }
        }
    }

    /** The quit sheet of a tournament game, with the game's image in [data]. */
    fun showTournamentGameExitSheet(data: HashMap<String, Any?>) {
        // exit later finds this sheet by the tag TOURNAMENT_GAME_EXIT_SHEET, so the sheet this
        // opener shows must carry that tag for exit to dismiss it.
        runWhenForeground(ShowTournamentGameExitSheet(this, data))
    }

    /** Leaves the game that is open, and the quit sheet over it: back to the screen that opened it. */
    fun exit() {
        // The sheet is dismissed first, then the back stack is popped. When no fragment has that
        // tag, the lookup gives null and only the pop happens.
        runWhenForeground {
            (activity.supportFragmentManager.findFragmentByTag("TOURNAMENT_GAME_EXIT_SHEET") as DialogFragment?)?.dismiss()
            // The named entry is removed too. If no back stack entry has that name, nothing is
            // popped.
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
     * first (and nothing opens when no game has that slug). A tournament's game plays in
     * tournament mode, as the other openers of a tournament game pass it.
     */
    fun gamePopUp(bundle: FirstScreenBundle) {
        // There are two paths. A known game opens straight away; otherwise the slug is resolved in
        // a coroutine, and this method calls itself again with the game it found.
        val game = bundle.singleGameData
        if (game != null) {
            // The game is sent as Gson JSON, and gameFrom is always "Tournament" here, even for a
            // bundle with no tournament.
            val data = hashMapOf<String, Any?>("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Tournament")
            bundle.tournament?.let {
                // With a tournament, the map gains the tournament's JSON, the mode flag and
                // TOURNAMENT_ID. TOURNAMENT_ID is an empty string when the uuid is null.
                data += mapOf("tournamentJsonObject" to Gson().toJson(it), "TOURNAMENT_MODE" to true, "TOURNAMENT_ID" to it.uuid.orEmpty())
            }
            // The foreground wait happens inside showGameFragment; gamePopUp itself never waits
            // before building the map.
            showGameFragment(R.id.fragment_container, data)
            return
        }
        // With neither a game nor a slug, nothing opens and no tournament entry is recorded.
        val slug = bundle.slug ?: return
        // bundle.activity must be a MainActivity on this path; any other activity makes the cast
        // throw before anything is launched.
        val mainActivity = bundle.activity as MainActivity
        // This coroutine runs in MainActivity's lifecycleScope without a foreground wait; only the
        // final showGameFragment waits.
        mainActivity.lifecycleScope.launch {
            // Only the tournament screen's free join names the game by its slug: its entry, which
            // costs nothing, is recorded before the game opens (a paid one is, by the entry fee).
            bundle.tournament?.uuid?.let { mainActivity.baseViewModel.repo.enterTournament(mainActivity.sharedPrefsService.getAccessToken(), it) }
            // A null result from getGameBySlug opens nothing.
            mainActivity.baseViewModel.getGameBySlug(slug)?.let {
                // The found game re-enters gamePopUp with singleGameData set, so it takes the
                // direct path above with the same screen and tournament. It does not enter the
                // tournament a second time, because that call sits only on the slug path.
                gamePopUp(FirstScreenBundle(bundle.activity, bundle.screen, singleGameData = it, tournament = bundle.tournament))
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
        // This takes a read-only Map<String, Any>, unlike the HashMap<String, Any?> that most
        // openers here take, so values cannot be null.
        runWhenForeground(ShowTransactionDetailSheet(this, data))
    }

    /** A link that came while a game is open: the game's exit dialog asks first, holding the link. */
    fun openDeepLinkSheet(deepLink: DeepLinkDestination) {
        runWhenForeground(ShowSheetWithTarget(this, deepLink))
    }

    /** The store: coin packs, the ad-free plans banner and premium avatars. */
    fun showObroTorFragment(containerId: Int = R.id.fragment_container, data: HashMap<String, Any?>? = null) {
        runWhenForeground {
            // data defaults to null, so a plain call opens the store in the main container with no
            // arguments.
            val extras = data?.let { toBundle(it) }
            activity.supportFragmentManager.commit {
                val fragment = ObroTorFragment()
                fragment.arguments = extras
                // extras is null when data is null, leaving the fragment without arguments. Like
                // the avatar and theme screens, this one is added on top of the existing fragment
                // rather than replacing it.
                add(containerId, fragment, null)
                // This entry lets back remove the store and show the fragment still lying under it
                // in the same container.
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
                // Two classes share the simple name DorreRaFragment, one in app.belbezo.ui and one
                // in app.belbezo, and fully qualified names keep them apart.
                val fragment = app.belbezo.ui.DorreRaFragment()
                fragment.arguments = extras
                replace(containerId, fragment, null)
                // The back stack name is the full class name, so a pop by
                // app.belbezo.DorreRaFragment's name would not match this entry.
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
            // data defaults to an empty map, which toBundle turns into an empty Bundle, so the
            // picker always gets non-null arguments.
            val extras = toBundle(data)
            activity.supportFragmentManager.commit {
                val fragment = app.belbezo.DorreRaFragment()
                fragment.arguments = extras
                // The picker always goes into the main container, whatever containerId earlier
                // screens used.
                replace(R.id.fragment_container, fragment, null)
                addToBackStack(app.belbezo.DorreRaFragment::class.java.name)
            }
        }
    }

    // challenges part: the challenge screens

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
                    // bundleOf picks the setter from UserProfile's runtime type, such as
                    // Parcelable or Serializable. A type it cannot store makes it throw
                    // IllegalArgumentException.
                    val bundle = bundleOf("CHALLENGING_USER" to publisher)
                    fragment.arguments = bundle
                }
                // replace takes the current screen off the container; back brings it back through
                // this entry.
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

    // store: the membership status (ui.hilt.MembershipFragment), from the profile's membership row.
    fun openOnlineScreen() {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                // ui.hilt.MembershipFragment is a different class from the
                // app.ui.premium.MembershipFragment imported above, which the theme and premium
                // screens use. The full name selects this one. It gets no arguments and is added
                // over the main container, so the screen below stays and shows again on back.
                add(R.id.fragment_container, ui.hilt.MembershipFragment(), null)
                addToBackStack(ui.hilt.MembershipFragment::class.java.name)
            }
        }
    }

    // Memes part: the meme editor and its sheets.

    /**
     * The meme editor (app.meme.ui.DorreRaFragment) over a template's steps: a new meme game
     * ([dorreRaId] empty) or a draft with its saved [assets], thumbnail and name.
     */
    fun showDorreRaDraft(
        containerId: Int,
        gameUuid: String?,
        gameUrl: String?,
        templates: List<MemeTemplateItem>,
        dorreRaId: String,
        assets: List<Asset>,
        thumbnail: String,
        draftName: String
    ) {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                // Templates and assets travel as Gson JSON, which the editor parses back.
                val gson = Gson()
                // This is a third class with the simple name DorreRaFragment, in app.meme.ui,
                // distinct from the two opened above.
                val fragment = app.meme.ui.DorreRaFragment()
                // Lists become arrays before toJson, so an empty list is written as an empty JSON
                // array rather than null. A null gameUuid or gameUrl is stored by bundleOf as a
                // null string.
                fragment.arguments = bundleOf(
                    "game_uuid" to gameUuid,
                    "game_url" to gameUrl,
                    "MEME_TEMPLATE_OBJ" to gson.toJson(templates.toTypedArray()),
                    "MEME_GAME_ID" to dorreRaId,
                    "MEME_ASSETS" to gson.toJson(assets.toTypedArray()),
                    "MEME_GAME_THUMBNAIL_URL" to thumbnail,
                    "MEME_GAME_DRAFT_NAME" to draftName
                )
                replace(containerId, fragment, null)
                // Back removes the editor and shows whatever the container held before.
                addToBackStack(app.meme.ui.DorreRaFragment::class.java.name)
            }
        }
    }

    /**
     * The consume-coins sheet over the current screen: pay coins for a premium game, voice chat or
     * a tournament entry, as "USE_COIN_FOR" in [data] says (BUY_GAME, BUY_VOICE_CHAT,
     * ENTER_TOURNAMENT), with the game or tournament as JSON.
     */
    fun showConsumeCoinFragment(data: HashMap<String, Any?>) {
        runWhenForeground(ShowConsumeCoinFragment(this, data))
    }

    /**
     * A game's leaderboard (app.leaderboard.GameDialogFragment) over the current screen: weekly
     * and all time, the user's rank and the share of it with the game's [deepLink].
     */
    fun openGameScreen(gameId: String, gameName: String, deepLink: String) {
        runWhenForeground(ShowLeaderboardSheet(this, gameId, gameName, deepLink))
    }

    /**
     * The theme switch over [containerId]: its splash plays, then the theme becomes dark
     * ([themeMode] true) or light and the app starts again in it (MembershipFragment).
     */
    fun showThemeModeFragment(containerId: Int, themeMode: Boolean) {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                val fragment = MembershipFragment()
                // bundleOf stores this Boolean with putBoolean, so THEME_MODE reads back as a
                // boolean argument. true means dark and false means light.
                val bundle = bundleOf("THEME_MODE" to themeMode)
                fragment.arguments = bundle
                // add, not replace, leaves the screen under containerId in place while the theme
                // switch runs over it.
                add(containerId, fragment, null)
                // onPremiumPurchased pushes the same fragment class under the same name, so a pop
                // by this name cannot tell the two entries apart.
                addToBackStack(MembershipFragment::class.java.name)
            }
        }
    }

    // Social part: the notifications list and the profile editor.

    /** The notifications list, in the main container, with [data] as its arguments. */
    fun openExtrasFragment(data: HashMap<String, Any?>) {
        runWhenForeground(ExtrasFragmentOpener(this, data))
    }

    /** The profile editor for [userData], the signed-in user's profile as stored. */
    fun showCurrentUserFragment(userData: UserData) {
        runWhenForeground(ShowCurrentUserFragment(this, userData))
    }

    /** Closes the screen on top, back to the one that opened it. */
    fun dismiss() {
        // One back stack entry is popped, and the pop is queued rather than run at once. Sheets
        // shown with show() have no entry, so this does not close them.
        runWhenForeground { activity.supportFragmentManager.popBackStack() }
    }

    /** The game screen for a game known by its id and name only ("gameId", "MEME_GAME_NAME"). */
    fun openGame(data: HashMap<String, String>) {
        // The String map is copied into a HashMap<String, Any?> because showGameFragment takes
        // that type. Every value then reaches toBundle as a String, and this call's foreground
        // wait happens inside showGameFragment.
        showGameFragment(R.id.fragment_container, HashMap<String, Any?>(data))
    }

    // play: the downloads' sheets.
    /**
     * The Keep / Delete sheet of a downloaded game, or with "is_meme_game" of a created meme game:
     * its thumbnail under "GAME_IMAGE" and its uuid under "gameId" in [data].
     */
    fun showDeleteGameSheet(data: Map<String, Any?>) {
        // The opener gets a new HashMap copy, so later changes to the caller's map do not reach
        // the sheet. The cast is unchecked and does nothing at run time.
        @Suppress("UNCHECKED_CAST")
        runWhenForeground(ShowDeleteGameSheet(this, HashMap(data) as HashMap<String, Any>))
    }

    /** The offer of the downloads when the device is offline (DownloadOfflineDialog). */
    fun showDownloadOfflineGamesSheet() {
        runWhenForeground(ShowDownloadOfflineGamesSheet(this))
    }

    /** The sheet that picks a meme step's image or audio (MemeImageSelectionFragment). */
    fun showGameSheet(data: HashMap<String, Any>) {
        runWhenForeground(ShowGameSheet(this, data))
    }

    /** The premium welcome once a plan is bought: MembershipFragment without a theme to switch to. */
    fun onPremiumPurchased() {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                add(R.id.fragment_container, MembershipFragment(), null)
                // This MembershipFragment gets no arguments, so THEME_MODE is absent, unlike in
                // showThemeModeFragment.
                addToBackStack(MembershipFragment::class.java.name)
            }
        }
    }

    // Selfie part: the meme editor's camera step.

    /**
     * The selfie camera over the main container, for the meme editor's step [stepNumber]:
     * [imageType] "MEME_CHAR_TYPE" cuts a face out for a character, any other takes a background.
     * The picture goes back to the screen below as the "camera_fragment_request_key" result.
     */
    fun openSelfieCamera(stepNumber: Int, imageType: String) {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                val fragment = app.belbezo.ui.SelfieCameraFragment()
                // Both values go through toBundle. stepNumber is stored with putInt, and imageType
                // with putCharSequence, because a String is a CharSequence and that branch comes
                // first.
                fragment.arguments = toBundle(mapOf("MEME_STEP_NUMBER" to stepNumber, "CAMERA_IMAGE_TYPE" to imageType))
                // replace takes the editor off the main container until back pops this entry,
                // which is why the picture reaches it as a fragment result.
                replace(R.id.fragment_container, fragment, null)
                addToBackStack(app.belbezo.ui.SelfieCameraFragment::class.java.name)
            }
        }
    }

    // memereport: the report sheet of a meme game (app.belbezo.ui.DorreRaDialogFragment).
    /** The report sheet of the meme game named by [data] ("MEME_GAME_ID", "Deep Link", "MEME_GAME_NAME"). */
    fun showPrimaryDialog(data: Map<String, Any?>) {
        runWhenForeground {
            val dialog = app.belbezo.ui.DorreRaDialogFragment()
            // toBundle keeps a null value, such as a missing "Deep Link", as a null string instead
            // of dropping the key.
            dialog.arguments = toBundle(data)
            // The tag is the full class name, so the fragment manager can find the shown sheet by
            // it. Nothing checks for an existing one, so a second call shows a second copy.
            dialog.show(activity.supportFragmentManager, app.belbezo.ui.DorreRaDialogFragment::class.java.name)
        }
    }

    // memeeditor: the meme draft's name sheet over [fragmentManager] (the editor's), and
    // the preview of the named meme game.
    fun openFragmentManagerScreen(fragmentManager: FragmentManager) {
        // This opener is built from the given FragmentManager alone, not from this instance or its
        // activity.
        runWhenForeground(ShowSupportSheet(fragmentManager))
    }

    fun openDorreRa(gameName: String, gameUrl: String, list: List<app.dorrera.preview.Param>) {
        // The list is copied into a new ArrayList before it is handed on. DorreRaOpener takes the
        // list first, then this instance, the URL and the name, an order that differs from this
        // method's parameters.
        runWhenForeground(DorreRaOpener(ArrayList(list), this, gameUrl, gameName))
    }

    // memelinks: the likes sheet of a meme game.
    /** The people who liked the meme game under "MEME_GAME_UUID" in [data] (FeatureDialogFragment). */
    fun showFeatureDialog(data: HashMap<String, Any?>) {
        runWhenForeground {
            val dialog = app.ui.notifications.FeatureDialogFragment()
            dialog.arguments = toBundle(data)
            // As with the report sheet, the full class name is the tag, and repeated calls each
            // show another sheet.
            dialog.show(activity.supportFragmentManager, app.ui.notifications.FeatureDialogFragment::class.java.name)
        }
    }

    /** Back to the screen under the one on top, whatever back presses that screen holds. */
    fun navigateBack() {
        runWhenForeground { activity.supportFragmentManager.popBackStack() }
    }

    // avatars: the VIP avatars: their screen, the sheet that sells one and the one that
    // puts a bought one to use.

    /**
     * The premium avatars screen over [containerId], from the store or ([fromEditProfile]) the
     * profile editor.
     */
    fun showEditProfileFragment(containerId: Int, fromEditProfile: Boolean) {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                val fragment = PremiumAvatarsFragment()
                // FROM_EDIT_PROFILE is stored by bundleOf as a boolean: true when the profile
                // editor asks, false when the store does.
                val bundle = bundleOf("FROM_EDIT_PROFILE" to fromEditProfile)
                fragment.arguments = bundle
                // add, not replace, keeps the fragment underneath in the container, so this sheet
                // draws over it; the back stack entry removes it on back.
                add(containerId, fragment, null)
                addToBackStack(PremiumAvatarsFragment::class.java.name)
            }
        }
    }

    /** The sheet that sells one VIP avatar, with its AVATAR_UUID, AVATAR_URL and AVATAR_COST in [data]. */
    fun openDialogWithArgs(data: HashMap<String, Any?>) {
        runWhenForeground(DialogArgsOpener(this, data))
    }

    /** The sheet that offers a VIP avatar just bought, by its image, for the profile. */
    fun showAvatarImageSheet(imageUrl: String) {
        runWhenForeground(ShowAvatarImageSheet(this, imageUrl))
    }

    /**
     * The coins-won animation over the screen where the coins came, which stays under it
     * (add, not replace) and comes back when it ends or on back.
     */
    fun showCoinsWon() {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                add(R.id.fragment_container, WalletHostFragment(), null)
                addToBackStack(WalletHostFragment::class.java.name)
            }
        }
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
            // withContext suspends the coroutine until the body finishes on Main. An exception
            // from the body, such as toBundle's IllegalArgumentException, propagates out of the
            // launched coroutine and is not caught here.
            withContext(Dispatchers.Main) { body() }
        }
    }
}
