/*
 * Turns a meme into the game and asset list that the game screen plays, replacing the parent
 * game's identity with the meme's own.
 */
package app.belbezo.ui

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.syvalix.timepass.api.responses.belbeZo.response.Asset

/**
 * A meme game as the game screen plays it: its parent game under the meme's own name, uuid, page
 * and deep link, paired with the meme's assets (null when it has none).
 */
fun splitMeme(meme: Meme): Pair<Game, List<Asset?>?> {
    val parent = meme.game ?: Game(
        name = null, property = null, slug = null, url = null, archiveUrl = null, uuid = null, favorite = null, orientation = null,
        offlineSupport = null, lastPlayedTime = null, lastFavoriteTime = null, multiplayer = null, isPremium = null,
        multiplayerConfig = null, deeplink = null, premiumConfig = null, scoreSync = null, stateSync = null,
        leaderboardEnabled = null, bundleSize = null,
    )
    // name, uuid and deeplink always come from the meme, even when null; the url keeps the
    // parent's only when the meme has no gameUrl.
    val game = parent.copy(name = meme.name, uuid = meme.uuid, url = meme.gameUrl ?: parent.url, deeplink = meme.deeplink)
    return game to meme.assets
}
