/*
 * Holds a private lambda that takes nothing and does nothing.
 */
package app.leaderboard

private val NoOpUnitAction: () -> Unit = {}
