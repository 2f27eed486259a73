package app.friends.profile

import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game

/**
 * Hands a tapped game to the game screen, tagged with this screen's name for analytics. (The
 * decompiled handler called the shared game launch under a scrambled name; the game opens here as
 * the other game lists open it.) A premium game opens nothing here: how that routine checks its
 * purchase can't be read off its scrambled name (the other lists use a login, getExpiresAt and the
 * consume-coins sheet).
 */
internal class GameClickHandler(
        private val fragment: FriendsProfileFragment
) : (Game) -> Unit {
    override fun invoke(game: Game) {
        if (game.isPremium == true) return
        fragment.navigationProvider.showGameFragment(
            R.id.fragment_container,
            hashMapOf("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Friends Profile", "SEGMENT_NAME" to "Friends Profile"),
        )
    }
}
