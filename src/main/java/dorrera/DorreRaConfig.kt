/*
 * Two process-wide flags that stay false until set; @JvmField lets Java read them as plain static
 * fields.
 */
package dorrera

/**
 * The meme games' Remote Config switches (is_meme_game_premium, is_meme_game_leaderboard), set by
 * TaskCompleteListener once a fetch completes and before it publishes enable_meme_game.
 */
object DorreRaConfig {
    @JvmField
    var premium = false

    @JvmField
    var leaderboard = false
}
