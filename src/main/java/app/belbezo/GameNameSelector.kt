package app.belbezo

import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa

/**
 * Gives each grid item its key: the game's uuid, or an empty string when it has none.
 */
class GameNameSelector : (DorreRa) -> Any {

    override fun invoke(game: DorreRa): Any {
        val uuid = game.uuid
        return uuid ?: ""
    }

    companion object {
        @JvmField
        val instance = GameNameSelector()
    }
}
