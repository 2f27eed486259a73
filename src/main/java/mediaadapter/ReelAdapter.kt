/*
 * Binds games to reel pages and hands the one shared Player only to the page at current, so a
 * single page shows video.
 */
package mediaadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.preferences.SharedPrefsService
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.databinding.ReelItemBinding

/**
 * The reels of GameReelFragment's pager, one page a game. The page at [current] shows [player];
 * the others show no video.
 */
class ReelAdapter(
    private val listener: ReelItemListener,
    private val sharedPrefsService: SharedPrefsService,
) : RecyclerView.Adapter<ReelViewHolder>() {

    var games: List<Game> = emptyList()
        set(value) {
            field = value
            // A new list rebinds every page, including the current one, which gets the player
            // again.
            notifyDataSetChanged()
        }

    /**
     * Setting player rebinds nothing; a new player reaches the current page on its next bind.
     */
    var player: Player? = null

    /**
     * The page on screen; moving it rebinds the page left and the page shown. Setting the page
     * already shown rebinds nothing: a rebind draws the reel muted, whatever its sound.
     */
    var current = 0
        set(value) {
            if (value == field) return
            // The old index is kept before field changes, so both pages rebind: moving from 2 to 3
            // takes the player off page 2 and gives it to page 3.
            val previous = field
            field = value
            notifyItemChanged(previous)
            notifyItemChanged(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReelViewHolder(ReelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReelViewHolder, position: Int) {
        holder.bind(games[position], listener, sharedPrefsService)
        // The player is set after bind, so a recycled view never keeps the player from another
        // position.
        holder.binding.playerView.player = if (position == current) player else null
    }

    override fun getItemCount() = games.size
}
