package mediaadapter

import com.syvalix.timepass.api.models.Game

/**
 * What a reel's buttons ask of the screen that shows the reels (GameReelFragment). Each call gets
 * the reel's position in the list and its game.
 */
interface ReelItemListener {
    /** The sound button of a muted reel (MuteClickListener): the reel's sound comes on. */
    fun onLikeClicked(position: Int, game: Game)

    /** The sound button of a reel whose sound is on (ReelViewHolder): the reel is muted again. */
    fun onShareClicked(position: Int, game: Game)

    /** The share button (MediaShareClickListener) on a saved game of a signed-in user. */
    fun onSaveClicked(position: Int, game: Game)

    /** The share button (MediaShareClickListener) on any other game. */
    fun onDownloadClicked(position: Int, game: Game)

    /** The play button: the reel's game opens. */
    fun onItemSelected(game: Game)
}
