/*
 * Binds one game to a recycled reel row: its texts, a sound control reset to muted, and click
 * listeners built around the game and the ReelItemListener. The two sound icons swap visibility so
 * only one shows at a time, and showMuted is the single reset that both bind and the mute tap use.
 */
package mediaadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.preferences.SharedPrefsService
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.databinding.ReelItemBinding

/**
 * One reel of the Reels tab: the game's video, name and subtitle, the sound button (two icons, of
 * which the one for the current state shows), share and play. A reel starts muted.
 */
class ReelViewHolder(@JvmField val binding: ReelItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(game: Game, listener: ReelItemListener, sharedPrefsService: SharedPrefsService) {
        val context = binding.root.context
        binding.gameTitle.text = game.property?.name ?: game.name
        binding.gameSubtitle.text = game.property?.subtitle.orEmpty()
        // Holders are reused, so every bind resets to muted; a reel unmuted before recycling
        // doesn't carry that state over to the next game.
        showMuted()
        binding.soundOffIcon.setOnClickListener(MuteClickListener(this, context, listener, game))
        // The muting side of the sound button, as the reel's branch of app.ui.click.ItemClickListener
        // has it (that class stays out of the build: it is merged with Media3's own internals).
        binding.soundOnIcon.setOnClickListener {
            showMuted()
            // absoluteAdapterPosition is read at tap time, so it follows any moves made since
            // bind.
            listener.onShareClicked(absoluteAdapterPosition, game)
        }
        binding.downloadButton.isClickable = true
        binding.downloadButton.setOnClickListener(MediaShareClickListener(this, game, sharedPrefsService, listener))
        binding.playButton.setOnClickListener { listener.onItemSelected(game) }
    }

    private fun showMuted() {
        binding.muteLabel.text = binding.root.context.getString(R.string.unmute)
        binding.soundOnIcon.visibility = View.GONE
        binding.soundOffIcon.visibility = View.VISIBLE
    }
}
