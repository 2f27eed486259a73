/*
 * Wraps a deferred action in a Runnable. The constructor stores a case number with two objects,
 * and run() switches on that number, casts both objects to the types that case expects and passes
 * them to the matching callback. The cases cover back-press wiring, surface and camera-session
 * callbacks, image-capture completion, capture-session state tracking, font, fragment-transition,
 * media and audio events, profile installation, future cancellation, ad SDK callbacks and
 * analytics event logging. The casts are unchecked, so each caller must pair a case number with
 * objects of the right types, or run() throws ClassCastException.
 */
package app.callback;

import compose.ComposeResources;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.widget.ImageView;

import androidx.camera.core.h_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.fragment.app.s0_2;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import app.callbacks2.DelayedLauncher;
import app.callbacks2.ScheduledTask;
import app.runtime.ResultHolder;
import app.util.SurfaceConsumer;

import logging.CameraLogger;

import dispatch.CameraStateMachine;
import dispatch.ConfigurationHolder;
import dispatch.ResultCallback2;
import dispatch.ResultHandler;
import dispatch.StateChangeHandler;

import capture.ImageCaptureRequest;
import capture.ImageCaptureState;
import capture.TaskExecutor;

import events.EventRecorder;

import threads.ThreadChecker;

import executor.ExecutorProvider;

import analytics.EventLogger;

import jobs.ExecutorTask;

import futures.FutureCallbackWrapper;
import futures.FutureChain;
import futures.FutureResult;
import futures.Futures;

import concurrent.FlowSource;

import sdk.AdCallbackHolder;
import sdk.AdManager;
import sdk.AppContext;

import state.LoadState;

import checks.AssertionUtils;

import compat.AudioConstants;

import session.CaptureSession;
import session.CaptureSessionStates;
import session.CaptureSessionTask;
import session.SessionOpenTask;
import session.SessionStateListener;

import signals.SignalsHolder;

import media.MediaSourceEventHandler;

import async.CancellableFuture;

import internal.Intrinsics;

import v4.FontRequestWorker;

import camera.CameraDeviceHolder;
import camera.CaptureSessionHolder;

import safety.ExceptionLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.Future;

/** Runs one of several deferred actions, chosen by caseId, on the stored target and argument. */
public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch that run() takes: 0 to 28 each have their own case, and every other value
     * runs the default branch.
     */
    public final int caseId;
    /**
     * First object given to the chosen branch; its required type depends on caseId, and in most
     * cases it is the receiver of the call.
     */
    public final Object target;
    /**
     * Second object given to the chosen branch, usually the value being delivered, though some
     * cases swap the roles of target and argument.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, caseId, argument, which differs from the field order;
     * nothing is checked here, so type mismatches surface only when run() executes.
     */
    public CallbackRunnable(Object target, int caseId, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                BackInvokerOwner owner = (BackInvokerOwner) target;
                BackPressDispatcher dispatcher = (BackPressDispatcher) argument;
                // Throws a null-parameter exception before the observer is registered if either
                // object is null.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                owner.addObserverForBackInvoker(dispatcher);
                break;
            }
            // The Surface is released before argument is cast, so a wrong argument type leaves the
            // Surface released and the SurfaceTexture untouched.
            case 1: {
                ((Surface) target).release();
                ((SurfaceTexture) argument).release();
                break;
            }
            case 2: {
                CaptureSessionHolder.SessionCloseCallback callback = (CaptureSessionHolder.SessionCloseCallback) target;
                CameraCaptureSession session = (CameraCaptureSession) argument;
                // Forwards the close event unchanged to the wrapped delegate; this runnable only
                // moves the call onto whatever thread runs it.
                callback.delegate.onClosed(session);
                break;
            }
            case 3: {
                CameraDeviceHolder.DeviceDisconnectCallback callback = (CameraDeviceHolder.DeviceDisconnectCallback) target;
                CameraDevice device = (CameraDevice) argument;
                // Same forwarding pattern as case 2, but for a device disconnect.
                callback.delegate.onDisconnected(device);
                break;
            }
            case 4: {
                androidx.camera.core.j_2 reader = (androidx.camera.core.j_2) target;
                ResultCallback2.ResultListener listener = (ResultCallback2.ResultListener) argument;
                // Roles are reversed here: target is the value delivered and argument is the
                // receiving listener.
                listener.onResult(reader);
                break;
            }
            case 5: {
                SurfaceConsumer consumer = (SurfaceConsumer) target;
                Surface surface = (Surface) argument;
                // The consumer receives a newly built wrapper object around the surface, not the
                // bare Surface.
                consumer.accept(new androidx.camera.core.b_2(4, surface));
                break;
            }
            case 6: {
                ImageCaptureRequest request = (ImageCaptureRequest) target;
                h_2 result = (h_2) argument;
                ImageCaptureState state = (ImageCaptureState) request.captureState;
                // Must run on the main thread; the checker throws before any capture state is read
                // or changed.
                ThreadChecker.checkMainThread();
                // An aborted capture drops the final result without any callback.
                if (!state.aborted) {
                    // The completion future must already be done, meaning the image-captured step
                    // ran first; otherwise checkState throws with this message and the state is
                    // not marked complete.
                    AssertionUtils.checkState("onImageCaptured() must be called before onFinalResult()", state.completion.future.isDone());
                    state.markComplete();
                    TaskExecutor taskExecutor = state.taskExecutor;
                    // The state is marked complete before delivery is queued, so the result
                    // reaches listeners on the task executor's own executor, not on the main
                    // thread.
                    taskExecutor.getExecutor().execute(new ExecutorTask(taskExecutor, 7, result));
                }
                break;
            }
            case 7: {
                DeferrableSurface surface = (DeferrableSurface) target;
                String stackTrace = (String) argument;
                Size size = DeferrableSurface.i;
                try {
                    // Blocks until the surface's termination future finishes; on success it passes
                    // the decremented value of one shared counter and the current value of another
                    // to the surface, then returns.
                    surface.e.get();
                    surface.e(DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    CameraLogger.error("DeferrableSurface",
                            "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    synchronized (surface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, Boolean.valueOf(surface.c), Integer.valueOf(surface.b)), e);
                    }
                }
            }
            case 8: {
                StateChangeHandler.StateRequest request = (StateChangeHandler.StateRequest) target;
                StateChangeHandler.StateResult result = (StateChangeHandler.StateResult) argument;
                // Results arriving after the request was deactivated are ignored entirely.
                if (request.active.get()) {
                    Throwable error = result.error;
                    // A result with no error counts as success and carries the new camera state in
                    // value.
                    int succeeded = error == null ? 1 : 0;
                    CaptureSessionStates.State idle = CaptureSessionStates.State.IDLE;
                    ResultHandler.Listener listener = request.listener;
                    if (succeeded != 0) {
                        if (error != null) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        CaptureSession session = (CaptureSession) listener;
                        CameraStateMachine.State cameraState = (CameraStateMachine.State) result.value;
                        // A camera state in the closing group stops monitoring in the else branch;
                        // an opening, open or pending-open state starts it; any other state leaves
                        // the session unchanged.
                        if (cameraState != CameraStateMachine.State.CLOSING && cameraState != CameraStateMachine.State.CLOSED
                                && cameraState != CameraStateMachine.State.RELEASING
                                && cameraState != CameraStateMachine.State.RELEASED) {
                            // The monitoring flag keeps a second open chain from starting, for
                            // example when OPEN follows OPENING while a chain is already running.
                            if ((cameraState == CameraStateMachine.State.OPENING || cameraState == CameraStateMachine.State.OPEN
                                    || cameraState == CameraStateMachine.State.PENDING_OPEN)
                                    && !session.monitoring) {
                                session.updateState(idle);
                                ArrayList list = new ArrayList<>();
                                ConfigurationHolder config;
                                // Builds the open pipeline: the session-open task with the current
                                // config and a new list, then the capture-session task, then the
                                // state function, each stage chained asynchronously on an executor
                                // from ComposeResources.
                                FutureChain chain = FutureChain.from(FlowSource.getFuture(new SessionOpenTask(0, session, config = session.config, list)));
                                CaptureSessionTask openTask = new CaptureSessionTask(session);
                                ExecutorProvider openExecutor = ComposeResources.executor();
                                FutureResult opened = Futures.transformAsync(chain, openTask, openExecutor);
                                ScheduledTask stateFunction = new ScheduledTask(session, 3);
                                ExecutorProvider transformExecutor = ComposeResources.executor();
                                FutureChain finished = Futures.transformAsync(opened, new FutureCallbackWrapper(stateFunction), transformExecutor);
                                // Kept so that a later closing state or an error result can cancel
                                // the whole chain.
                                session.pendingFuture = finished;
                                SessionStateListener stateListener = new SessionStateListener(session, list, config);
                                ExecutorProvider listenerExecutor = ComposeResources.executor();
                                // The listener receives the same list and config objects that were
                                // passed to the open task, so it sees whatever that task put into
                                // the list.
                                finished.addListener(new Futures.CallbackListener<>(finished, stateListener), listenerExecutor);
                                // Stays true until a closing state clears it, so repeated open
                                // states reuse the running chain.
                                session.monitoring = true;
                            }
                        } else {
                            // On a closing or released camera state, the session goes idle first,
                            // and only a monitored session has its pending chain cancelled and
                            // cleared.
                            session.updateState(idle);
                            if (session.monitoring) {
                                session.monitoring = false;
                                Future pending = session.pendingFuture;
                                if (pending != null) {
                                    // cancel(false) does not interrupt a step that is already
                                    // running.
                                    pending.cancel(false);
                                    session.pendingFuture = null;
                                }
                            }
                        }
                    } else {
                        // On an error result, the pending chain is cancelled and the session goes
                        // idle, but the monitoring flag keeps its current value, unlike the
                        // closing path.
                        CaptureSession session = (CaptureSession) listener;
                        Future pending = session.pendingFuture;
                        if (pending != null) {
                            pending.cancel(false);
                            session.pendingFuture = null;
                        }
                        session.updateState(idle);
                    }
                }
                break;
            }
            // Delivers the loaded Typeface to its callback on whichever thread runs this runnable.
            case 9: {
                ((FontRequestWorker.TypefaceCallback) target).onTypeface((Typeface) argument);
                break;
            }
            case 10: {
                androidx.fragment.app.g_2.b_2 transitionInfo = (androidx.fragment.app.g_2.c_2) target;
                s0_2.b_2 operation = (s0_2.b_2) argument;
                Intrinsics.checkNotNullParameter(transitionInfo, "$transitionInfo");
                Intrinsics.checkNotNullParameter(operation, "$operation");
                // Completes the transition info first, then logs at VERBOSE (level 2) only when
                // that level is enabled for the FragmentManager tag.
                transitionInfo.a();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                break;
            }
            case 11: {
                s0_2.a((s0_2) target, (s0_2.a_2) argument);
                break;
            }
            case 12: {
                MediaSourceEventHandler.PeriodHandler handler = (MediaSourceEventHandler.PeriodHandler) target;
                Pair pair = (Pair) argument;
                // The pair's first element is passed as the Integer and its second as the other
                // parameter; both are cast, so a pair holding other types throws.
                handler.this$0.eventListener.onPeriodEvent((Integer) pair.first, (androidx.media3.exoplayer.source.i_2.b_2) pair.second);
                break;
            }
            // Cases 13 and 14 forward an exception or an audio sink configuration to the handler's
            // inner object, each through its own method.
            case 13: {
                androidx.media3.exoplayer.audio.c_2.a_2 handler = (androidx.media3.exoplayer.audio.c_2.a_2) target;
                Exception exception = (Exception) argument;
                int sdkInt = AudioConstants.sdkInt;
                handler.b.j(exception);
                break;
            }
            case 14: {
                androidx.media3.exoplayer.audio.c_2.a_2 handler = (androidx.media3.exoplayer.audio.c_2.a_2) target;
                AudioSink.a_2 config = (AudioSink.a_2) argument;
                int sdkInt = AudioConstants.sdkInt;
                handler.b.h(config);
                break;
            }
            case 15: {
                com.google.android.gms.internal.mlkit_vision_face_bundled.r_2.i(target);
                int adsState = AdsMediaSource.k;
                throw null;
            }
            case 16: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                // On API 28 and above, the main-looper handler comes from a helper; older versions
                // use a plain Handler on the same looper.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999, and the launch is posted
                // 5000 to 5999 ms later; a draw of 250 gives 5250 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new DelayedLauncher(context, 4), nextInt + 5000);
                break;
            }
            case 17: {
                ResultHolder holder = (ResultHolder) target;
                Future future = (CancellableFuture) argument;
                // Passes cancellation on: if the holder's future ended in the Cancelled state, the
                // linked future is cancelled with interruption allowed; any other state leaves it
                // running.
                if (holder.future.value instanceof LoadState.Cancelled) {
                    future.cancel(true);
                }
                break;
            }
            // Cases 18 to 26 each cast target and argument and pass them to one static helper in
            // the ad SDK.
            case 18: {
                com.applovin.exoplayer2.m.n_2.a_2.f((com.applovin.exoplayer2.m.n_2.a_2) target, (String) argument);
                break;
            }
            case 19: {
                com.applovin.impl.adview.activity.b.a_2.g((com.applovin.impl.adview.n_2) target, (Runnable) argument);
                break;
            }
            case 20: {
                com.applovin.impl.adview.b_2.p((com.applovin.impl.adview.b_2) target, (AppLovinAd) argument);
                break;
            }
            case 21: {
                com.applovin.impl.mediation.d.f_2.i((com.applovin.impl.mediation.d.f_2) target, (MaxErrorImpl) argument);
                break;
            }
            case 22: {
                com.applovin.impl.mediation.g_2.u((com.applovin.impl.mediation.g_2) target, (Activity) argument);
                break;
            }
            case 23: {
                com.applovin.impl.sdk.m_2.c((com.applovin.impl.sdk.m_2) target, (Activity) argument);
                break;
            }
            case 24: {
                ImageView imageView = (ImageView) target;
                // Argument order is swapped for this helper: the Uri comes first, then the view.
                com.applovin.impl.sdk.utils.l_2.b((Uri) argument, imageView);
                break;
            }
            case 25: {
                com.applovin.impl.sdk.utils.m_2.O((AppLovinNativeAdEventListener) target, (AppLovinNativeAd) argument);
                break;
            }
            case 26: {
                com.applovin.impl.sdk.utils.m_2.J((AppLovinAdVideoPlaybackListener) target, (AppLovinAd) argument);
                break;
            }
            case 27: {
                AdCallbackHolder.AdCallback callback = (AdCallbackHolder.AdCallback) target;
                AdManager manager = (AdManager) argument;
                int flags = AdManager.flags;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(manager, "this$0");
                ((AdCallbackHolder.AdCallbackImpl) callback).notifyCallback();
                break;
            }
            case 28: {
                String eventName = (String) target;
                Bundle parameters = (Bundle) argument;
                EventLogger instance = EventLogger.INSTANCE;
                // Does nothing while the logger class is restricted; otherwise any Throwable,
                // including a failed null check, goes to the exception handler instead of leaving
                // run().
                if (!ExceptionLogger.isRestricted(EventLogger.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(eventName, "$eventName");
                        Intrinsics.checkNotNullParameter(parameters, "$parameters");
                        Context context = AppContext.get();
                        // A new recorder is created from the application context for each event,
                        // and the parameters are passed before the event name.
                        new EventRecorder(context, null).logEvent(parameters, eventName);
                    } catch (Throwable th2) {
                        ExceptionLogger.handleThrowable(EventLogger.class, th2);
                    }
                }
                break;
            }
            default: {
                // Every caseId without its own case lands here, so both objects must be Strings.
                String queriedEvent = (String) target;
                String buttonText = (String) argument;
                Intrinsics.checkNotNullParameter(queriedEvent, "$queriedEvent");
                Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                HashSet registeredEvents = SignalsHolder.registeredEvents;
                // An empty float array is passed, so the matcher receives no float values with
                // this event and button text.
                SignalsHolder.Matcher.process(queriedEvent, buttonText, new float[0]);
                break;
            }
        }
    }
}
