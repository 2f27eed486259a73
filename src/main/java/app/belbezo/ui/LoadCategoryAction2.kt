/*
 * Click handler that reads the fragment's category slug and the meme's uuid at click time, then
 * runs the game-click coroutine inside launchWithLoading.
 */
package app.belbezo.ui

import com.syvalix.timepass.api.responses.belbeZo.Meme

class LoadCategoryAction2(
    private val meme: Meme,
    private val categoryViewModel: DorreRaFragment
) : () -> Unit {
    override fun invoke() {
        val slug = categoryViewModel.categorySlug
        val uuid = meme.uuid
        categoryViewModel.baseViewModel.launchWithLoading(null) { categoryViewModel.onGameClickCoroutine(slug, uuid) }
    }
}
