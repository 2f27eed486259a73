/*
 * Zero-argument callback that forwards the captured game id, image URL, caption and flag to the
 * fragment's onLikeClicked.
 */
package app.belbezo.ui

class ProcessAction(
    val viewModel: DorreRaFragment,
    val gameId: String,
    val imageUrl: String,
    val caption: String,
    val flag: Boolean
) : () -> Unit {
    override operator fun invoke() {
        viewModel.onLikeClicked(gameId, imageUrl, caption, flag)
    }
}
