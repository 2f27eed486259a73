/*
 * Declared from the smallest size to the largest, so ordinal order follows size.
 */
package app.controls

/**
 * How large the how-to-play video shows over the game (VideoPlayerDialog): a small dialog, a
 * larger card, or the full screen.
 */
enum class SheetState {
    DIALOG,
    COMPACT,
    FULL,
}
