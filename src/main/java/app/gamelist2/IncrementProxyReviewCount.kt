/*
 * Saves proxyReviewsCount plus one under "show_proxy_review_count"; apply writes asynchronously.
 */
package app.gamelist2

fun incrementProxyReviewCount(
    fragment: AllGamesFragment,
    proxyReviewsCount: Int,
) {
    fragment
        .sharedPrefsService
        .getPreferences()
        .edit()
        .putInt("show_proxy_review_count", proxyReviewsCount + 1)
        .apply()
}
