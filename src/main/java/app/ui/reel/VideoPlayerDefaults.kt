package app.ui.reel

/**
 * Sizes of a suggested reel's card in the home feed's row.
 */
object VideoPlayerDefaults {
    /** The height, in dp, of the card's video area. */
    @JvmField
    val size = 200f
}
