package mediaadapter;

import android.content.Context;
import android.view.View;

import com.syvalix.timepass.R;
import com.syvalix.timepass.api.models.Game;

import databinding.ReelItemBinding;

import runtime.RuntimeChecks;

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
        RuntimeChecks.checkParameter(holder, "this$0");
        Context context = this.context;
        RuntimeChecks.checkParameter(context, "$context");
        ReelItemListener listener = this.listener;
        RuntimeChecks.checkParameter(listener, "$listener");
        Game mediaObject = this.mediaObject;
        RuntimeChecks.checkParameter(mediaObject, "$mediaObject");
        ReelItemBinding binding = holder.binding;
        // Label and icons switch together: label set to the mute string, sound-on shown (VISIBLE),
        // sound-off hidden (GONE).
        binding.muteLabel.setText(context.getResources().getString(R.string.mute));
        binding.soundOnIcon.setVisibility(0);
        binding.soundOffIcon.setVisibility(8);
        // The mute action reports through onLikeClicked with the current adapter position.
        listener.onLikeClicked(holder.getAbsoluteAdapterPosition(), mediaObject);
    }
}
