/*
 * Callback whose behaviour for each of two interfaces is chosen by kind. As an image listener,
 * kind 0 completes a future with the latest image; any other kind counts the image under capture.a
 * and passes the reader to capture.j. As a task listener, kind 0 handles a push token result and
 * schedules a retry on failure. Any other kind copies three remote config values into a
 * GameFragment after a successful task. The target is cast differently in each branch, so the kind
 * must match the object given to the constructor.
 */
package app.camera;

import android.content.Context;

import app.completer.FlowSource;
import app.config.RemoteConfig;
import app.webview.GameFragment;
import app.log.Logger2;
import app.push.ChannelHelper;
import app.push.TokenErrorMessage;
import app.support.AdapterSet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import dispatch.ResultCallback2;

public final class MultiCallback implements ResultCallback2.ResultListener, OnCompleteListener {
    public final int kind;
    public final Object target;

    @Override
    public void onImageAvailable(ResultCallback2 imageReader) {
        switch (this.kind) {
            case 0: {
                FlowSource.FutureCallbackHolder complete = (FlowSource.FutureCallbackHolder) this.target;
                try {
                    androidx.camera.core.h_2 image = imageReader.acquireLatestImage();
                    if (image != null) {
                        // When set returns false the future did not take the image, so the image
                        // is closed here instead of being left open.
                        if (!complete.set(image)) {
                            image.close();
                        }
                    } else {
                        // A null image means none was ready, and the future fails at once rather
                        // than waiting for a later signal.
                        complete.setException(new IllegalStateException("Unable to acquire image"));
                    }
                } catch (IllegalStateException ex) {
                    complete.setException(ex);
                }
                break;
            }
            default: {
                androidx.camera.core.j_2 capture = (androidx.camera.core.j_2) this.target;
                synchronized (capture.a) {
                    // Only the increment holds capture.a; j is called after the lock is released.
                    capture.c++;
                }
                capture.j(imageReader);
                break;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        int i = this.kind;
        Object owner = this.target;
        switch (i) {
            case 0: {
                Context context = (Context) owner;
                try {
                    ChannelHelper.handleTokenResult(context, task);
                    return;
                } catch (Throwable e) {
                    AdapterSet adapters = Logger2.globalAdapters;
                    Logger2.StaticLogger.logStatic(1, e, TokenErrorMessage.INSTANCE);
                    ChannelHelper.scheduleRetry(context);
                    return;
                }
            }
            default: {
                GameFragment fragment = (GameFragment) owner;
                // A failed fetch leaves the fragment's current values as they were.
                if (task.isSuccessful()) {
                    RemoteConfig remoteConfig = fragment.remoteConfig;
                    fragment.showHowToPlayVideo = remoteConfig.getBoolean("show_how_to_play_video");
                    RemoteConfig remoteConfig2 = fragment.remoteConfig;
                    fragment.isLoadingSimilarGames = remoteConfig2.getBoolean("is_cancel_button_prominent_on_game_exit_sheet");
                    RemoteConfig remoteConfig3 = fragment.remoteConfig;
                    // The long is narrowed by cast, so a value outside int range wraps.
                    fragment.syncInterval = (int) remoteConfig3.getLong("pip_game_video_play_count_on_game_open");
                }
            }
        }
    }

    public MultiCallback(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }
}
