/*
 * A plain three-value enum kept in a card's remembered state, which starts at NotPlaying.
 */
package app.ui.reel

/**
 * Where a suggested reel's video is: preparing or waiting for its first frame (Loading), showing
 * frames (Playing), or not playing, as before it starts or after an error (NotPlaying).
 */
enum class VideoState {
    Loading,
    Playing,
    NotPlaying,
}
