/*
 * A Runnable whose taskType picks one of five unrelated jobs; its four untyped arguments are cast
 * to whatever that job expects. Type 0 forwards capture progress to a wrapped capture callback.
 * Type 1 hands ad view arguments to a static helper. Type 2 encodes a transport event with its
 * registered backend and schedules delivery on the dispatcher's executor. Type 3 loads SDK
 * features and registers a push token when enabled, and any other value runs an UpdateTask.
 * Callers must pass arguments in the order each case casts them, or run fails with
 * ClassCastException.
 */
package camera.compat;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

import app.mediation.ClickHandler;

import scheduling.EventDispatcher;

import dialog.UpdateTask;

import sdk.SdkInstance;

import text.StringUtils;

import tokens.RetryAction;
import tokens.SdkFeatureLoader;
import tokens.TokenRegistrar;

import featureconfig.Config;
import featureconfig.LoadResult;

import push.PushConfig;

import intrinsics.Intrinsics;

import transport.EncodedEvent;
import transport.Event;
import transport.TransportContext;

import campaigns.UpdateType;

import tasks.TaskCompletion;

import backends.TransportBackend;

import java.util.logging.Logger;

public final class CameraTaskRunnable implements Runnable {
    // Selects which of the tasks below this runnable performs.
    public final int taskType;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public final Object arg4;

    /**
     * taskType is the last constructor parameter; the four arguments keep their positional order
     * and are cast only when run executes.
     */
    public CameraTaskRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int taskType) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (taskType) {
            case 0:
                CaptureSessionHolder.CaptureCallbackWrapper wrapper = (CaptureSessionHolder.CaptureCallbackWrapper) arg1;
                CameraCaptureSession session = (CameraCaptureSession) arg2;
                CaptureRequest request = (CaptureRequest) arg3;
                CaptureResult result = (CaptureResult) arg4;

                wrapper.captureCallback.onCaptureProgressed(session, request, result);
                break;
            case 1:
                // Arguments are cast, in order, to listener, ad, view and display error code
                // before being passed on.
                com.applovin.impl.sdk.utils.m_2.x((AppLovinAdViewEventListener) arg1, (AppLovinAd) arg2, (AppLovinAdView) arg3, (AppLovinAdViewDisplayErrorCode) arg4);
                break;
            case 2:
                EventDispatcher dispatcher = (EventDispatcher) arg1;
                TransportContext context = (TransportContext) arg2;
                TaskCompletion completion = (TaskCompletion) arg3;
                Event event = (Event) arg4;
                Logger logger = EventDispatcher.logger;
                // getClass only forces a NullPointerException if dispatcher is null; logging goes
                // through the static EventDispatcher logger.
                dispatcher.getClass();
                logger = EventDispatcher.logger;
                try {
                    // The backend is looked up by the context's backend name; an unknown name is
                    // reported through completion as an IllegalArgumentException instead of being
                    // thrown.
                    TransportBackend backend = dispatcher.backends.get(context.getBackendName());
                    if (backend == null) {
                        String message = "Transport backend '" + context.getBackendName() + "' is not registered";
                        logger.warning(message);
                        completion.complete(new IllegalArgumentException(message));
                    } else {
                        // Only encoding happens on this thread; sending is handed to the executor
                        // through ClickHandler, so completion reports success once the send is
                        // scheduled, not once it is delivered.
                        EncodedEvent encodedEvent = backend.encode(event);
                        dispatcher.executor.execute(new ClickHandler(dispatcher, context, encodedEvent));
                        completion.complete(null);
                    }
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    completion.complete(exception);
                }
                break;
            case 3:
                Context context2 = (Context) arg1;
                TokenRegistrar registrar = (TokenRegistrar) arg2;
                String token = (String) arg3;
                String registeredBy = (String) arg4;
                // Each check throws if a captured argument is null, before any loading or
                // registration starts.
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(registrar, "this$0");
                SdkInstance instance = registrar.sdkInstance;

                Intrinsics.checkNotNullParameter(token, "$token");
                Intrinsics.checkNotNullParameter(registeredBy, "$registeredBy");

                // Anything thrown while loading or registering is caught and logged at level 1
                // together with a RetryAction for the registrar.
                try {
                    SdkFeatureLoader instance3 = SdkFeatureLoader.instance;
                    instance3.getClass();
                    LoadResult result2 = SdkFeatureLoader.load(context2, instance);

                    Config config = result2.config;

                    // The token is registered only when settings are enabled, the config is ready
                    // and the token is not blank; for example, an enabled, ready config with a
                    // whitespace-only token registers nothing.
                    if (config.settings().enabled) {
                        ((PushConfig) instance.initConfig.pushConfig).getClass();

                        if (config.isReady() && !StringUtils.isBlank(token) && config.settings().enabled)
                            registrar.registerToken(context2, token, registeredBy);
                    }

                } catch (Throwable throwable2) {
                    instance.logger.log(1, throwable2, new RetryAction(registrar));
                }

                break;
            default:
                Context context3 = (Context) arg1;
                SdkInstance instance4 = (SdkInstance) arg2;
                UpdateType updateType = (UpdateType) arg3;
                String campaignId = (String) arg4;
                Intrinsics.checkNotNullParameter(context3, "$context");
                Intrinsics.checkNotNullParameter(instance4, "$sdkInstance");
                Intrinsics.checkNotNullParameter(updateType, "$updateType");
                Intrinsics.checkNotNullParameter(campaignId, "$campaignId");
                // Reached for every taskType other than 0 to 3, with the arguments read as
                // context, SDK instance, update type and campaign id; the UpdateTask runs with
                // true as its last flag.
                new UpdateTask(context3, instance4, updateType, campaignId, true).execute();
        }
    }
}
