/*
 * On click, switches a reel item's sound controls to the sound-on look and reports the item's
 * adapter position and object to the listener.
 */
package mediaadapter;

import android.content.Context;
import android.view.View;

import com.syvalix.timepass.R;
import com.syvalix.timepass.api.models.Game;

import com.syvalix.timepass.databinding.ReelItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MuteClickListener implements View.OnClickListener {
    public final ReelViewHolder holder;
    public final Context context;
    public final ReelItemListener listener;
    public final Game mediaObject;

    public MuteClickListener(ReelViewHolder holder, Context context, ReelItemListener listener, Game mediaObject) {
        this.holder = holder;
        this.context = context;
        this.listener = listener;
        this.mediaObject = mediaObject;
    }

    @Override
    public final void onClick(View view) {
        ReelViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        ReelItemListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Game mediaObject = this.mediaObject;
        Intrinsics.checkNotNullParameter(mediaObject, "$mediaObject");
        ReelItemBinding binding = holder.binding;
        // The label gets the mute string, and the sound-on icon is shown while the sound-off icon
        // is hidden. 0 is View.VISIBLE and 8 is View.GONE.
        binding.muteLabel.setText(context.getResources().getString(R.string.mute));
        binding.soundOnIcon.setVisibility(0);
        binding.soundOffIcon.setVisibility(8);
        // The position is read at click time. It reflects the holder's current place in the
        // adapter and can be RecyclerView.NO_POSITION if the item is no longer bound.
        listener.onLikeClicked(holder.getAbsoluteAdapterPosition(), mediaObject);
    }
}
