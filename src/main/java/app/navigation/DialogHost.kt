/*
 * Implements NavigationHost for one FragmentActivity by wrapping each request and handing it to
 * runWhenForeground, either as an inline block or as an opener object. Inline blocks build the
 * target fragment themselves and give it arguments from toBundle or bundleOf. They then either
 * replace a container and push a back-stack entry named after the fragment class, or show the
 * fragment as a dialog. Every inline block works on activity.supportFragmentManager. Opener
 * objects get either this host or the shared navigationProvider, along with the call's arguments
 * as they are.
 */
package app.navigation

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.ui.challenges.ChallengeState
import app.ui.challenges.SearchOpponentFragment
import app.faq.Plotline
import app.lifecycle.AppLifecycleObserver
import app.dorrera.ui.DorreRaScreenFragment
import app.belbezo.ui.DorreRaDialogFragment
import app.meme.ui.DorreRaFragment
import app.memes.ui.DorreRaBottomSheet
import app.memes.ui.MemeHomeFragment
import app.ui.notifications.FeatureDialogFragment
import app.ui.premium.MembershipFragment
import app.ui.premium.SplashFragment
import app.feedback.ShareFeedbackFragment
import app.search.SearchFragment
import app.webview.GameFragment
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.belbeZo.response.Asset
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.data.UserData
import deeplink.route.DeepLinkDestination
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Another form of NavigationProviderImpl (out of the build): the destinations that class lacks open
 * what exists nowhere, repeat its own under other names, or have no caller.
 */
class DialogHost(
    val activity: FragmentActivity,
    val appLifecycleObserver: AppLifecycleObserver,
) : NavigationHost {
    // The openers take a NavigationProviderImpl, so they get one on this host's own activity and
    // observer.
    private val navigationProvider = NavigationProviderImpl(activity, appLifecycleObserver)

    override fun showHomeFragment(data: HashMap<String, Any?>) {
        // The map becomes a Bundle here, before the work is handed on. The other map-taking inline
        // screens below convert inside their blocks, so only this one runs toBundle at call time
        // rather than when the block runs.
        val extras = toBundle(data)
        // Like the other screens, this commit waits for the foreground, so it does not run after
        // the activity has saved its state.
        runWhenForeground { activity.supportFragmentManager.commit {
            val fragment = MemeHomeFragment()
            fragment.arguments = extras
            // Always targets R.id.fragment_container, unlike the screens that take a containerId.
            // The null tag leaves the fragment untagged, and the back-stack entry is named after
            // the class, so a caller can pop back to it by that name.
            replace(R.id.fragment_container, fragment, null)
            addToBackStack(MemeHomeFragment::class.java.name)
        } }
    }

    override fun openDataScreen(data: HashMap<String, Any?>) {
        // Some openers, such as this one, get the host itself, while others below get
        // navigationProvider. Which one each takes is set by its constructor, so swapping them
        // changes which object the opener drives.
        runWhenForeground(DataScreenOpener(this, data))
    }

    override fun showCurrentUserFragment(userData: UserData) {
        runWhenForeground(ShowCurrentUserFragment(navigationProvider, userData))
    }

    override fun showSeventhFragment(data: HashMap<String, Any?>) {
        runWhenForeground(ShowSeventhFragment(this, data))
    }

    override fun showFirstFragment() {
        runWhenForeground(ShowFirstFragment(this))
    }

    override fun showMessageSheet(message: String) {
        runWhenForeground(ShowMessageSheet(navigationProvider, message))
    }

    override fun openExtrasScreen(data: HashMap<String, Any?>) {
        runWhenForeground(ExtrasScreenOpener(this, data))
    }

    override fun showTransactionDetailSheet(data: HashMap<String, Any?>) {
        runWhenForeground(ShowTransactionDetailSheet(navigationProvider, data))
    }

    override fun openChallengeStateScreen(challengeState: ChallengeState) {
        runWhenForeground(ChallengeScreenOpener(navigationProvider, challengeState))
    }

    override fun openSimpleScreen() {
        runWhenForeground(SimpleScreenOpener(this))
    }

    override fun openChallengeScreen(game: Game, challenge: Challenge) {
        runWhenForeground(ShowChallengeVersesScreen(navigationProvider, game, challenge))
    }

    override fun openTournament() {
        runWhenForeground(TournamentOpener(navigationProvider))
    }

    override fun openExtrasFragment(data: HashMap<String, Any?>) {
        runWhenForeground(ExtrasFragmentOpener(navigationProvider, data))
    }

    override fun openScreen() {
        runWhenForeground(ScreenOpener(navigationProvider))
    }

    override fun openNotification(data: HashMap<String, Any?>) {
        runWhenForeground(NotificationOpener(navigationProvider, data))
    }

    override fun openPrizeScreen(
        plotline: Plotline,
        rules: List<*>,
        prizePool: Map<*, *>,
        s: String?
    ) {
        // rules and prizePool are star-projected and s passes through unchanged, so nothing here
        // checks their element types or nullness before the opener gets them.
        runWhenForeground(ShowConfiguredFragment(navigationProvider, plotline, rules, prizePool, s))
    }

    override fun showFourthFragment() {
        runWhenForeground(ShowFourthFragment(this))
    }

    override fun showFifthFragment(data: HashMap<String, Any?>) {
        runWhenForeground(ShowFifthFragment(this, data))
    }

    override fun showThirdFragment() {
        runWhenForeground(ShowThirdFragment(this))
    }

    override fun showShareFeedbackDialog() {
        runWhenForeground {
            val dialog = ShareFeedbackFragment()
            // Uses a fixed string tag instead of the class name used by the other dialogs.
            // DialogFragment.show commits its own transaction and adds no back-stack entry.
            dialog.show(activity.supportFragmentManager, "SHARE_FEEDBACK_FRAGMENT")
        }
    }

    override fun showTournamentGameExitSheet(data: HashMap<String, Any?>) {
        runWhenForeground(ShowTournamentGameExitSheet(navigationProvider, data))
    }

    override fun showSixthFragment() {
        runWhenForeground(ShowSixthFragment(this))
    }

    override fun showDownloadOfflineGamesSheet() {
        runWhenForeground(ShowDownloadOfflineGamesSheet(navigationProvider))
    }

    override fun showTenthFragment() {
        runWhenForeground(ShowTenthFragment(this))
    }

    override fun showNinthFragment() {
        runWhenForeground(ShowNinthFragment(this))
    }

    override fun showDeleteGameSheet(data: HashMap<String, Any?>) {
        runWhenForeground(ShowDeleteGameSheet(navigationProvider, data))
    }

    override fun openDefaultScreen() {
        runWhenForeground(DefaultScreenOpener(this))
    }

    override fun showEighthFragment(data: HashMap<String, Any?>) {
        runWhenForeground(ShowEighthFragment(this, data))
    }

    override fun showGameSheet(data: HashMap<String, Any?>) {
        runWhenForeground(ShowGameSheet(navigationProvider, data))
    }

    override fun openDorreRa(gameName: String, gameUrl: String, list: ArrayList<Asset>?) {
        // The arguments reach DorreRaOpener in a different order from this method's parameters,
        // with list first and gameName last. list may be null and is passed on as null.
        runWhenForeground(DorreRaOpener(list, navigationProvider, gameUrl, gameName))
    }

    override fun openFragmentManagerScreen(fragmentManager: FragmentManager) {
        // Unlike the other openers, this one gets the caller's FragmentManager rather than this
        // host's navigation.
        runWhenForeground(ShowSupportSheet(fragmentManager))
    }

    override fun showDorreRaDraft(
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
                // Templates and assets are turned into arrays and serialized to JSON strings with
                // a Gson built for each call, so the fragment receives plain strings rather than
                // parcelable objects. An empty list becomes "[]".
                val list = templates.toTypedArray()
                val gson = Gson()
                val templatesString = gson.toJson(list)
                val assetsString = gson.toJson(assets.toTypedArray())

                val fragment = DorreRaFragment()
                // gameUuid and gameUrl may be null and are stored as null under their keys. The
                // other five values are non-null strings.
                val bundle = bundleOf(
                    "game_uuid" to gameUuid,
                    "game_url" to gameUrl,
                    "MEME_TEMPLATE_OBJ" to templatesString,
                    "MEME_GAME_ID" to dorreRaId,
                    "MEME_ASSETS" to assetsString,
                    "MEME_GAME_THUMBNAIL_URL" to thumbnail,
                    "MEME_GAME_DRAFT_NAME" to draftName
                )

                fragment.arguments = bundle
                // Replaces the caller's container, not R.id.fragment_container, so the caller
                // decides where the draft screen appears.
                replace(containerId, fragment, null)
                addToBackStack(DorreRaFragment::class.java.name)
            }
        }
    }

    override fun showMemeBottomSheet(data: HashMap<String, Any?>) {
        runWhenForeground {
            // Conversion happens inside the block, so the map is read when the block runs rather
            // than when this method is called.
            val extras = toBundle(data)
            val fragment = DorreRaBottomSheet()
            fragment.arguments = extras
            // The class name serves as the tag, so findFragmentByTag with that name reaches the
            // sheet while it is showing. Nothing here checks for a sheet already shown, so two
            // calls give two sheets.
            fragment.show(activity.supportFragmentManager, DorreRaBottomSheet::class.java.name)
        }
    }

    override fun showGameFragment(containerId: Int, data: HashMap<String, Any?>) {
        runWhenForeground {
            val extras = toBundle(data)
            // Same replace-and-push pattern as the home screen, but into the caller's containerId.
            activity.supportFragmentManager.commit {
                val fragment = GameFragment()
                fragment.arguments = extras
                replace(containerId, fragment, null)
                addToBackStack(GameFragment::class.java.name)
            }
        }
    }

    override fun showSecondFragment() {
        runWhenForeground(ShowSecondFragment(this))
    }

    override fun showSearchFragment() {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                // No arguments are set, so SearchFragment starts with null arguments.
                val fragment = SearchFragment()
                replace(R.id.fragment_container, fragment, null)
                addToBackStack(SearchFragment::class.java.name)
            }
        }
    }

    override fun showLoginScreen(
        splashLogin: Boolean,
        loginMessage: String,
        screenName: String,
        publisherId: String?,
        gameId: String?
    ) {
        // A null publisherId becomes an empty string, while gameId stays nullable. The constructor
        // takes screenName before splashLogin, an order that differs from this method's
        // parameters.
        runWhenForeground(
            AuthDialogOpener(
                navigationProvider,
                screenName,
                publisherId ?: "",
                splashLogin,
                loginMessage,
                gameId
            )
        )
    }

    override fun showDorreRaScreen(containerId: Int, data: HashMap<String, Any?>) {
        runWhenForeground {
            val extras = toBundle(data)
            activity.supportFragmentManager.commit {
                val fragment = DorreRaScreenFragment()
                fragment.arguments = extras
                // Like the game screen, this goes into the caller's container and is stacked under
                // its own class name.
                replace(containerId, fragment, null)
                addToBackStack(DorreRaScreenFragment::class.java.name)
            }
        }
    }

    override fun openBasicScreen() {
        runWhenForeground(BasicScreenOpener(this))
    }

    override fun showPrimaryDialog(data: HashMap<String, Any?>) {
        runWhenForeground {
            val extras = toBundle(data)
            // Shown as a dialog rather than committed into a container, so it sits over the
            // current screen and leaves the back stack alone.
            val dialog = DorreRaDialogFragment()
            dialog.arguments = extras
            dialog.show(activity.supportFragmentManager, DorreRaDialogFragment::class.java.name)
        }
    }

    override fun showFeatureDialog(data: HashMap<String, Any?>) {
        runWhenForeground {
            val extras = toBundle(data)
            // Same dialog pattern as the primary dialog, tagged with this class name. Repeated
            // calls are not merged, because nothing checks for an existing tag.
            val dialog = FeatureDialogFragment()
            dialog.arguments = extras
            dialog.show(activity.supportFragmentManager, FeatureDialogFragment::class.java.name)
        }
    }

    override fun showChallengeUserFragment(containerId: Int, publisher: UserProfile?) {
        runWhenForeground {
            activity.supportFragmentManager.commit {
                val fragment = SearchOpponentFragment()
                // When publisher is null, the fragment keeps null arguments rather than an empty
                // Bundle. bundleOf accepts UserProfile only if it is Parcelable or Serializable,
                // and otherwise throws IllegalArgumentException at runtime.
                if (publisher != null) {
                    val bundle = bundleOf("CHALLENGING_USER" to publisher)
                    fragment.arguments = bundle
                }
                replace(containerId, fragment, null)
                addToBackStack(SearchOpponentFragment::class.java.name)
            }
        }
    }

    override fun openSocialScreen(socialId: String) {
        // socialId goes to ShowFriendFragment as is, so an empty or unknown id is not filtered
        // here.
        runWhenForeground(ShowFriendFragment(navigationProvider, socialId))
    }
}
