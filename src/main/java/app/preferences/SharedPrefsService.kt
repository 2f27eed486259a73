package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SharedPrefsService(context: Context) {

    /**
     * Opened lazily on first use, but the init block reads it during construction anyway.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("syvalix", Context.MODE_PRIVATE)
    }

    private val accessToken: MutableStateFlow<String>

    init {
        // A missing key yields the empty string, which the rest of the class treats as logged out.
        val prefToken = prefs.getString("access_token", "")
        accessToken = MutableStateFlow(prefToken ?: "")
    }

    fun getAccessToken(): String {
        return accessToken.value
    }

    /** Whether a user is signed in, now and after each change of the access token. */
    val isLoggedInFlow: Flow<Boolean>
        get() = LoggedInFlow(accessToken)

    fun getLanguage(): String {
        return prefs.getString("LANGUAGE_KEY", "en") ?: "en"
    }

    fun getCoinBalance(): Int {
        return prefs.getInt("coin_balance", 0)
    }

    fun isLoggedIn(): Boolean {
        return getAccessToken().length > 0
    }

    /** The signed-in user's social id, saved from their profile. */
    var socialId: String
        get() = prefs.getString("social_id", "") ?: ""
        set(value) = putString2("social_id", value)

    fun getPreferences(): SharedPreferences {
        return this.prefs
    }

    fun putString2(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun addPreloadedGameId(id: String) {
        // The returned set must not be modified in place, so it is copied before adding; a
        // duplicate id leaves the set unchanged.
        val currentSet = prefs.getStringSet("PRELOADED_GAME_IDS", emptySet<String>())?.toMutableSet() ?: mutableSetOf()
        currentSet.add(id)
        prefs.edit().putStringSet("PRELOADED_GAME_IDS", currentSet).apply()
    }

    fun getPreloadedGameIds(): List<String> {
        return prefs.getStringSet("PRELOADED_GAME_IDS", emptySet<String>())?.toList() ?: emptyList()
    }

    fun setAccessToken(value: String) {
        // The in-memory flow updates first, so observers see the new token before the asynchronous
        // apply() reaches disk.
        this.accessToken.value = value
        putString2("access_token", value)
    }

    fun setInitialGame(initialGame: String) {
        prefs.edit().putString("initial_game", initialGame).apply()
    }

    fun setShowBottomNav(show: Boolean) {
        prefs.edit().putBoolean("show_bottom_nav", show).apply()
    }

    // True on every interval-th game play while the review prompt count is below maxCount.
    fun shouldShowProxyReview(interval: Int, maxCount: Int): Boolean {
        var shouldShow = false
        Log.i("TAG", "pTest: getting gpCount as ${this.prefs.getInt("game_play_count", 0)}")
        val gpCount = this.prefs.getInt("game_play_count", 0)
        // A zero play count is excluded because 0 % interval is always zero and would otherwise
        // show the prompt before any play.
        if (gpCount != 0) {
            Log.i("TAG", "pTest: getting srCount as ${this.prefs.getInt("show_proxy_review_count", 0)}")
            if (this.prefs.getInt("show_proxy_review_count", 0) < maxCount && gpCount % interval == 0) {
                shouldShow = true
            }
        }
        return shouldShow
    }

    fun incrementProxyReviewCount() {
        val currentCount = this.prefs.getInt("show_proxy_review_count", 0)
        // Read-then-write without locking, so two concurrent calls can both store the same count.
        val newCount = currentCount + 1
        Log.i("TAG", "pTest: changing srCount to $newCount")
        this.prefs.edit().putInt("show_proxy_review_count", newCount).apply()
    }

    // voice: the id a game's page is told the user signed in as (LoginUiAction)
    /**
     * The id the user signed in as: the analytics identity that the phone sign-in stores
     * (SvgRepositoryImpl.onPhoneVerified: the country code and the number), which a log-out
     * turns back into an anonymous id.
     */
    fun getLoginId(): String = prefs.getString("anonymous_user_id", "") ?: ""

    // Clears all that is stored here (app/gamelist2/ClearSharedPrefsAction)
    /** Removes every value that this service keeps, not only those of the caller's screen. */
    fun clearSharedPrefs() {
        this.accessToken.value = ""
        prefs.edit().clear().apply()
    }
}
