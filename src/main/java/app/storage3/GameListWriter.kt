package app.storage3

import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.models.Game
import ox.c_2

class GameListWriter(
    private val games: List<Game>,
    private val favorites: Map<String, Boolean>
) : (c_2) -> Unit {
    override fun invoke(write: c_2) {
        // Each game is written independently; an absent favorite entry stores false.
        games.forEach { game ->
            val favorite = favorites[game.uuid] ?: false
            val gameObject = a2_2.p(game, favorite)
            write.F(gameObject)
        }
    }
}
