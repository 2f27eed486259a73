/*
 * Maps every index to one fixed string, shared by all shimmer items.
 */
package app.gamelist

object ShimmerItemKey : (Int) -> Any? {
    override fun invoke(index: Int): Any = "game-shimmer-item"
}
