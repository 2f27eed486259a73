/*
 * Turning the flag on moves every tab after Reels one place to the right: Friends is index 2 with
 * the flag off and 3 with it on, and Profile is 3 or 4. An index saved under one value of the flag
 * therefore names a different tab under the other, so anything mapping indexes to tabs must read
 * tabs again after the flag changes.
 */
package app.dialogs

import com.syvalix.timepass.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The main tabs in their bar order, and the meme-games flag that adds the Memes tab at index 2.
 * The flag comes from Remote Config's enable_meme_game (TaskCompleteListener), so the tab bar,
 * the pager and the home feed all follow it.
 */
object MenuTabProvider {
    /** Whether the Memes tab is shown; off until Remote Config turns it on. */
    @JvmField
    val tabsFlow = MutableStateFlow(false)

    /**
     * Built once, so both lists hold the same instances, and a tab stays the same object whichever
     * list it comes from.
     */
    private val home = TabData("Home", "Home", "tab_home", R.drawable.ic_tab_home_selected, R.drawable.ic_tab_home)
    private val reels = TabData("Reels", "Reels", "tab_reels", R.drawable.ic_tab_reels_selected, R.drawable.ic_tab_reels)
    private val memes = TabData("Memes", "Memes", "tab_memes", R.drawable.ic_tab_memes_selected, R.drawable.ic_tab_memes)
    private val friends = TabData("Friends", "Friends", "tab_friends", R.drawable.ic_tab_friends_selected, R.drawable.ic_tab_friends)
    private val profile = TabData("Profile", "Profile", "tab_profile", R.drawable.ic_tab_profile_selected, R.drawable.ic_tab_profile)

    /** Read on every call, so it matches TabPagerAdapter's pages for the flag's current value. */
    val tabs: List<TabData>
        get() = if (isMemeTabEnabled()) listOf(home, reels, memes, friends, profile) else listOf(home, reels, friends, profile)

    /**
     * Reads the flow's current value without suspending; MutableStateFlow ignores a set to the
     * value it already holds, so its collectors see only real changes.
     */
    fun isMemeTabEnabled(): Boolean = tabsFlow.value

    /** The Memes tab's icon is coloured artwork, so while it holds index 2 it is drawn untinted. */
    fun usesOriginalPremiumIcon(): Boolean = isMemeTabEnabled()
}
