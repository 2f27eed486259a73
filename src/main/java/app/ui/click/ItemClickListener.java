/*
 * Handles clicks that need four context objects, which are stored in first to fourth and cast per
 * branch according to type. Type 0 gives the player a TrackSelectionOverride built from the track
 * group and the entry's b, calls e on the adapter with the entry's c, and dismisses the popup, but
 * only when q(29) holds on the player. Any other type treats the objects as a reel view holder, a
 * context, a listener and a Game: it switches the row's sound label and icons to the unmute state
 * and reports a share click with the holder's position.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import collect.ImmutableList;
import databinding.ReelItemBinding;
import media.Player;
import media.TrackGroup;
import media.TrackSelectionOverride;
import mediaadapter.ReelItemListener;
import mediaadapter.ReelViewHolder;

import com.syvalix.timepass.R;
import com.syvalix.timepass.api.models.Game;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order matters, because each branch reads first through fourth as fixed classes;
     * a wrong order fails with ClassCastException.
     */
    public ItemClickListener(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PlayerControlView.k_2 trackAdapter = (PlayerControlView.k_2) this.first;
                Player player = (Player) this.second;
                TrackGroup trackGroup = (TrackGroup) this.third;
                PlayerControlView.j_2 trackInfo = (PlayerControlView.j_2) this.fourth;
                trackAdapter.getClass();
                // When q(29) is false the click is ignored and the popup stays open.
                if (player.q(29)) {
                    player.i(player.v().a().e(new TrackSelectionOverride(trackGroup, ImmutableList.F(trackInfo.b))).f(trackInfo.a.b.c).a());
                    trackAdapter.e(trackInfo.c);
                    trackAdapter.this$0.k.dismiss();
                    return;
                }
                return;
            default:
                ReelViewHolder holder = (ReelViewHolder) this.first;
                Context context = (Context) this.second;
                ReelItemListener listener = (ReelItemListener) this.third;
                Game mediaObject = (Game) this.fourth;
                int initialState = ReelViewHolder.INITIAL_STATE;
                ReelItemBinding binding = holder.binding;
                binding.soundLabel.setText(context.getResources().getString(R.string.unmute));
                // 8 is View.GONE and 0 is View.VISIBLE, so the sound-on icon is hidden and the
                // sound-off icon is shown.
                binding.soundOnIcon.setVisibility(8);
                binding.soundOffIcon.setVisibility(0);
                // getAbsoluteAdapterPosition returns -1 if the holder is no longer bound, and that
                // value is passed on unchanged.
                listener.onShareClicked(holder.getAbsoluteAdapterPosition(), mediaObject);
                return;
        }
    }
}
