/*
 * Runs one of many small jobs picked by an integer id, so a single Runnable type can be handed to
 * executors, handlers and threads in place of a separate class per job. The constructor stores the
 * id with an untyped target and argument, and run() switches on the id and casts both to the types
 * that case expects. A pair built with the wrong types for its id fails with ClassCastException
 * only when run() executes, not at construction. Ids with no matching case make run() return
 * without doing anything.
 */
package app.tasks3;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.camera.core.ImageCaptureException;

import app.billing.PurchaseHistoryHelper;
import app.binding.LobbyBinding;
import app.callbacks2.CameraController;
import app.callbacks2.CameraTask;
import app.callbacks2.CompletionTracker;
import camera.compat.CameraCompatUtils;
import camera.compat.CaptureSessionHolder;
import app.checks.AssertionUtils;
import app.components.LazyProviderSet;
import app.concurrent.ScheduledTaskFuture;
import app.concurrent.ScheduledTaskFutureSink;
import app.dispatch.DispatchTask;
import app.events.AccessTokenAppId;
import app.events.AppEventQueue;
import app.events.AppEventStore;
import app.events.AppEventsBatch;
import app.imagecapture.ImageCaptureRequest;
import app.imagecapture.ImageCaptureState;
import app.imagecapture.TaskExecutor;
import inapp.nudge.AddNudgeAttemptLog;
import inapp.nudge.AddNudgeFailedLog;
import inapp.nudge.QueryForNudgeLog;
import app.inject.ValueProvider;
import app.lobby.LobbyState;
import app.logging.LogTags;
import app.mainthread.ThreadChecker;
import app.messaging.TransportSender;
import app.network.NetworkTypeMonitor;
import app.nudge.NudgeCampaign;
import app.push.PushTokenManager;
import app.safety.ExceptionLogger;
import app.sdk.SdkInstance;
import app.threading.Logger2;
import app.transport.EventPriority;
import app.transport.EventTransport;
import app.transport.runtime.DefaultEventTransport;
import app.transport.runtime.DeliveryContext;
import app.transport.runtime.DeliveryRuntime;
import util.cache.TaskExecutors;
import app.video.SurfaceTextureHolder;
import app.webview.GameFragment;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.media.e5_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.moengage.widgets.NudgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

public final class ExecutorTask implements Runnable {

    /**
     * Chooses the branch in run(); it is final, so one instance always performs the same job
     * however many times it is run.
     */
    public final int taskId;
    /**
     * Receiver of the job, such as the executor, controller, view or listener that the chosen case
     * acts on or calls into.
     */
    public final Object target;
    /**
     * Payload of the job, such as a Runnable, image, exception, latch or URL; its expected type
     * depends on taskId.
     */
    public final Object argument;

    /**
     * Takes the target before the id and the argument after it, while the two-argument constructor
     * below fixes the id at 22.
     */
    public ExecutorTask(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Fields are copied into locals once, and every case reads only these locals.
        int id = this.taskId;
        Object arg = this.argument;
        Object obj = this.target;
        switch (id) {
            // Runs a task queued on AppLocalesStorage.SerialExecutor, then starts the next queued
            // task even if this one throws, so a failing task does not stall the queue.
            case 0: {
                AppLocalesStorage.SerialExecutor serialExecutor = (AppLocalesStorage.SerialExecutor) obj;
                Runnable command = (Runnable) arg;

                try {
                    command.run();
                    return;
                } finally {
                    // A return in the try still runs this finally block, so scheduleNext() is
                    // called on both normal and exceptional exit.
                    serialExecutor.scheduleNext();
                }
            }
            // Hands the list to the controller and marks its tracker complete afterwards, whether
            // processing succeeds or throws.
            case 1: {
                CameraController cameraController = (CameraController) obj;
                List fileList = (List) arg;
                CompletionTracker completionTracker = cameraController.completionTracker;
                try {
                    cameraController.processItems((List) fileList);
                } finally {
                    // The tracker is read before processItems runs, so the same tracker instance
                    // is completed even if processing replaces the controller's field.
                    completionTracker.complete();
                }
                return;
            }
            // Passes the callback's owner and the session on to
            // CameraCompatUtils.onCaptureQueueEmpty.
            case 2: {
                CaptureSessionHolder.SessionCloseCallback sessionCloseCallback = (CaptureSessionHolder.SessionCloseCallback) obj;
                CameraCaptureSession session = (CameraCaptureSession) arg;
                CameraCompatUtils.onCaptureQueueEmpty(sessionCloseCallback.owner, session);
                return;
            }
            // Forwards the image to the holder's e field by calling a on it.
            case 3: {
                androidx.camera.core.f_2.h_2 holder = (androidx.camera.core.f_2.h_2) obj;
                androidx.camera.core.h_2 image = (androidx.camera.core.h_2) arg;
                holder.e.a(image);
                return;
            }
            case 4: {
                androidx.camera.core.k_2.c_2 callback = (androidx.camera.core.k_2.c_2) obj;
                androidx.camera.core.o_2 request = (androidx.camera.core.o_2) arg;
                androidx.camera.core.k_2.b_2 defaults = androidx.camera.core.k_2.s;
                callback.a(request);
                return;
            }
            // Ids 3, 4, 5 and 7 only cast their pair and pass the argument on to a method of the
            // target.
            case 5:
                ((androidx.camera.core.o_2.e_2) obj).a((androidx.camera.core.o_2.d_2) arg);
                return;
            case 6: {
                ImageCaptureRequest imageCaptureRequest = (ImageCaptureRequest) obj;
                ImageCaptureException exception = (ImageCaptureException) arg;

                ImageCaptureState imageCaptureState = (ImageCaptureState) imageCaptureRequest.listener;
                ThreadChecker.check();
                // A request that has already completed is ignored, so the failure is reported at
                // most once per capture state.
                if (!imageCaptureState.completed) {
                    // Checks that the capture-completion future has finished before the final
                    // failure is handled; an earlier final result breaks the required order.
                    AssertionUtils.checkState(
                            "onImageCaptured() must be called before onFinalResult()",
                            imageCaptureState.captureCompletion.future.isDone());

                    // Closes the capture state before the failure is queued, so listeners never
                    // see an open state after the error.
                    imageCaptureState.close();

                    // The failure is delivered through the request's executor.
                    ThreadChecker.check();
                    // The failure goes to the listener through a CameraTask with id 4 on the
                    // executor that taskExecutor supplies, not on the calling thread.
                    TaskExecutor taskExecutor = imageCaptureState.taskExecutor;
                    taskExecutor
                            .getExecutor()
                            .execute(
                                    new CameraTask(
                                            taskExecutor, 4, (ImageCaptureException) exception));
                }
                return;
            }
            case 7: {
                TaskExecutor taskExecutor = (TaskExecutor) obj;
                androidx.camera.core.h_2 image = (androidx.camera.core.h_2) arg;
                androidx.camera.core.f_2.k_2 callback = taskExecutor.getCallback();
                // Both callback and image are checked first, so a missing one throws
                // NullPointerException before any callback runs.
                Objects.requireNonNull(callback);
                Objects.requireNonNull(image);
                callback.a(image);
                return;
            }
            case 8:
                com.google.android.gms.internal.mlkit_vision_face_bundled.r_2.i(obj);
                throw null;
            case 9: {
                // Reads the monitor's current network type at run time and passes it to the single
                // listener, so a listener added late still gets the latest value.
                NetworkTypeMonitor networkTypeMonitor = (NetworkTypeMonitor) obj;
                NetworkTypeMonitor.Listener listener = (NetworkTypeMonitor.Listener) arg;
                listener.onNetworkTypeChanged(networkTypeMonitor.getNetworkType());
                return;
            }
            // Swaps in a new SurfaceTexture: a Surface is built over it, stored on the holder, and
            // every listener is told, before the previous texture and surface are released.
            case 10: {
                SurfaceTextureHolder holder = (SurfaceTextureHolder) obj;
                SurfaceTexture surfaceTexture = (SurfaceTexture) arg;
                SurfaceTexture surfaceTexture1 = holder.surfaceTexture;
                Surface surface1 = holder.surface;
                Surface surface2 = new Surface(surfaceTexture);
                holder.surfaceTexture = surfaceTexture;
                holder.surface = surface2;
                // Listeners receive the new surface while the old one still exists, so none of
                // them is left holding a surface that has already been released.
                for (SurfaceTextureHolder.SurfaceListener listener : holder.listeners) {
                    listener.onSurfaceChanged(surface2);
                }
                // On the first swap there is no previous texture or surface, so the null checks
                // skip the release.
                if (surfaceTexture1 != null) {
                    surfaceTexture1.release();
                }
                if (surface1 != null) {
                    surface1.release();
                }
                return;
            }
            // Ids 11 to 18 and 24 to 26 each cast the pair and pass both to one static method on
            // the target's type.
            case 11:
                com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) obj, (Exception) arg);
                return;
            case 12:
                com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) obj,
                        (com.applovin.exoplayer2.d.g_2) arg);
                return;
            case 13:
                com.applovin.impl.adview.activity.b.a_2.i((com.applovin.impl.adview.activity.b.a_2) obj, (String) arg);
                return;
            case 14:
                com.applovin.impl.sdk.j_2.h((com.applovin.impl.sdk.j_2) obj, (View) arg);
                return;
            case 15:
                com.applovin.impl.sdk.n_2.f((com.applovin.impl.sdk.n_2) obj, (String) arg);
                return;
            case 16:
                com.applovin.impl.sdk.u_2.b((com.applovin.impl.sdk.u_2) obj, (Long) arg);
                return;
            case 17:
                com.applovin.impl.sdk.utils.m_2.N((AppLovinAdDisplayListener) obj, (AppLovinAd) arg);
                return;
            case 18:
                com.applovin.impl.sdk.utils.m_2.D((AppLovinPostbackListener) obj, (String) arg);
                return;
            // Saves a batch of app events for an access-token/app-id key through
            // AppEventStore.persist.
            case 19: {
                AccessTokenAppId accessTokenAppId = (AccessTokenAppId) obj;
                AppEventsBatch appEvents = (AppEventsBatch) arg;
                String appId = AppEventQueue.TAG;
                // When ExceptionLogger reports the owning class as disabled, the job does nothing;
                // otherwise any Throwable is passed to ExceptionLogger.handle instead of escaping
                // the thread.
                if (ExceptionLogger.isDisabled(AppEventQueue.class)) {
                    return;
                }
                try {
                    AppEventStore.persist(accessTokenAppId, appEvents);
                    return;
                } catch (Throwable th) {
                    ExceptionLogger.handle(AppEventQueue.class, th);
                    return;
                }
            }
            // Queries details for every known SKU id and passes the Runnable on to queryDetails,
            // under the same disabled check and Throwable handling as id 19.
            case 20: {
                PurchaseHistoryHelper purchaseHistoryHelper = (PurchaseHistoryHelper) obj;
                Runnable runnable = (Runnable) arg;
                PurchaseHistoryHelper.Companion companion = PurchaseHistoryHelper.Companion;
                if (ExceptionLogger.isDisabled(PurchaseHistoryHelper.class)) {
                    return;
                }
                try {
                    // Copies the concurrent set into a list, so queryDetails gets a snapshot that
                    // later additions to skuIds do not change.
                    CopyOnWriteArraySet copyOnWriteArraySet = purchaseHistoryHelper.skuIds;
                    ArrayList arrayList = new ArrayList(copyOnWriteArraySet);
                    purchaseHistoryHelper.queryDetails(arrayList, runnable);
                    return;
                } catch (Throwable th2) {
                    ExceptionLogger.handle(PurchaseHistoryHelper.class, th2);
                    return;
                }
            }
            // Adds a provider to a set that may already be resolved: before resolution the
            // provider is kept for later, afterwards its value is fetched right away.
            case 21: {
                LazyProviderSet lazyProviderSet = (LazyProviderSet) obj;
                ValueProvider provider = (ValueProvider) arg;
                // Locking the set makes the null check and the add one step, so a provider cannot
                // slip in while values is being filled and then be skipped.
                synchronized (lazyProviderSet) {
                    if (lazyProviderSet.values == null) {
                        lazyProviderSet.providers.add(provider);
                    } else {
                        lazyProviderSet.values.add(provider.get());
                    }
                }
                return;
            }
            // Runs a command for a ScheduledTaskFuture result sink; an Exception fails the owning
            // future and is then rethrown to the executor.
            case 22: {
                Runnable command = (Runnable) arg;
                ScheduledTaskFuture.ResultSink resultSink = (ScheduledTaskFuture.ResultSink) obj;
                try {
                    command.run();
                    return;
                } catch (Exception e) {
                    ((ScheduledTaskFutureSink) resultSink).this$0.fail(e);
                    throw e;
                }
            }
            // Asks the transport to upload pending events at the highest priority, then releases a
            // thread waiting on the latch.
            case 23: {
                TransportSender transportSender = (TransportSender) obj;
                CountDownLatch latch = (CountDownLatch) arg;
                try {
                    EventTransport<LobbyState> transport = transportSender.transport;
                    EventPriority priority = EventPriority.HIGHEST;
                    // Only DefaultEventTransport exposes the base context needed here; any other
                    // transport just logs a warning when WARN logging is enabled for the tag.
                    if (transport instanceof DefaultEventTransport) {
                        DefaultEventTransport defaultTransport = (DefaultEventTransport) transport;
                        DeliveryContext transportContext = defaultTransport.baseContext.withPriority(priority);
                        DeliveryRuntime.getInstance().uploader.upload(transportContext, 1);
                    } else {
                        String name = LogTags.tagFor("ForcedSender");
                        if (Log.isLoggable(name, 5)) {
                            Log.w(name, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException unused) {
                }
                // Runs after both a successful upload and a swallowed SQLException, so a waiter is
                // released in either case.
                latch.countDown();
                return;
            }
            case 24:
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) obj, (RelativeLayout) arg);
                return;
            case 25:
                com.inmobi.ads.controllers.e_2.p((com.inmobi.ads.controllers.e_2) obj, (Map) arg);
                return;
            case 26:
                h2_2.a((f2_2) obj, (e5_2) arg);
                return;
            // Loads a nudge campaign for the view's context and, if one exists, posts a
            // DispatchTask with id 6 to the main handler to show it.
            case 27: {
                NudgeView nudgeView = (NudgeView) obj;
                SdkInstance sdkInstance = (SdkInstance) arg;

                int viewConstant = NudgeView.e;
                Logger2 logger2 = sdkInstance.logger;
                try {
                    Context context = nudgeView.getContext();
                    PushTokenManager pushTokenManager = new PushTokenManager(context, sdkInstance);
                    NudgeCampaign nudgeCampaign = pushTokenManager.load();
                    // A null campaign means there is nothing to show, so nothing is logged or
                    // posted.
                    if (nudgeCampaign != null) {
                        try {
                            // Logs the attempt before posting, so an attempt entry exists even if
                            // posting then throws.
                            Logger2.log$default(sdkInstance.logger, 0, new AddNudgeAttemptLog(nudgeView), 3);
                            TaskExecutors.mainHandler.post(new DispatchTask(
                                    6,
                                    sdkInstance,
                                    nudgeView,
                                    nudgeCampaign));
                        } catch (Exception e) {
                            // Failures while posting are logged as an add-nudge failure, while
                            // failures while loading reach the outer catch and are logged as a
                            // query failure.
                            logger2.log(1, e, new AddNudgeFailedLog(nudgeView));
                        }
                    }
                } catch (Exception e) {
                    logger2.log(1, e, new QueryForNudgeLog(nudgeView));
                }
                return;
            }
            // Loads a new game URL in the fragment's WebView.
            case 28: {
                GameFragment gameFragment = (GameFragment) obj;
                String newGameUrl = (String) arg;
                LobbyBinding binding = gameFragment.getBinding();
                boolean dorreRa = gameFragment.isDorreRa;
                WebView webView = binding.webView;
                // When isDorreRa is set, the URL first goes through appendMemeParams; otherwise it
                // is loaded as given.
                if (dorreRa) {
                    webView.loadUrl(gameFragment.appendMemeParams(newGameUrl));
                } else {
                    webView.loadUrl(newGameUrl);
                }
                return;
            }
        }
    }

    /**
     * Fixes the id at 22 and stores the command as the argument and the sink as the target,
     * matching how case 22 reads them.
     */
    public ExecutorTask(final Runnable command, final ScheduledTaskFuture.ResultSink resultSink) {
        this.taskId = 22;
        this.argument = command;
        this.target = resultSink;
    }
}
