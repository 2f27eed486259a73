/*
 * Shared adapter for many callback interfaces: each instance pairs a target object with an int
 * type, and each callback casts the target to the class its interface expects. Methods reached
 * through more than one interface switch on type to choose a branch, so the constructor's type
 * must match the target's class or the cast fails. The remaining methods forward to one fixed
 * target class. Together they cover camera completer wiring, player listener events, a transfer
 * function, database cleanup, a config fetch continuation, overlay resizing and font loading.
 */
package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import analytics.BundleReceiver;
import app.collections.FontLoader;
import app.flows.DialogManager;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.insights.ScreenshotTask;
import app.io.RectCallback;
import app.storage2.StoryLoadTask;
import app.storage2.StoryViewLoadTask;
import app.theme.CoachmarkStyle;
import app.types.DebugLog;
import camera.RepeatingRequestWaiter;
import colorspace.TransferFunction;
import colorspace.TransferParams;
import config.RemoteConfig;
import connector.ConnectorListener;
import eventstore.EventStore;
import futures.FlowSource;
import gatekeeper.FeatureChecker;
import instrument.CrashReport;
import media.MediaPlayer;
import media.PlaybackSettings;
import mediautil.ListenerList;
import mediautil.ValueConsumer;
import player.PlayerCore;
import preview.TextureViewPreview;
import processing.CameraSurfaceOutput;
import runtime.DeliveryContext;
import scheduling.SchedulerInitializer;
import sync.SyncGuard;
import targeting.TargetView;
import tasks.ActivateContinuation;
import transport.PayloadEncoding;

public final class DispatchCallback2 implements FlowSource.CompleterAttacher, TransferFunction, ListenerList.Event, ValueConsumer, androidx.media3.exoplayer.source.l_2.a_2, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.c.i_2.a_2, FeatureChecker.Callback, SyncGuard.CriticalSection, EventStore.DatabaseFunction, BundleReceiver, SuccessContinuation, FontLoader.FontLoadCallback, StoryViewLoadTask.StoryViewLoadCallback, StoryLoadTask.StoryLoadCallback, RectCallback, ScreenshotTask.ScreenshotCallback {
    /**
     * Picks the branch in the switch-based methods; unmatched values take the default.
     */
    public final int type;
    public final Object target;

    public DispatchCallback2(Object o, int i) {
        this.type = i;
        this.target = o;
    }

    @Override
    public void forwardBundle(Bundle bundle) {
        ((ConnectorListener) this.target).receiver.forwardBundle(bundle);
    }

    @Override
    public void onRect(final TargetView ruleRect) {
        final CampaignMessage message = (CampaignMessage) this.target;
        try {
            // Acts only when the dialog manager holds stored bounds; otherwise the call does
            // nothing.
            RectF bounds = DialogManager.getInstance().bounds;
            if (bounds != null) {
                // check if virtual has changed
                RectF newVirtual = null;
                if (ruleRect != null) {
                    OverlayLayout layout = message.layout;
                    // The rule rect is converted with the layout's offsets so that it can be
                    // compared with the stored bounds.
                    newVirtual = ruleRect.toRect(layout.offsetX, layout.offsetY);
                }

                // resize
                if (newVirtual == null || !newVirtual.equals(bounds)) {
                    DebugLog.trace();
                    if (DialogManager.getInstance().dialogHandle.isShowing())
                        DialogManager.getInstance().dialogHandle.refresh(message.content, true, false);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed here, so they never reach the caller of this
            // callback.
            e.printStackTrace();
        }
    }

    @Override
    public Task then(Object task) {
        // Type 15 ignores its input and chains activation after the config tasks; any other type
        // returns the stored response as an already completed task.
        switch (this.type) {
            case 15:
                RemoteConfig config = (RemoteConfig) this.target;
                Void ignored = (Void) task;
                Task<com.google.firebase.remoteconfig.internal.b_2> fc_task = config.fetchedConfigs.get();
                Task<com.google.firebase.remoteconfig.internal.b_2> rc_task = config.activatedConfigs.get();
                // whenAllComplete succeeds even when either task fails, so ActivateContinuation
                // must check both results itself; it runs on the config's executor.
                return Tasks.whenAllComplete(fc_task, rc_task).continueWithTask(config.executor, new ActivateContinuation(config, fc_task, rc_task));
            default:
                com.google.firebase.remoteconfig.internal.c_2.a_2 response = (com.google.firebase.remoteconfig.internal.c_2.a_2) this.target;
                com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) task;
                int[] values = com.google.firebase.remoteconfig.internal.c_2.k;
                return Tasks.forResult(response);
        }
    }

    /**
     * Delivers the stored throwable to each dispatcher passed in; the throwable must be an
     * Exception, or the cast throws.
     */
    @Override
    public void accept(Object dispatcher) {
        Throwable exc = (Throwable) this.target;
        ((androidx.media3.exoplayer.drm.b_2.a_2) dispatcher).e((Exception) exc);
    }

    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        PayloadEncoding encoding = EventStore.ENCODING;
        String deleteQuery = "DELETE FROM log_event_dropped";
        // Deletes every dropped-event row first, then stamps the global state with the store
        // clock's current time, both on the database passed in.
        db.compileStatement(deleteQuery).execute();
        String updateQuery = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now();
        db.compileStatement(updateQuery).execute();
        return null;
    }

    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        CoachmarkStyle style = (CoachmarkStyle) this.target;
        // A null typeface leaves the style's current typeface in place.
        if (typeface != null) {
            style.typeface = typeface;
        }
    }

    @Override
    public Object onCompleterReady(FlowSource.FutureCompleter completer) {
        // Each branch stores the completer on its target for later completion and returns a label
        // for the future: type 1 goes to the waiter, type 2 to the output's close, and others to
        // the next-frame holder.
        switch (this.type) {
            case 1:
                RepeatingRequestWaiter waiter = (RepeatingRequestWaiter) this.target;
                waiter.completer = completer;
                return "WaitForRepeatingRequestStart[".concat(waiter.toString()).concat("]");
            case 2:
                CameraSurfaceOutput output = (CameraSurfaceOutput) this.target;
                output.closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            default:
                ((TextureViewPreview) this.target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public void invoke(Object listener) {
        // Type 5 sends the player's last state, type 6 the stored settings, and any other type
        // goes to a static helper.
        switch (this.type) {
            case 5:
                PlayerCore player = (PlayerCore) this.target;
                ((MediaPlayer.Listener) listener).onStateChanged(player.lastState);
                break;
            case 6:
                PlaybackSettings settings = (PlaybackSettings) this.target;
                ((MediaPlayer.Listener) listener).onPlaybackSettingsChanged(settings);
                break;
            default:
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) listener);
                break;
        }
    }

    @Override
    public Object notifyListeners() {
        SchedulerInitializer initializer = (SchedulerInitializer) this.target;
        // Schedules each delivery context loaded from the store, passing 1 as the second argument;
        // an empty store schedules nothing.
        for (final DeliveryContext delivery : initializer.store.loadContexts()) {
            initializer.scheduler.schedule(delivery, 1);
        }
        return null;
    }

    /**
     * Forwards the buffer to the target, which must accept the narrower buffer class it is cast
     * to.
     */
    @Override
    public void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        ((com.applovin.exoplayer2.i.d_2) this.target).releaseOutputBuffer((com.applovin.exoplayer2.i.k_2) buffer);
    }

    @Override
    public double mapTransferValue(double value) {
        TransferParams params = (TransferParams) this.target;

        // Solves the piecewise curve for its input: at or above coefD times coefC the power branch
        // is inverted, and below it the linear branch. For example, with gamma 2, coefA 1, coefB 0
        // and coefE 0, an input of 0.25 returns sqrt(0.25) = 0.5.
        double threshold = params.coefD * params.coefC;
        double offset = params.coefE;
        double scale = params.coefA;
        if (value >= threshold) {
            return (Math.pow(value - offset, 1.0 / params.gamma) - params.coefB) / scale;
        } else {
            return (value - params.coefF) / params.coefC;
        }
    }

    @Override
    public void logIfEnabled(boolean ok) {
        String purchaseAddress = (String) this.target;
        int exceptionFlag = FacebookException.a;

        // Acts only when ok is true. It builds a report from the target string and forwards it
        // only when both its type and its timestamp are present; any exception along the way is
        // discarded.
        if (ok) {
            try {
                CrashReport report = new CrashReport(purchaseAddress);
                if (report.type != null && report.timestamp != null)
                    com.google.android.gms.internal.vision.p0_2.G(report.key, report.toString());
            } catch (Exception e) {
            }
        }
    }

}
