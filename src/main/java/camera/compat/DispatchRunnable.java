/*
 * Runs one deferred action chosen by taskId, with its three untyped arguments cast back to the
 * types that case expects. Whoever builds it must pair the id with matching arguments, or run
 * fails with ClassCastException. The cases cover camera session and preview surface events, ending
 * a view transition, media event delivery, task chaining, metric queuing, device attribute
 * tracking, push campaign storing and joining an RTC channel. Every id outside 0 to 20 delivers an
 * HTTP call's result.
 */
package camera.compat;

import io.agora.rtc2.RtcEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.h1_2;
import androidx.fragment.app.s0_2;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.g6_2;
import com.inmobi.media.o8_2;
import com.inmobi.media.w8_2;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.webview.WebView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import call.CallFragment;
import app.camera.CameraLogger;
import camera.view.PreviewImpl;
import camera.view.SurfaceViewPreview;
import campaignstore.CampaignStore;
import continuations.TaskContinuation;
import database.QueryLoggingDatabase;
import deviceattributes.DeviceAttributeChangedMessage;
import deviceattributes.DeviceAttributeFailureMessage;
import deviceattributes.DeviceAttributeHandler;
import deviceattributes.DeviceAttributeTrackMessage;
import deviceattributes.DeviceAttributeUnchangedMessage;
import httpclient.AsyncCallCallback;
import httpclient.Callback;
import httpclient.HttpCall;
import httpclient.Response;
import intrinsics.Intrinsics;
import media.common.TrackFormat;
import media.events.MediaLoadData;
import media.player.DecoderInfo;
import media.player.MediaSourceRegistry;
import media.util.Util;
import pairs.KeyValue;
import perf.TransportManager;
import perflog.PerfLogger;
import perfmodel.MetricRecord;
import perfmodel.ProcessState;
import perfmodel.RequestMetric;
import pushlog.PushFailureMessage;
import pushmodel.NotificationPayload;
import pushparser.PayloadParser;
import repository.CoreRepository;
import sdkcore.CoreInstanceProvider;
import sdklog.SdkLogger;
import sdkmodel.Attribute;
import sdkmodel.AttributeType;
import sdkmodel.SdkInstance;
import sdkmodel.TrackedEvent;
import taskutils.TaskUtils;
import text.StringUtils;
import tracking.TrackingHandler;

public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object arg1, arg2, arg3;

    public DispatchRunnable(int id, Object a1, Object a2, Object a3) {
        this.taskId = id; this.arg1 = a1; this.arg2 = a2; this.arg3 = a3;
    }

    @Override 
    public void run() {
        switch (this.taskId) {
            case 0: {
                // Replays a surface-prepared event, with the given session and surface, to the
                // callback held inside the session callback.
                CaptureSessionHolder.SessionCloseCallback sessionCallback = (CaptureSessionHolder.SessionCloseCallback) this.arg1;
                CameraCaptureSession session = (CameraCaptureSession) this.arg2;
                Surface surface = (Surface) this.arg3;
                SessionStateCompat.onSurfacePrepared(sessionCallback.callback, session, surface);
                break;
            }
            case 1: {
                SurfaceViewPreview preview = (SurfaceViewPreview) this.arg1;
                androidx.camera.core.o_2 surfaceRequest = (androidx.camera.core.o_2) this.arg2;
                PreviewImpl.SurfaceListener listener = (PreviewImpl.SurfaceListener) this.arg3;
                SurfaceViewPreview.SurfaceCallback callback = preview.surfaceCallback;
                // Any request the callback was already holding is cancelled before the new one is
                // examined.
                callback.cancelRequest();
                // With an invalidation pending, the flag is cleared and the new request is not
                // stored, so a following request takes the normal path.
                if (callback.pendingInvalidation) {
                    callback.pendingInvalidation = false;
                    surfaceRequest.d();
                    surfaceRequest.g.a(null);
                } else {
                    // The request, listener and resolution become the callback's current state,
                    // with surfaceProvided reset to false for the new request.
                    callback.surfaceRequest = surfaceRequest;
                    callback.surfaceListener = listener;
                    Size resolution = surfaceRequest.b;
                    callback.targetSize = resolution;
                    callback.surfaceProvided = false;
                    // When completion fails at this point, the holder's fixed size is set to the
                    // requested resolution, for example 1280 by 720, so the surface is resized to
                    // match.
                    if (!callback.tryToComplete()) {
                        CameraLogger.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        callback.this$0.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    }
                }
                break;
            }
            case 2: {
                s0_2 controller = (androidx.fragment.app.g_2) this.arg1;
                View view = (View) this.arg2;
                androidx.fragment.app.g_2.b_2 animationInfo = (androidx.fragment.app.g_2.a_2) this.arg3;
                // Both checks throw when their argument is null, before the view transition is
                // ended.
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                controller.a.endViewTransition(view);
                animationInfo.a();
                break;
            }
            case 3: {
                MediaSourceRegistry.MediaSourceEventHandler eventHandler = (MediaSourceRegistry.MediaSourceEventHandler) this.arg1;
                Pair pair = (Pair) this.arg2;
                MediaLoadData mediaLoadData = (MediaLoadData) this.arg3;
                androidx.media3.exoplayer.source.j_2 eventListener = eventHandler.this$0.eventListener;
                // The pair carries the window index first and the media period id second. A null
                // id fails at getClass before the listener is called.
                int windowIndex = (Integer) pair.first;
                androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId = (androidx.media3.exoplayer.source.i_2.b_2) pair.second;
                mediaPeriodId.getClass();
                eventListener.z(windowIndex, mediaPeriodId, mediaLoadData);
                break;
            }
            case 4: {
                androidx.media3.exoplayer.audio.c_2.a_2 eventDispatcher = (androidx.media3.exoplayer.audio.c_2.a_2) this.arg1;
                TrackFormat format = (TrackFormat) this.arg2;
                DecoderInfo decoderInfo = (DecoderInfo) this.arg3;
                int sdkInt = Util.SDK_INT;
                androidx.media3.exoplayer.audio.c_2 listener = eventDispatcher.b;
                listener.v(format, decoderInfo);
                break;
            }
            case 5: {
                QueryLoggingDatabase database = (QueryLoggingDatabase) this.arg1;
                String sql = (String) this.arg2;
                List inputArguments = (List) this.arg3;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
                throw null;
            }
            // Ids 6 through 11 each only forward their three cast arguments to one static method.
            case 6:
                com.applovin.impl.adview.d_2.b((com.applovin.impl.sdk.network.i_2) this.arg1,
                        (AppLovinPostbackListener) this.arg2, (com.applovin.impl.sdk.n_2) this.arg3);
                break;
            case 7:
                com.applovin.impl.mediation.g_2.m((com.applovin.impl.mediation.g_2) this.arg1,
                        (MaxAdapterResponseParameters) this.arg2, (Activity) this.arg3);
                break;
            case 8:
                com.applovin.impl.privacy.a.i_2.c((com.applovin.impl.privacy.a.i_2) this.arg1,
                        (com.applovin.impl.privacy.a.e_2) this.arg2, (Activity) this.arg3);
                break;
            case 9:
                com.applovin.impl.sdk.network.f_2.f((com.applovin.impl.sdk.network.f_2) this.arg1,
                        (com.applovin.impl.sdk.network.h_2) this.arg2, (AppLovinPostbackListener) this.arg3);
                break;
            case 10:
                com.applovin.impl.sdk.t_2.a((com.applovin.impl.sdk.t_2) this.arg1,
                        (com.applovin.impl.sdk.ad.e_2) this.arg2, (Context) this.arg3);
                break;
            case 11:
                com.applovin.impl.sdk.utils.l_2.d((com.applovin.impl.sdk.n_2) this.arg1, (Bitmap) this.arg2,
                        (ImageView) this.arg3);
                break;
            case 12: {
                Callable callable = (Callable) this.arg1;
                Executor executor = (Executor) this.arg2;
                TaskCompletionSource source = (TaskCompletionSource) this.arg3;
                ExecutorService executorService = TaskUtils.EXECUTOR;
                // The callable runs on this thread, and the Task it returns gets a continuation on
                // the given executor that reports into source.
                try {
                    ((Task) callable.call()).continueWith(executor, new TaskContinuation(source, 10));
                } catch (Exception e) {
                    // A throwing callable, a null result or a result that is not a Task all land
                    // here, so source is completed with the exception rather than left pending.
                    source.setException(e);
                }
                break;
            }
            case 13: {
                TransportManager transportManager = (TransportManager) this.arg1;
                RequestMetric requestMetric = (RequestMetric) this.arg2;
                ProcessState processState = (ProcessState) this.arg3;
                PerfLogger perfLogger = TransportManager.logger;
                // A fresh builder gets prepareWrite before its instance receives the request
                // metric. The builder itself is then queued with the process state.
                MetricRecord.Builder builder = MetricRecord.newBuilder();
                builder.prepareWrite();
                MetricRecord.setRequestMetric(builder.instance, requestMetric);
                transportManager.enqueue(builder, processState);
                break;
            }
            // Ids 14 and 15 likewise only forward their cast arguments.
            case 14:
                g6_2.b((g6_2) this.arg1, (String) this.arg2, (String) this.arg3);
                break;
            case 15:
                o8_2.a((o8_2) this.arg1, (w8_2) this.arg2, (ViewGroup) this.arg3);
                break;
            case 16: {
                TrackingHandler trackingHandler = (TrackingHandler) this.arg1;
                Context context = (Context) this.arg2;
                Attribute attribute = (Attribute) this.arg3;
                // The three null checks throw before anything is logged.
                Intrinsics.checkNotNullParameter(trackingHandler, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(attribute, "$attribute");
                DeviceAttributeHandler handler = trackingHandler.deviceAttributeHandler;
                SdkInstance sdkInstance = handler.sdkInstance;
                String name = attribute.name;
                Object value = attribute.value;
                try {
                    // Everything from this log to the repository write runs inside the try, so any
                    // failure is logged at level 1 and is not rethrown.
                    SdkLogger.logDefault(sdkInstance.logger, 0, new DeviceAttributeTrackMessage(handler, attribute), 3);
                    // Only device attributes with primitive values are tracked
                    if (!h1_2.g(context, sdkInstance) || attribute.type != AttributeType.DEVICE || !(value instanceof String)
                            && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Double)
                            && !(value instanceof Float) && !(value instanceof Boolean)) {
                        // Reached unless h1_2.g passes, the type is DEVICE and the value is one of
                        // the six wrapper types. The && chain binds tighter than the || tests.
                        break;
                    }
                    // Values are compared by their string form, so an Integer 5 and a saved "5"
                    // count as equal.
                    KeyValue current = new KeyValue(name, value.toString());
                    CoreRepository repository = CoreInstanceProvider.getRepository(context, sdkInstance);
                    KeyValue saved = repository.getDeviceAttribute((String) current.key);
                    SdkLogger logger = sdkInstance.logger;
                    // A change means there is no saved entry, or the key or value differs. For
                    // example, saved "5" against current "6" sends the event and saves it, while
                    // "5" against "5" only logs that nothing changed.
                    if (saved == null || !Intrinsics.areEqual((String) current.key, (String) saved.key)
                            || !Intrinsics.areEqual((String) current.value, (String) saved.value)) {
                        SdkLogger.logDefault(logger, 0, new DeviceAttributeChangedMessage(handler), 3);
                        JSONObject attributes = new JSONObject();
                        // The event carries the original typed value, not its string form.
                        attributes.put(name, value);
                        h1_2.j(context, new TrackedEvent("EVENT_ACTION_DEVICE_ATTRIBUTE", attributes), sdkInstance);
                        // The value is saved after the event is sent, so a failure while sending
                        // leaves the old value for the next run to compare against.
                        repository.localRepository.saveDeviceAttribute(current);
                        break;
                    }
                    SdkLogger.logDefault(logger, 0, new DeviceAttributeUnchangedMessage(handler), 3);
                } catch (Throwable t) {
                    sdkInstance.logger.log(1, t, new DeviceAttributeFailureMessage(handler));
                }
                break;
            }
            case 17: {
                Context context = (Context) this.arg1;
                SdkInstance sdkInstance = (SdkInstance) this.arg2;
                Bundle payload = (Bundle) this.arg3;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(sdkInstance, "$sdkInstance");
                Intrinsics.checkNotNullParameter(payload, "$payload");
                NotificationPayload notificationPayload;
                try {
                    // A parse failure is logged at level 1 and ends the case with nothing stored.
                    notificationPayload = new PayloadParser(sdkInstance).parse(payload);
                } catch (Throwable t) {
                    sdkInstance.logger.log(1, t, PushFailureMessage.INSTANCE);
                    break;
                }
                String campaignId = notificationPayload.campaignId;
                try {
                    // A blank campaign id or a set ignoreCampaign flag ends the case without
                    // logging.
                    if (StringUtils.isBlank(campaignId) || notificationPayload.features.ignoreCampaign) {
                        break;
                    }
                    CampaignStore store = new CampaignStore(context, sdkInstance);
                    // A campaign that shouldStore rejects is neither stored nor logged.
                    if (store.shouldStore(campaignId)) {
                        store.store(campaignId);
                    }
                } catch (Throwable t) {
                    // Store failures are logged with the same message as parse failures.
                    sdkInstance.logger.log(1, t, PushFailureMessage.INSTANCE);
                }
                break;
            }
            case 18: {
                CallFragment fragment = (CallFragment) this.arg1;
                String token = (String) this.arg2;
                String channelName = (String) this.arg3;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RtcEngine engine = fragment.rtcEngine;
                // With no engine set, the case does nothing. The field is read again before each
                // later call, and a null there throws an uninitialized-property exception.
                if (engine != null) {
                    // The order is fixed: profile 0 and speakerphone routing are set before
                    // joining, and local audio is muted only after the join, which uses the
                    // fragment's user account.
                    engine.setChannelProfile(0);
                    RtcEngine engine1 = fragment.rtcEngine;
                    if (engine1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rtcEngine");
                        throw null;
                    }
                    engine1.setDefaultAudioRoutetoSpeakerphone(true);
                    RtcEngine engine2 = fragment.rtcEngine;
                    if (engine2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rtcEngine");
                        throw null;
                    }
                    engine2.joinChannelWithUserAccount(token, channelName, fragment.userAccount);
                    RtcEngine engine3 = fragment.rtcEngine;
                    if (engine3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rtcEngine");
                        throw null;
                    }
                    engine3.muteLocalAudioStream(true);
                }
                break;
            }
            // Ids 19 and 20 likewise only forward their cast arguments.
            case 19:
                LoadOperationState.b((LoadOperationState) this.arg1, (UnityAds.UnityAdsLoadError) this.arg2,
                        (String) this.arg3);
                break;
            case 20:
                WebView.a((WebView) this.arg1, (String) this.arg2, (ValueCallback) this.arg3);
                break;
            // Reached by any id other than 0 to 20, negatives included.
            default: {
                AsyncCallCallback wrapper = (AsyncCallCallback) this.arg1;
                Callback responseCallback = (Callback) this.arg2;
                Response response = (Response) this.arg3;
                HttpCall.AsyncCall asyncCall = wrapper.this$0;
                // A cancelled call reports onFailure with an IOException saying Canceled, and the
                // response is not passed on.
                if (asyncCall.call.isCanceled()) {
                    responseCallback.onFailure(asyncCall, new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(asyncCall, response);
                }
                break;
            }
        }
    }
}
