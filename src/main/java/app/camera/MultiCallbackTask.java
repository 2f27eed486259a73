/*
 * Adapter that keeps two objects and serves several callback interfaces, each casting them to the
 * types it needs. onComplete shows a rating dialog and tracks a study-shown event.
 * takePictureInternal issues one image capture and ties its result and cancellation to a
 * completer. invoke forwards to an exoplayer helper unless kind is 1 or 2. onRect dismisses an
 * active dialog when its target area is not visible. onComplete and onRect print exceptions and do
 * not rethrow them.
 */
package app.camera;

import app.types.DebugLog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;

import app.completer.FlowSource;
import app.completer.SignalFuture;
import app.concurrent.CancellableFuture;
import app.events.EventDispatcher;
import app.executors.DirectExecutor;
import app.executors.MainExecutor;
import app.futures.ChainedFuture;
import app.futures.FutureCallbackWrapper;
import app.futures.FutureChains;
import app.quirks.QuirkRegistry;
import app.quirks.RotationOptionQuirk;
import app.runtime.ComposeResources;
import app.flows.AppSingleton;
import app.flows.DialogManager;
import app.flows.EventTracker;
import app.studyevents.StudyEvents;
import app.studyevents.StudyPresenter;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.inapp2.StudyCampaign;
import app.io.MediaUtils;
import app.io.RectCallback;
import plotline.ui.RatingBottomSheetDialog;
import app.targets.TargetView;
import app.tasks.ForwardingRunnable;
import app.threading.ThreadChecks;

import com.applovin.exoplayer2.am_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class MultiCallbackTask implements FlowSource.Resolver, EventDispatcher.Event,
        com.applovin.exoplayer2.l.p_2.a_2, RectCallback, StudyPresenter.StoryCompleteCallback {
    /**
     * Only invoke reads kind; the other callbacks cast first and second whatever kind holds.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallbackTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete() {
        Dialog dialog = (RatingBottomSheetDialog) first;
        String studyId = (String) second;
        try {
            dialog.show();
            StudyCampaign activeStudy = (StudyCampaign) ((Map) AppSingleton.getInstance().dispatcher.studies).get(studyId);
            JSONObject props = new JSONObject();
            props.put("studyId", studyId);
            // Tracking comes after show, so if show throws, no event is recorded.
            StudyEvents.track("Plotline Study Shown", props);
        } catch (Exception e) {
            // Failures in showing, the lookup or JSON building are printed and swallowed, and
            // onComplete returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public final Object takePictureInternal(FlowSource.FutureCallbackHolder completer) {
        androidx.camera.core.f_2 imageCapture = (androidx.camera.core.f_2) first;
        androidx.camera.core.f_2.h_2 request = (androidx.camera.core.f_2.h_2) second;
        // The listener is installed before the capture is issued, so an image that arrives is
        // routed through a kind-0 MultiCallback into this completer on the main executor.
        imageCapture.x.setImageListener(new MultiCallback(completer, 0), ComposeResources.mainThreadExecutor());
        imageCapture.L();
        CameraLogger.debug("ImageCapture", "issueTakePicture");
        androidx.camera.core.impl.d_2.a_2 captureBuilder = new androidx.camera.core.impl.d_2.a_2();
        androidx.camera.core.impl.d_2 baseConfig = imageCapture.v;
        // The builder starts from the base config's c and b and the session's f list before the
        // per-request options below are added.
        captureBuilder.c = baseConfig.c;
        captureBuilder.c(baseConfig.b);
        captureBuilder.a((List) Collections.unmodifiableList(imageCapture.w.f));
        captureBuilder.d(imageCapture.z);
        // The two per-request options are set only when imageCapture.f.e() equals 256; for any
        // other value, the request goes out with the base options alone.
        if (imageCapture.f.e() == 256) {
            // When RotationOptionQuirk is registered, request.a is not set as option i, but
            // request.b is still set as option j.
            boolean hasRotationQuirk = ((RotationOptionQuirk) QuirkRegistry.quirks.get(RotationOptionQuirk.class)) != null;
            if (!hasRotationQuirk) {
                captureBuilder.b.L(androidx.camera.core.impl.d_2.i, request.a);
            }
            captureBuilder.b.L(androidx.camera.core.impl.d_2.j, request.b);
        }
        captureBuilder.b(imageCapture.y);
        // The submitted list always holds a single request built from captureBuilder.
        List captureList = Arrays.asList(new androidx.camera.core.impl.d_2[]{captureBuilder.e()});
        ThreadChecks.checkMainThread();
        CancellableFuture captureFuture = imageCapture.d().f(imageCapture.q, imageCapture.s, captureList);
        PlatformCallbackAdapter resultMapper = new PlatformCallbackAdapter(0);
        DirectExecutor mapExecutor = ComposeResources.directExecutor();
        // resultMapper's apply returns null for any input, so the mapped future carries no value,
        // only success or failure.
        ChainedFuture chainedFuture = FutureChains.chain(captureFuture, new FutureCallbackWrapper(resultMapper), mapExecutor);
        androidx.camera.core.g_2 captureCallback = new androidx.camera.core.g_2(imageCapture, completer);
        MainExecutor mainExecutor = ComposeResources.mainThreadExecutor();
        // The g_2 callback, built with imageCapture and this completer, receives the mapped
        // outcome on the main executor.
        chainedFuture.addListener(new FutureChains.FutureListenerTask<>(chainedFuture, captureCallback), mainExecutor);
        ForwardingRunnable cancelTask = new ForwardingRunnable(chainedFuture, 5);
        DirectExecutor cancelExecutor = ComposeResources.directExecutor();
        SignalFuture cancellation = completer.cancellationFuture;
        // Cancelling the completer runs the ForwardingRunnable on the direct executor; with no
        // cancellation future, no cancel link is made.
        if (cancellation != null) {
            cancellation.addListener(cancelTask, cancelExecutor);
        }
        // Returns a fixed label; the capture's outcome reaches the completer only through the
        // callbacks wired above.
        return "takePictureInternal";
    }

    @Override
    public final void invoke(Object value) {
        // Kinds 1 and 2 ignore value; every other kind, including 0, passes first, second and
        // value to W.
        switch (kind) {
            case 1: {
                // No-op event.
                return;
            }
            case 2: {
                // No-op event.
                return;
            }
            default: {
                com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b_2.a_2) first, (am_2) second,
                        (com.applovin.exoplayer2.a.b_2) value);
            }
        }
    }

    @Override
    public final void onRect(TargetView rectView) {
        CampaignMessage inApp = (CampaignMessage) first;
        Context context = (Context) second;
        try {
            RectF targetRect = null;
            // With no rect view, targetRect stays null, the visibility check is skipped and
            // control goes on to the dismissal step.
            if (rectView != null) {
                OverlayLayout overlay = inApp.overlayLayout;
                targetRect = rectView.getRect(overlay.offsetX, overlay.offsetY);
            }
            // Returns early, keeping the dialog, only when a rect exists and passes the visibility
            // test against inApp.visibilityThreshold in the activity found from context.
            if (targetRect != null && MediaUtils.isVisibleOnScreen(EventTracker.findActivity(context), targetRect, inApp.visibilityThreshold)) {
                return;
            }
            DebugLog.trace();
            // Dismissal happens only while the dialog handle is active, and passes the campaign id
            // with true and false.
            if (DialogManager.getInstance().dialogHandle.isActive()) {
                DialogManager.getInstance().dialogHandle.dismiss(inApp.campaignId, true, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
