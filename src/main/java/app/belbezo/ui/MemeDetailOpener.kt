package app.belbezo.ui

import com.syvalix.timepass.api.responses.belbeZo.Meme

/**
 * Forwards the like click of the meme at the given index to the fragment.
 */
internal class MemeDetailOpener(
    private val memes: List<Meme>,
    private val sheet: BelbeZoFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val meme = memes[index]
        val uuid = meme.uuid ?: ""
        val name = meme.name ?: ""
        val deeplink = meme.deeplink ?: ""
        // A missing like flag is treated as not liked.
        val isLiked = meme.isLiked ?: false
        // A null uuid, name or deeplink is passed on as "".
        sheet.handleLikeClick(name, uuid, deeplink, isLiked)
    }
}
