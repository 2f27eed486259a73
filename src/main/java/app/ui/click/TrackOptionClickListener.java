/*
 * Handles a tap on one option row of a PlayerControlView list adapter. If the row's position
 * differs from the adapter's current index f, the static b is called with the entry at that
 * position in e. The popup k is dismissed either way, so tapping the current option only closes
 * it.
 */
package app.ui.click;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final PlayerControlView.d_2 adapter;
    /**
     * Index into adapter.e; it is read only when it differs from f, and it must lie within that
     * array or the lookup throws.
     */
    public final int position;

    public TrackOptionClickListener(PlayerControlView.d_2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView.d_2 adapter = this.adapter;
        int selected = adapter.f;
        int position = this.position;
        PlayerControlView controlView = adapter.this$0;
        if (position != selected) {
            PlayerControlView.b(controlView, adapter.e[position]);
        }
        controlView.k.dismiss();
    }
}
