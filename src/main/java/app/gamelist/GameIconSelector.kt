package app.gamelist

import com.syvalix.timepass.api.models.Game

/**
 *
 * Returns a unique key for a game item, using its UUID if available.
 *
 * Falls back to the item index if UUID is null,
 * ensuring each item in the LazyGrid has a stable unique identifier.
 *
 */
val gameIconSelector: (Int, Game) -> Any = { int, game ->
    game.uuid ?: int
}
