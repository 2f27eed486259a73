/*
 * Handles a click for one reel item. It makes the download button unclickable, then reports either
 * a save or a download to the listener using the holder's current adapter position. One second
 * later it posts a DelayedTask for the holder.
 */
package mediaadapter;

import android.os.Handler;
import android.view.View;

import app.callbacks2.DelayedTask;

import com.syvalix.timepass.api.models.Game;

import app.preferences.SharedPrefsService;

import kotlin.jvm.internal.Intrinsics;

public final class MediaShareClickListener implements View.OnClickListener {
    public final ReelViewHolder holder;
    public final Game mediaObject;
    public final SharedPrefsService sharedPrefsService;
    public final ReelItemListener listener;

    public MediaShareClickListener(ReelViewHolder holder,
                                   Game mediaObject,
                                   SharedPrefsService sharedPrefsService,
                                   ReelItemListener listener) {
        this.holder = holder;
        this.mediaObject = mediaObject;
        this.sharedPrefsService = sharedPrefsService;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ReelViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Game mediaObject = this.mediaObject;
        Intrinsics.checkNotNullParameter(mediaObject, "$mediaObject");
        SharedPrefsService sharedPrefs = this.sharedPrefsService;
        Intrinsics.checkNotNullParameter(sharedPrefs, "$sharedPrefsService");
        ReelItemListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // The button is made unclickable before reporting, so repeated taps don't report again
        // until something restores it.
        holder.binding.downloadButton.setClickable(false);
        boolean isFavorite = Intrinsics.areEqual(mediaObject.getFavorite(), Boolean.TRUE);
        // A save is chosen only when favorite is exactly Boolean.TRUE and the access token is
        // non-empty; a null favorite or an empty token sends a download instead. getAccessToken
        // must not return null, or length() throws.
        if (isFavorite && sharedPrefs.getAccessToken().length() > 0) {
            listener.onSaveClicked(holder.getAbsoluteAdapterPosition(), mediaObject);
        }
        else {
            listener.onDownloadClicked(holder.getAbsoluteAdapterPosition(), mediaObject);
        }
        // new Handler() binds to the current thread's Looper, so this click must arrive on a
        // looper thread, such as the main thread.
        new Handler().postDelayed(new DelayedTask(holder, 24), 1000L);
    }
}
