/*
 * Labels a finished challenge's outcome for one player on the result cards.
 */
package app.betting.ui

/**
 * How a finished challenge ended for one player, as the result cards label it: the winner, the
 * loser, or a draw when both scored the same.
 */
enum class MatchResult {
    Victory,
    Defeat,
    Draw
}
