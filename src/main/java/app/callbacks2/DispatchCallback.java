/*
 * Routes many unrelated callback interfaces through one object that holds a target and an int
 * type; each interface method casts the target to the class it expects. Methods shared by several
 * interfaces (completer attachment, listener events, transfer mapping, task continuations) switch
 * on type to pick a branch. The constructor's type must therefore match the target's class, or the
 * cast throws ClassCastException. The remaining methods ignore type and assume one fixed target
 * class.
 */
package app.callbacks2;

import android.content.ClipData;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import io.realm.kotlin.internal.interop.DataInitializationCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import checks.AssertionUtils;
import colorspace.RgbSpace;
import colorspace.TransferFunction;
import files.FileSetup;
import futures.FlowSource;
import inputmethod.CommitContentListener;
import inputmethod.InputContentData;
import media.MediaPlayer;
import media.Metadata;
import mediautil.ListenerList;
import player.PlayerCore;
import player.PlayerRelay;
import processing.OutputEdge;
import processing.ProcessingNode;
import pushsync.SyncExecutors;
import ranges.RangeUtils;
import refs.PixelCopyTarget;
import sessions.SessionEvent;
import sessions.SessionEventLogger;
import sessions.SessionEvents;
import text.TextCharsets;
import transform.TransformHelper;
import transport.PayloadTransformer;
import viewcompat.ContentPayload;
import viewcompat.ViewSupport;
import webbridge.ReplyProxy;
import webbridge.WebMessage;
import webbridge.WebViewMessaging;

public final class DispatchCallback implements FlowSource.CompleterAttacher, androidx.camera.core.o_2.e_2, TransferFunction, CommitContentListener, ListenerList.Event, PlayerRelay.Callback, com.applovin.exoplayer2.l.p_2.a_2, Continuation, PayloadTransformer, WebViewMessaging.MessageListener, DataInitializationCallback, FileSetup.Callback {
    /**
     * Selects the branch in the switch-based methods; a value matched by no case takes the default
     * branch.
     */
    public final int type;
    /**
     * Receiver of every forwarded call; its runtime class must fit whichever interface method is
     * invoked.
     */
    public final Object target;

    public DispatchCallback(Object o, int type) {
        this.type = type;
        this.target = o;
    }

    @Override
    public void a(androidx.camera.core.o_2.d_2 orientationEvent) {
        // Treats the target as a map from output specs to edges and updates every edge for the new
        // orientation.
        for (Map.Entry<ProcessingNode.OutputSpec, OutputEdge> entry : ((Map<ProcessingNode.OutputSpec, OutputEdge>) this.target).entrySet()) {
            // The rotation relative to the output is the event's degrees minus the spec's own
            // rotation, and a mirrored output reverses the sign.
            int relativeRotation = orientationEvent.b() - (entry.getKey()).getRotationDegrees();
            if ((entry.getKey()).isMirrored()) {
                relativeRotation = -relativeRotation;
            }
            RectF normalizedRect = TransformHelper.NORMALIZED_RECT;
            // Normalizes into 0..359 even for negative input: event 90 against spec 180 gives -90,
            // then (-90 % 360 + 360) % 360 = 270, or 90 if mirrored.
            int rotationDegrees = ((relativeRotation % 360 + 360) % 360);
            entry.getValue().setRotationDegrees(rotationDegrees);
        }
    }

    @Override
    public Object apply(Object o) {
        SessionEventLogger logger = (SessionEventLogger) this.target;
        SessionEvent event = (SessionEvent) o;
        // Encodes the session event to text, logs it at debug level and returns its UTF-8 bytes as
        // the transformed payload.
        String s = SessionEvents.ENCODER.encode(event);
        Log.d("EventGDTLogger", "Session Event: ".concat(s));
        byte[] bytes = s.getBytes(TextCharsets.UTF_8);
        return bytes;
    }

    @Override
    public Object onCompleterReady(FlowSource.FutureCompleter completer) {
        // Type 0 schedules work on the controller's executor; every other type records the
        // completer on a capture session.
        switch (this.type) {
            case 0:
                final CameraController controller = (CameraController) this.target;
                final DispatchRunnable runnable = new DispatchRunnable(controller, 0, completer);
                // The completer is handed to the runnable, which runs later on the controller's
                // executor; the returned string only labels the future.
                controller.executor.execute(runnable);
                return "updateSessionConfigAsync";
            default:
                CaptureSession session = (CaptureSession) this.target;
                // Holding the session lock keeps the null check and the assignment atomic against
                // other code that locks on it.
                synchronized (session.lock) {
                    final String message = "Release completer expected to be null";
                    // A second release attempt made before the first completer is cleared fails
                    // this state check instead of overwriting the pending completer.
                    AssertionUtils.checkState(message, session.releaseCompleter == null);
                    session.releaseCompleter = completer;
                    return "Release[session=".concat(session.toString()).concat("]");
                }
        }
    }

    @Override
    public void invoke(Object listener) {
        // Type 7 sends the stored metadata, type 8 reads it from the owning player, and any other
        // type goes to a static helper.
        switch (this.type) {
            case 7:
                Metadata metadata = (Metadata) this.target;
                MediaPlayer.Listener playerListener = (MediaPlayer.Listener) listener;
                int mode = PlayerCore.initialMode;
                playerListener.onMetadataChanged(metadata);
                break;
            case 8:
                PlayerCore.ComponentListener componentListener = (PlayerCore.ComponentListener) this.target;
                MediaPlayer.Listener mediaListener = (MediaPlayer.Listener) listener;
                PlayerCore player = componentListener.this$0;
                // The metadata is read when each listener is invoked, so listeners get the
                // player's current value rather than a copy captured at construction.
                mediaListener.onMetadataChanged(player.metadata);
                break;
            default:
                com.applovin.exoplayer2.a.a_2.z((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) listener);
                break;
        }
    }

    @Override
    public double mapTransferValue(double value) {
        // Type 3 uses the platform RGB color space's EOTF directly; other types clamp the input
        // first, then apply the stored function.
        switch (this.type) {
            case 3:
                return ((ColorSpace.Rgb) ((ColorSpace) this.target)).getEotf().applyAsDouble(value);
            default:
                RgbSpace rgb = (RgbSpace) this.target;
                // With a range of 0..1, an input of 1.5 is evaluated as 1.0.
                return rgb.eotf.mapTransferValue(RangeUtils.coerceIn(value, rgb.minValue, rgb.maxValue));
        }
    }

    @Override
    public void onPostMessage(WebView view, WebMessage message, Uri url, boolean isMainFrame, ReplyProxy replyProxy) {
        ((WebViewBridgeInterface) this.target).onHandleCallback(view, message, url, isMainFrame, replyProxy);
    }

    @Override
    public Object then(final Task p1) throws IOException {
        // Type 12 only counts down the latch held as the target and ignores the task; other types
        // parse a registration response bundle.
        switch (this.type) {
            case 12:
                ExecutorService executorService = SyncExecutors.EXECUTOR;
                ((CountDownLatch) target).countDown();
                return null;
            default:
                // If the task failed with an IOException, getResult rethrows it as is.
                Bundle bundle = (Bundle) ((Task<?>) p1).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // A registration id wins, then an unregistered value, then an error string. An
                // error of RST maps to INSTANCE_ID_RESET, and any other error becomes the
                // exception message.
                String string = bundle.getString("registration_id");
                if (string == null) {
                    String string2 = bundle.getString("unregistered");
                    if (string2 != null) {
                        return string2;
                    }
                    String string3 = bundle.getString("error");
                    if ("RST".equals(string3)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string3 != null) {
                        throw new IOException(string3);
                    }
                    // A bundle carrying none of the expected keys is logged with a fresh Throwable
                    // for a stack trace, then reported as SERVICE_NOT_AVAILABLE.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                return string;
        }
    }

    /**
     * Sets the target's flag and always reports true.
     */
    @Override
    public boolean invoke() {
        ((PixelCopyTarget) target).value = true;
        return true;
    }

    /**
     * Wraps content committed by an input method into a payload and offers it to the target view.
     */
    public boolean onCommitContent(InputContentData contentData, int flags, Bundle bundle) {
        InputContentData.Impl info = contentData.impl;
        // On API 25 and above, when flag bit 1 is set, read permission must be requested first; a
        // failure rejects the commit with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", (Throwable) e);
                return false;
            }
            // The caller's bundle is copied so that adding the extra leaves it unchanged; a null
            // bundle becomes a fresh one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) info.getContentInfo());
        }
        ClipData data = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentPayload.Builder builder = null;
        // API 31 and above uses the platform-backed builder, while earlier versions fill the
        // compat builder's fields; both tag the source as 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentPayload.PlatformBuilder(data, 2);
        } else {
            ContentPayload.CompatBuilder compatBuilder = new ContentPayload.CompatBuilder();
            compatBuilder.clip = data;
            compatBuilder.source = 2;
            builder = compatBuilder;
        }
        ContentPayload.Builder payloadBuilder = builder;
        payloadBuilder.setLinkUri(info.getLinkUri());
        payloadBuilder.setExtras(bundle);
        // Success is reported only when the view's receive call returns null.
        return ViewSupport.performReceiveContent((View) this.target, payloadBuilder.build()) == null;
    }
}
