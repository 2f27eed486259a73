/*
 * Maps every index to the same fixed string, ignoring the index.
 */
package app.tournament

object ShimmerItemKey : (Int) -> Any {
    override fun invoke(index: Int): Any = "game-shimmer-item"
}
