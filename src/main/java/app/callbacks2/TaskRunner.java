/*
 * Packs one deferred action into a Runnable: the constructor stores a task number and two untyped
 * values, and run() switches on that number, casts both values to the types that case expects and
 * performs one short call chain. Cases cover camera session callbacks, image capture processing
 * with results and errors posted to the main thread, playback, audio, DRM and video event
 * delivery, a work constraint future, ad SDK helpers, request batch completion, event rebuffering
 * and analytics startup. Any number outside 0 to 28 runs the default branch, which expects a
 * Context and a compliance helper. Values of the wrong type for the chosen case fail with
 * ClassCastException when run.
 */
package app.callbacks2;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.camera.core.ImageCaptureException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.ae_2;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g6_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.environment.thread.IronSourceThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

/**
 * Deferred callback whose work is selected by {@code taskId}; {@code target} and
 * {@code argument} carry the values the selected task operates on.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); 0 through 28 pick specific cases, and every other value falls
     * to the default branch.
     */
    public final int taskId;
    /**
     * Receiver or first input of the selected task; its expected type differs for each case.
     */
    public final Object target;
    /**
     * Second input of the selected task, for example a session in case 0, a Surface in case 2 or a
     * latch in case 28.
     */
    public final Object argument;

    /**
     * Parameters arrive in the order target, task id, argument, which differs from the field
     * order.
     */
    public TaskRunner(Object obj, int i, Object obj2) {
        this.taskId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                SessionStateRelay relay = (SessionStateRelay) this.target;
                SessionHandle session = (SessionHandle) this.argument;
                // Throws NullPointerException before anything is delivered when the relay has no
                // state callback.
                Objects.requireNonNull(relay.stateCallback);
                relay.stateCallback.onStateChanged(session);
                return;
            case 1:
                ((camera2compat.SessionCompat.StateCallbackWrapper) this.target).callback.onActive((CameraCaptureSession) this.argument);
                return;
            case 2:
                ((app.util.SurfaceConsumer) this.target).accept(new androidx.camera.core.b_2(3, (Surface) this.argument));
                return;
            case 3:
                imagecapture.CaptureProcessor processor = (imagecapture.CaptureProcessor) this.target;
                imagecapture.CaptureProcessor.Packet packet = (imagecapture.CaptureProcessor.Packet) this.argument;
                processor.getClass();
                // The request is read once up front so that every catch branch below can report
                // the failure against it.
                imagecapture.ImageCaptureRequest request = packet.getRequest();
                try {
                    // Requests without output options are captured in memory.
                    if (packet.getRequest().outputOptions == null) {
                        // The in-memory image is handed to the main-thread executor, so the
                        // request's callback runs there rather than on the processing thread.
                        androidx.camera.core.h_2 image = processor.processInMemory(packet);
                        executors.ExecutorProvider.mainThreadExecutor().execute(new app.callback.CallbackRunnable(request, 6, image));
                    } else {
                        // With output options the packet is processed to disk instead, and the
                        // file results are posted to the main thread the same way.
                        androidx.camera.core.f_2.n_2 fileResults = processor.processOnDisk(packet);
                        executors.ExecutorProvider.mainThreadExecutor().execute(new ResultRunnable(request, 3, fileResults));
                    }
                    return;
                } catch (ImageCaptureException e) {
                    executors.ExecutorProvider.mainThreadExecutor().execute(new errors.ErrorRunnable(request, 6, e));
                    return;
                } catch (OutOfMemoryError e) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException(0, "Processing failed due to low memory.", e);
                    executors.ExecutorProvider.mainThreadExecutor().execute(new errors.ErrorRunnable(request, 6, imageCaptureException));
                    return;
                } catch (RuntimeException e) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException(0, "Processing failed.", e);
                    executors.ExecutorProvider.mainThreadExecutor().execute(new errors.ErrorRunnable(request, 6, imageCaptureException));
                    return;
                }
            case 4:
                ((imagecapture.CaptureManager) this.target).pendingStates.remove((imagecapture.ImageCaptureState) this.argument);
                return;
            case 5:
                playback.PlayerInternal playerInternal = (playback.PlayerInternal) this.target;
                playback.PendingMessage message = (playback.PendingMessage) this.argument;
                playerInternal.getClass();
                try {
                    // A delivery failure is logged and rethrown unchecked, because run() cannot
                    // declare ExoPlaybackException; it then propagates to whatever thread runs
                    // this task.
                    playback.PlayerInternal.deliverMessage(message);
                    return;
                } catch (ExoPlaybackException e) {
                    mediautil.MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 6:
                playback.SourceList.EventForwarder forwarder = (playback.SourceList.EventForwarder) this.target;
                Pair pair = (Pair) this.argument;
                // The pair's first element is passed as the Integer event argument and its second
                // as the event payload.
                forwarder.this$0.eventListener.dispatchEvent((Integer) pair.first, (androidx.media3.exoplayer.source.i_2.b_2) pair.second);
                return;
            // Cases 7 and 8 differ only in the argument type and in which method is called on the
            // dispatcher's b field.
            case 7:
                androidx.media3.exoplayer.audio.c_2.a_2 audioDispatcher = (androidx.media3.exoplayer.audio.c_2.a_2) this.target;
                Exception exc = (Exception) this.argument;
                audioDispatcher.getClass();
                int apiLevel = mediautil.AudioConstants.apiLevel;
                audioDispatcher.b.t(exc);
                return;
            case 8:
                androidx.media3.exoplayer.audio.c_2.a_2 sinkDispatcher = (androidx.media3.exoplayer.audio.c_2.a_2) this.target;
                AudioSink.a_2 sinkInfo = (AudioSink.a_2) this.argument;
                sinkDispatcher.getClass();
                int apiLevel2 = mediautil.AudioConstants.apiLevel;
                sinkDispatcher.b.f(sinkInfo);
                return;
            case 9:
                DefaultDrmSessionManager.c_2 sessionReference = (DefaultDrmSessionManager.c_2) this.target;
                mediacommon.TrackFormat format = (mediacommon.TrackFormat) this.argument;
                DefaultDrmSessionManager defaultDrmSessionManager = sessionReference.this$0;
                // A session is acquired only while p is nonzero and c is false; otherwise the task
                // does nothing.
                if (defaultDrmSessionManager.p != 0 && !sessionReference.c) {
                    Looper looper = defaultDrmSessionManager.t;
                    // Fails with NullPointerException here when t is null, before f is ever
                    // called.
                    looper.getClass();
                    sessionReference.b = defaultDrmSessionManager.f(looper, sessionReference.a, format, false);
                    // The reference is added to n only after b has been assigned from f.
                    defaultDrmSessionManager.n.add(sessionReference);
                    return;
                }
                return;
            case 10:
                androidx.media3.exoplayer.drm.b_2.a_2 drmEvent = (androidx.media3.exoplayer.drm.b_2.a_2) this.target;
                ((androidx.media3.exoplayer.drm.b_2) this.argument).J(drmEvent.a, drmEvent.b);
                return;
            case 11:
                video.VideoEvents.Dispatcher videoDispatcher = (video.VideoEvents.Dispatcher) this.target;
                mediacommon.VideoDimensions videoSize = (mediacommon.VideoDimensions) this.argument;
                videoDispatcher.getClass();
                int apiLevel3 = mediautil.AudioConstants.apiLevel;
                videoDispatcher.listener.onVideoSizeChanged(videoSize);
                return;
            case 12:
                // Holding the worker's lock f makes the check of g and the update of h one step
                // relative to other code locking f.
                synchronized (((ConstraintTrackingWorker) this.target).f) {
                    // When g is set, h is completed with a new b_2 instance; otherwise h follows
                    // the CancellableFuture passed as the argument.
                    if (((ConstraintTrackingWorker) this.target).g) {
                        futures.ResultFuture<androidx.work.c_2.a_2> future = ((ConstraintTrackingWorker) this.target).h;
                        String tag = workconstraints.ConstraintLog.TAG;
                        future.set(new androidx.work.c_2.a_2.b_2());
                    } else {
                        ((ConstraintTrackingWorker) this.target).h.setFuture((concurrent.CancellableFuture) this.argument);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            // Cases 13 through 20 each pass both values, cast, straight to one static method.
            case 13:
                MaxAdViewImpl.j((MaxAdViewImpl) this.target, (com.applovin.impl.mediation.b.b_2) this.argument);
                return;
            case 14:
                MaxFullscreenAdImpl.k((MaxFullscreenAdImpl) this.target, (String) this.argument);
                return;
            case 15:
                com.applovin.impl.sdk.a.b_2.f((com.applovin.impl.sdk.a.b_2) this.target, (WebView) this.argument);
                return;
            case 16:
                ae_2.b((ae_2) this.target, (String) this.argument);
                return;
            case 17:
                com.applovin.impl.sdk.n_2.g((com.applovin.impl.sdk.n_2) this.target, (AppLovinSdk.SdkInitializationListener) this.argument);
                return;
            case 18:
                com.applovin.impl.sdk.utils.f_2.a((com.applovin.impl.sdk.utils.f_2) this.target, (Runnable) this.argument);
                return;
            case 19:
                com.applovin.impl.sdk.utils.l_2.e((Uri) this.target, (ImageView) this.argument);
                return;
            case 20:
                com.applovin.impl.sdk.utils.m_2.p((AppLovinAdDisplayListener) this.target, (String) this.argument);
                return;
            case 21:
                graph.RefreshTask refreshTask = (graph.RefreshTask) this.target;
                // The argument goes to r_2.i before the refresh task completes, so an exception
                // there skips completion.
                com.google.android.gms.internal.mlkit_vision_face_bundled.r_2.i(this.argument);
                refreshTask.complete();
                return;
            case 22:
                ArrayList arrayList = (ArrayList) this.target;
                graph.RequestBatch batch = (graph.RequestBatch) this.argument;
                // Each request callback receives its paired response, and all of them run before
                // any batch callback in the next loop.
                for (Pair callbackPair : (ArrayList<Pair>) arrayList) {
                    ((graph.Request.Callback) callbackPair.first).onCompleted((graph.Response) callbackPair.second);
                }
                for (graph.RequestBatch.Callback batchCallback : (ArrayList<graph.RequestBatch.Callback>) batch.callbacks) {
                    batchCallback.onBatchCompleted(batch);
                }
                return;
            case 23:
                Integer num = (Integer) this.target;
                List list = (List) this.argument;
                // The type number must be absent from skippedTypes and present in bufferedTypes;
                // for any other type the list is dropped without effect.
                if (!collections.CollectionsJVM.contains(events.EventBuffer.skippedTypes, num) && collections.CollectionsJVM.contains(events.EventBuffer.bufferedTypes, num)) {
                    // Once retryCount reaches 5 the whole pending buffer is cleared and the count
                    // reset, so with a count of 5 this list is discarded and the count becomes 0.
                    if (events.EventBuffer.retryCount >= 5) {
                        events.EventBuffer.getPendingEvents().clear();
                        events.EventBuffer.retryCount = 0;
                        return;
                    }
                    // Inserting at index 0 puts the returned events ahead of everything already
                    // pending, keeping their own order, and each re-queue raises the count by one.
                    events.EventBuffer.getPendingEvents().addAll(0, list);
                    events.EventBuffer.retryCount++;
                    return;
                }
                return;
            case 24:
                // Cases 24 through 27 likewise forward both values to one static method each.
                com.inmobi.ads.controllers.d_2.C((com.inmobi.ads.controllers.d_2) this.target, (AdMetaInfo) this.argument);
                return;
            case 25:
                com.inmobi.media.a1_2.b((com.inmobi.media.g_2) this.target, (String) this.argument);
                return;
            case 26:
                g6_2.a((g6_2) this.target, (String) this.argument);
                return;
            case 27:
                InMobiSdk.c((SdkInitializationListener) this.target, (String) this.argument);
                return;
            case 28:
                IronSourceThreadManager manager = IronSourceThreadManager.INSTANCE;
                ((Runnable) this.target).run();
                new com.google.android.material.timepicker.c_2((CountDownLatch) this.argument, 13).run();
                return;
            default:
                // Storage is initialized and synced for the helper's SDK instance before that
                // instance's controller is started, so the controller starts only after both
                // storage steps return.
                Context context = (Context) this.target;
                app.analytics.ComplianceHelper complianceHelper = (app.analytics.ComplianceHelper) this.argument;
                sdk.SdkInstance sdkInstance = complianceHelper.sdkInstance;
                storage.StorageHelper.initialize(sdkInstance);
                storage.StorageHelper.sync(context, sdkInstance);
                app.analytics.MoEngageInstances.INSTANCE.getClass();
                app.analytics.MoEngageInstances.getController(context, sdkInstance).start();
                return;
        }
    }
}
