/*
 * Suspending wrapper that passes a game id and an optional category name to handleMemeClick.
 */
package app.belbezo.ui

suspend fun DorreRaFragment.onGameClickCoroutine(
    gameId: String,
    categoryName: String?
) {
    handleMemeClick(gameId, categoryName)
}
