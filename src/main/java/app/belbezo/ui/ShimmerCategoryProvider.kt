/*
 * Returns the same fixed category key for every index, ignoring the index.
 */
package app.belbezo.ui

object ShimmerCategoryProvider : (Int) -> String {
    override fun invoke(index: Int): String = "shimmer-category-games"
}
