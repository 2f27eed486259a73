/*
 * Builds a key string for a category result by putting "category-games-" in front of its slug.
 */
package app.belbezo.ui

import com.syvalix.timepass.api.responses.belbeZo.response.Result

object CategorySlugMapper : (Result) -> String {
    override fun invoke(category: Result): String {
        return "category-games-${category.slug}"
    }
}
