/*
 * Renaming a constant changes the argument string that valueOf must read back.
 */
package app.tournament2

/**
 * Which tournaments a list shows. TournamentPagerAdapter passes the name as the TOURNAMENT_TYPE
 * argument and TournamentsListFragment reads it back with valueOf.
 */
enum class TournamentListType {
    LIVE,
    UPCOMING,
    PAST,
}
