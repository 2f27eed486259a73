/*
 * Holds the single value SpecificHome, so any branching on Screen has only one case.
 */
package app.navigation

/** Where a FirstScreenBundle's game opens; the tournament screen opens its game on its own screen. */
enum class Screen {
    SpecificHome,
}
