/*
 * Reads the meme at the clicked position and passes its name, uuid, deeplink and liked state to
 * the fragment's like handler, using empty strings or false for nulls.
 */
package app.belbezo.ui

import com.syvalix.timepass.api.responses.belbeZo.Meme

class MemeItemClickHandler(
    private val memes: List<Meme>,
    private val fragment: BelbeZoFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val gameId = memes[index].uuid ?: ""
        val gameName = memes[index].name ?: ""
        val deeplink = memes[index].deeplink ?: ""
        val isLiked = memes[index].isLiked ?: false
        fragment.handleLikeClick(gameName, gameId, deeplink, isLiked)
    }
}
