/*
 * Turns a click on a list position into navigation. In draft mode it opens the draft screen with
 * the meme's fields, with nulls replaced by empty values. Otherwise it runs a game-click
 * continuation through the view model's launchWithLoading.
 */
package app.belbezo.ui

import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.Meme

class MemeClickHandler(
    private val memes: List<Meme>,
    private val mode: String,
    private val fragment: BelbeZoFragment,
    private val categoryId : String
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // The index must be within memes, or this access throws.
        val meme = memes[index]
        if (mode == "draft") {
            fragment.navigationProvider.showDorreRaDraft(
                R.id.fragment_container,
                meme.game?.uuid ?: "",
                meme.game?.url ?: "",
                meme.memeTemplate?.filterNotNull() ?: emptyList(),
                meme.uuid ?: "",
                meme.assets?.filterNotNull() ?: emptyList(),
                meme.thumbnailUrl ?: "",
                meme.name ?: ""
            )
        } else {
            fragment.baseViewModel.launchWithLoading(null, HandleGameClickContinuation(fragment, categoryId, meme.uuid)::invokeSuspend)
        }
    }

}
