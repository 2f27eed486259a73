/*
 * Saves the proxy review count as the captured value plus one: built with 2, it writes 3.
 */
package app.home

import androidx.core.content.edit

internal class IncrementProxyReviewCount(private val viewModel: HomeFragment, private val reviewCount: Int) : () -> Unit {
    override fun invoke() {
        viewModel.sharedPrefsService.getPreferences().edit {
            putInt("show_proxy_review_count", reviewCount + 1)
        }
    }
}
