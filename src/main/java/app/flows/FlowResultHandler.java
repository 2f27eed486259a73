/*
 * Takes the handle built for a flow step and shows it. A non-null handle is stored on
 * DialogManager and posted to the main thread. There it is shown, the step navigator is given the
 * step id, and the step's audio URL starts playing. A positive delay schedules a DelayedTask that
 * later dismisses the handle and marks the flow inactive. A null handle only marks the flow
 * inactive.
 */
package app.flows;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.inapp2.CampaignManager.StepNavigatorRef;
import app.inapp2.CampaignMessage;
import app.insights.DelayedTask;
import app.io.VideoPlayerState;

import java.io.IOException;

public final class FlowResultHandler implements DialogManager.DialogHost {

    public final DialogManager.DialogCallback listener;
    public final CampaignMessage flowConfig;

    public FlowResultHandler(DialogManager.DialogCallback callback, CampaignMessage message) {
        this.listener = callback;
        this.flowConfig = message;
    }

    @Override
    public final void handleResult(DialogManager.DialogHandle dialog, VideoPlayerState audioState) {
        if (dialog != null) {
            AppSingleton.getInstance().getClass();
            // The posted runnable reads the handle from the singleton when it runs, not from this
            // parameter, so a handle stored later by another call is the one shown.
            DialogManager.getInstance().dialogHandle = dialog;
            // Showing views must happen on the main looper, whichever thread delivered the result.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        DialogManager.getInstance().dialogHandle.show();
                        if (FlowResultHandler.this.listener != null) {
                            ((StepNavigatorRef) FlowResultHandler.this.listener).navigate(flowConfig.id);
                            VideoPlayerState videoState = audioState;
                            String audioUrl = videoState.url;
                            // Audio starts only for a non-empty URL that is not already playing,
                            // which avoids preparing the same player twice.
                            if (audioUrl != null && !audioUrl.isEmpty()) {
                                boolean isPlaying = videoState.playing;
                                if (!isPlaying) {
                                    MediaPlayer mediaPlayer = videoState.player;
                                    try {
                                        // 3 is AudioManager.STREAM_MUSIC. Playback starts in the
                                        // prepared listener once prepareAsync finishes.
                                        mediaPlayer.setAudioStreamType(3);
                                        mediaPlayer.setDataSource(audioUrl);
                                        mediaPlayer.setOnPreparedListener(mp -> mp.start());
                                        mediaPlayer.prepareAsync();
                                        // playing is set before preparation completes, which lets
                                        // FlowActionHandler reset a player that is still
                                        // preparing.
                                        videoState.playing = true;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while showing marks the flow inactive and clears the stored
                        // handle.
                        e.printStackTrace();
                        AppSingleton.getInstance().flowActive = false;
                        DialogManager.getInstance().dialogHandle = null;
                    }
                }
            });
            if (flowConfig.delaySeconds.intValue() > 0) {
                // When the time runs out the step closes, which ends the flow's showing state.
                DialogManager.getInstance().tracker = new DelayedTask(() -> {
                    try {
                        DialogManager.getInstance().dialogHandle.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppSingleton.getInstance().flowActive = false;
                }, flowConfig.delaySeconds);
                // The task runs on the shared thread pool, so it does not queue behind other
                // AsyncTasks.
                DialogManager.getInstance().tracker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            return;
        }
        // A null handle means nothing was shown, so the flow stops being active.
        AppSingleton.getInstance().flowActive = false;
    }
}
