package app.ui.reel

import com.syvalix.timepass.api.models.Game

/**
 * Provides a unique key for each game item in the lazy list.
 * Uses [Game.uuid] if available, otherwise falls back to the index.
 */
internal val gameKeySelector: (Int, Game) -> Any = { index, item -> item.uuid ?: index }
