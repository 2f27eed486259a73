/*
 * Handles a tap on the meme at an index in a row. When the row status is "draft", it opens the
 * draft editor in the fragment container with the meme's game, templates, assets, thumbnail and
 * name. Otherwise it runs a game-click continuation through the fragment's view model while a
 * loading state is shown.
 */
package app.belbezo.ui

import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.Meme

internal class MemeItemClickHandler2(
    private val memes: List<Meme>,
    private val status: String?,
    private val sheet: BelbeZoFragment,
    private val gameId: String,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside memes throws IndexOutOfBoundsException.
        val meme = memes[index]
        if (status == "draft") {
            val nav = sheet.navigationProvider
            val game = meme.game
            val gameUuid = game?.uuid ?: ""
            val webUrl = game?.url ?: ""
            // filterNotNull drops null entries, so the editor gets only non-null templates and
            // assets.
            val templates = meme.memeTemplate?.filterNotNull() ?: emptyList()
            val memeUuid = meme.uuid ?: ""
            val assets = meme.assets?.filterNotNull() ?: emptyList()
            val thumbnail = meme.thumbnailUrl ?: ""
            val name = meme.name ?: ""
            // Missing fields become empty strings or empty lists, so the editor is always opened
            // with non-null values.
            nav.showDorreRaDraft(R.id.fragment_container, gameUuid, webUrl, templates, memeUuid, assets, thumbnail, name)
        } else {
            // Passed as is and may be null, unlike in the draft branch.
            val memeUuid = meme.uuid
            sheet.baseViewModel.launchWithLoading(null, HandleGameClickContinuation(sheet, gameId, memeUuid)::invokeSuspend)
        }
    }
}
