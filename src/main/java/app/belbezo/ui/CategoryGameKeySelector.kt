/*
 * Maps a category result to a list key built from its slug, e.g. slug "funny" gives
 * "category-games-funny".
 */
package app.belbezo.ui

import com.syvalix.timepass.api.responses.belbeZo.response.Result

class CategoryGameKeySelector() : Function1<Result, String> {
    override fun invoke(result: Result): String {
        val slug = result.slug
        return "category-games-$slug"
    }

    companion object {
        val instance: CategoryGameKeySelector = CategoryGameKeySelector()
    }
}
