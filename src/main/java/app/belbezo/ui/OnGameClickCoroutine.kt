package app.belbezo.ui

/**
 * Suspending wrapper so a coroutine can call onGameClick directly.
 */
suspend fun DorreRaCategoryFragment.onGameClickCoroutine(
    gameId: String,
    categoryName: String
) {
    onGameClick(gameId, categoryName)
}
