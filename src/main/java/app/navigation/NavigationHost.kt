/*
 * Lists every navigation action as one method: each names a destination and carries the data it
 * needs, either as a loose map of extras or as typed models such as user, purchase or game data.
 * Several methods take a container resource id, and some of them default it to the main fragment
 * container, so a screen can be placed elsewhere only when a caller asks.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import faq.FaqMode as Plotline
import app.ui.challenges.ChallengeState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.belbeZo.response.Asset
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.data.UserData
import deeplink.route.DeepLinkDestination

interface NavigationHost {
    fun openFragmentManagerScreen(fragment: FragmentManager)
    fun openScreenA(fragment: HashMap<String, Any?>)
    fun openScreenD()
    /**
     * Both parameters have defaults, so a call may pass neither; an implementing class cannot
     * declare its own defaults and always uses these.
     */
    fun showChallengeUserFragment(fragmentContainerResId: Int = R.id.fragment_container, challengeId: UserProfile? = null)
    fun openScreenH(fragment: HashMap<String, Any?>)
    fun openScreenJ(fragment: HashMap<String, Any?>)
    fun openScreenL()
    fun openScreenK(winner: HashMap<String, Any?>)
    fun openScreenM(screen_source: String, segment_name: String, winner: ArrayList<Any?>)
    fun openScreenP()
    fun openScreenO(winner: DeepLinkDestination)
    fun openScreenT(position: HashMap<String, Any?>)
    fun openScreenR(position: HashMap<String, Any?>)
    fun openScreenX(position: HashMap<String, Any?>)
    fun openScreenV(position: HashMap<String, Any?>)
    fun openScreenW()
    fun openScreenS()
    fun openScreenQ(data: UserData)
    fun openScreenZ()
    fun openScreenY(challengeScreenMode: ChallengeState)
    fun openScreenAa()
    fun openScreenC0(extras: HashMap<String, Any?>)
    fun openScreenB0()
    fun showHomeFragment(params: HashMap<String, Any?>)
    fun openScreenH2()
    fun openScreenI2(gameUrl: String)
    fun showFeatureDialog(params: HashMap<String, Any?>)
    fun showShareFeedbackDialog()
    fun openScreenJ2()
    fun openScreenE(params: HashMap<String, Any?>)
    fun openScreenP2()
    fun openScreenR2(params: HashMap<String, Any?>)
    fun openScreenD2()
    /**
     * The first parameter's type is FaqMode, imported under another name.
     */
    fun openPrizeScreen(callbacks: Plotline, transferDataList: List<Any?>, shopData: Map<Any?, Any?>, title: String)
    fun openScreenK2(params: HashMap<String, Any?>)
    fun openScreenX2(params: HashMap<String, Any?>)
    fun openScreenF()
    fun openScreenG()
    fun openSocialScreen(loginMode: String)
    fun openScreenU(loginMode: String)
    fun openScreenL2(params: HashMap<String, Any?>)
    fun openScreenA0(params: HashMap<String, Any?>)
    fun openGameScreen(id: String, title: String, url: String)
    /**
     * Only screenSource, segmentName and errorMessage are required; splash login defaults to false
     * and the game id to null.
     */
    fun showLoginScreen(isSplashLogin: Boolean = false, screenSource: String, segmentName: String, errorMessage: String, gameId: String? = null)
    fun showWuFragment(fragmentContainerResId: Int, params: HashMap<String, Any?>)
    /**
     * With defaults, the screen goes into the main container with an empty map, and a new map is
     * built on each call that leaves it out.
     */
    fun showQvFragment(fragmentContainerResId: Int = R.id.fragment_container, params: HashMap<String, Any?> = HashMap<String, Any?>())
    /**
     * Unlike the method above, params defaults to null rather than an empty map.
     */
    fun showIuFragment(fragmentContainerResId: Int = R.id.fragment_container, params: HashMap<String, Any?>? = null)
    /**
     * Template items and available avatars each arrive twice: as lists and as JSON strings.
     */
    fun showDorreRaDraft(fragmentContainerResId: Int, gameId: String, gameTitle: String, templateItemsList: List<MemeTemplateItem>, templateItemsJson: String, availableAvatarsList: List<Asset>, availableAvatarsJson: String, backgroundUrl: String)
    fun showPlaceholderFragment(fragmentContainerResId: Int)
    fun showPrimaryDialog(extras: HashMap<String, Any?>)
    fun showEditProfileFragment(fragmentContainerResId: Int, showPremiumBlocker: Boolean)
    fun showThemeModeFragment(fragmentContainerResId: Int, showPremiumBlocker: Boolean)
    fun openChallengeScreen(difficulty: Game, showPremiumBlocker: Challenge)
    fun openScreenI()
    fun openPurchase(extras: PurchaseData)
    fun openScreenW2()
}
