/*
 * Packs one of sixteen actions into a single Runnable: the constructor stores an integer selector
 * and three untyped arguments, and run casts those arguments to the types the chosen branch
 * expects before doing the work. Cases 0 to 9 start renderer initialization, forward to ad and
 * performance helpers, or log a trace metric. Cases 10 to 14 clear stored data, notify a logout
 * listener, track an attribute, run a background sync and handle an activity start. Every other
 * value builds an HTML web view, so callers must pair each selector with arguments of the matching
 * classes.
 */
package output;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.sdk.t_2;
import com.applovin.sdk.AppLovinAd;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.inmobi.media.g6_2;
import com.inmobi.media.pd_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

import attributes.AttributeHandler;
import attributes.UnsupportedAttributeLog;
import callbacks.LogoutListener;
import campaign.HtmlCampaignPayload;
import controller.ControllerClearLog;
import controller.ControllerResetLog;
import controller.CoreController;
import core.ClearDataErrorLog;
import core.ClearDataStartLog;
import app.analytics.ComplianceHelper;
import core.CoreInstanceProvider;
import core.LogoutHandler;
import core.LogoutListenerErrorLog;
import futures.FutureAdapter;
import html.HtmlJavaScriptBridge;
import html.HtmlWebView;
import html.HtmlWebViewClient;
import inapp.CreateWebViewErrorLog;
import inapp.CreateWebViewLog;
import inapp.HtmlViewBuilder;
import jobs.JobFinishCallback;
import lifecycle.ActivityErrorLog;
import lifecycle.ActivityLifecycleHandler;
import lifecycle.ActivityStartLog;
import listeners.DataClearListener;
import listeners.ListenerRegistry;
import logging.Logger;
import meta.ActivityMeta;
import metrics.PerfMetric;
import metrics.ProcessState;
import metrics.TraceMetric;
import model.Attribute;
import model.ComplianceType;
import model.JobMeta;
import model.SdkInstance;
import state.InAppInstanceProvider;
import sync.SyncErrorLog;
import sync.SyncHandler;
import sync.SyncStartLog;
import sync.SyncStateLog;
import tracking.AttributeTracker;
import transport.MetricTransport;
import work.JobParametersHolder;

// Runs one of several deferred tasks, selected by type.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 14, negative ones included, falls through
     * to the web-view branch.
     */
    public final int type;
    /**
     * Meaning and type of each slot depend on type; run casts them unchecked, so a mismatch shows
     * up as a ClassCastException when the task runs, not when it is built.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public TaskRunnable(int type, Object arg1, Object arg2, Object arg3) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (type) {
            case 0:
                {
                    SurfaceProcessor processor = (SurfaceProcessor) arg1;
                    ShaderProvider shaderProvider = (ShaderProvider) arg2;
                    FutureAdapter.Completer completer = (FutureAdapter.Completer) arg3;
                    // Init errors go into the completer instead of being thrown, so whoever waits
                    // on the matching future receives the RuntimeException; Errors and checked
                    // throwables are not caught here.
                    try {
                        processor.renderer.init(shaderProvider);
                        // The future carries no value; completing with null only signals that init
                        // finished.
                        completer.set(null);
                    } catch (RuntimeException e) {
                        completer.setException(e);
                    }
                    return;
                }
            case 1:
                // Cases 1 to 6 pass the three arguments unchanged to a static helper, so arg1 to
                // arg3 must be built in the helper's parameter order.
                com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) arg1,
                        (com.applovin.exoplayer2.d.g_2) arg2, (Exception) arg3);
                return;
            case 2:
                MaxAdViewImpl.l((MaxAdViewImpl) arg1, (com.applovin.impl.mediation.ads.a_2.a_3) arg2,
                        (com.applovin.impl.mediation.d_2.a_2) arg3);
                return;
            case 3:
                com.applovin.impl.sdk.a.b_2.e((com.applovin.impl.sdk.a.b_2) arg1, (String) arg2, (Runnable) arg3);
                return;
            case 4:
                t_2.b((t_2) arg1, (com.applovin.impl.sdk.ad.e_2) arg2, (Context) arg3);
                return;
            case 5:
                com.applovin.impl.sdk.utils.m_2.s((AppLovinAdViewEventListener) arg1, (AppLovinAd) arg2, (AppLovinAdView) arg3);
                return;
            case 6:
                GaugeManager.a((GaugeManager) arg1, (String) arg2, (ProcessState) arg3);
                return;
            case 7:
                {
                    MetricTransport transport = (MetricTransport) arg1;
                    TraceMetric traceMetric = (TraceMetric) arg2;
                    ProcessState processState = (ProcessState) arg3;
                    PerfMetric.Builder builder = PerfMetric.newBuilder();
                    // copyOnWrite is called before writing into builder.instance, the order a
                    // copy-on-write builder needs before its instance is mutated; the finished
                    // builder then goes to the transport with the process state.
                    builder.copyOnWrite();
                    PerfMetric.setTraceMetric(builder.instance, traceMetric);
                    transport.log(builder, processState);
                    return;
                }
            case 8:
                // Cases 8 and 9 likewise forward their arguments to static helpers.
                g6_2.e((g6_2) arg1, (String) arg2, (String) arg3);
                return;
            case 9:
                pd_2.b((InMobiUnifiedIdInterface) arg1, (JSONObject) arg2, (Error) arg3);
                return;
            case 10:
                {
                    ComplianceHelper helper = (ComplianceHelper) arg1;
                    Context context = (Context) arg2;
                    ComplianceType complianceType = (ComplianceType) arg3;
                    SdkInstance sdkInstance = helper.sdkInstance;
                    try {
                        Logger.logDefault(sdkInstance.logger, 0, new ClearDataStartLog(helper), 3);
                        // The repository is cleared for every compliance type.
                        CoreInstanceProvider.getRepository(context, sdkInstance).clearData();
                        // For any type other than GDPR the controller is also reset: its state is
                        // dropped and its cached data cleared, so a GDPR request skips this step.
                        if (complianceType != ComplianceType.GDPR) {
                            CoreController controller = CoreInstanceProvider.getController(context, sdkInstance);
                            SdkInstance controllerInstance = controller.sdkInstance;
                            Logger.logDefault(controllerInstance.logger, 0, new ControllerResetLog(controller), 3);
                            Logger.logDefault(controllerInstance.logger, 0, new ControllerClearLog(controller), 3);
                            controller.currentState = null;
                            CoreInstanceProvider.getRepository(controller.context, controllerInstance).clearCachedData();
                        }
                        // The listener is static and optional; it is notified only after every
                        // clearing step succeeded, because any throw jumps to the catch and skips
                        // it.
                        DataClearListener listener = ListenerRegistry.listener;
                        if (listener != null) {
                            listener.onDataCleared();
                        }
                    } catch (Throwable e) {
                        // Catching Throwable keeps every failure in this branch, Errors included,
                        // inside run, where it is only logged.
                        sdkInstance.logger.log(1, e, new ClearDataErrorLog(helper));
                    }
                    return;
                }
            case 11:
                {
                    LogoutListener listener = (LogoutListener) arg1;
                    LogoutHandler handler = (LogoutHandler) arg3;
                    try {
                        // If the listener throws an Exception, it is logged through the handler's
                        // logger and not passed on.
                        listener.onLogout();
                    } catch (Exception e) {
                        handler.sdkInstance.logger.log(1, e, new LogoutListenerErrorLog(handler));
                    }
                    return;
                }
            case 12:
                {
                    AttributeTracker tracker = (AttributeTracker) arg1;
                    Context context = (Context) arg2;
                    Attribute attribute = (Attribute) arg3;
                    SdkInstance sdkInstance = tracker.sdkInstance;
                    AttributeHandler handler = new AttributeHandler(sdkInstance);
                    Object value = attribute.value;
                    // Only string and numeric attribute values are tracked
                    if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long)
                            && !(value instanceof Double)) {
                        // Any other value, e.g. a Boolean, a Float or null, is only logged as
                        // unsupported and nothing is tracked.
                        UnsupportedAttributeLog log = new UnsupportedAttributeLog(handler);
                        Logger.logDefault(sdkInstance.logger, 2, log, 2);
                    } else {
                        handler.trackAttribute(context, attribute);
                    }
                    return;
                }
            case 13:
                {
                    Context context = (Context) arg1;
                    JobParametersHolder jobParameters = (JobParametersHolder) arg2;
                    String syncType = (String) arg3;
                    try {
                        Logger.Companion.logDefault(0, SyncStartLog.INSTANCE, 3);
                        // A false result hands the job parameters to the failure handler, but the
                        // flow still goes on to rescheduling and job completion.
                        boolean synced = SyncHandler.runSync(context);
                        Logger.Companion.logDefault(0, new SyncStateLog(synced), 3);
                        if (!synced) {
                            SyncHandler.handleSyncFailure(jobParameters, context);
                        }
                        // Only the two periodic sync types schedule their next run; any other
                        // syncType, null included, runs once. Calling equals on the constant keeps
                        // a null syncType from throwing.
                        if ("SYNC_TYPE_PERIODIC_BACKGROUND_SYNC".equals(syncType)
                                || "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC".equals(syncType)) {
                            SyncHandler.Scheduler.schedule(context, syncType);
                        }
                        ((JobFinishCallback) jobParameters.callback).onJobComplete(new JobMeta((JobParameters) jobParameters.parameters));
                    } catch (Throwable e) {
                        // A throw anywhere above, including during rescheduling, skips
                        // onJobComplete and is only logged.
                        Logger.Companion.log(1, e, SyncErrorLog.INSTANCE);
                    }
                    return;
                }
            case 14:
                {
                    ActivityLifecycleHandler handler = (ActivityLifecycleHandler) arg1;
                    Activity activity = (Activity) arg2;
                    ActivityMeta activityMeta = (ActivityMeta) arg3;
                    // This call sits outside the try, so a failure here leaves run without being
                    // logged, while later failures are caught.
                    Context applicationContext = activity.getApplicationContext();
                    SdkInstance sdkInstance = handler.sdkInstance;
                    try {
                        Logger.logDefault(sdkInstance.logger, 0, new ActivityStartLog(handler), 3);
                        Context appContext = applicationContext.getApplicationContext();
                        // The controller is told of the start before processActivity runs with the
                        // activity name taken from the metadata.
                        CoreInstanceProvider.getController(appContext, sdkInstance).onActivityStart(activityMeta);
                        ActivityLifecycleHandler.processActivity(applicationContext, sdkInstance, (String) activityMeta.name);
                    } catch (Exception e) {
                        sdkInstance.logger.log(1, e, new ActivityErrorLog(handler));
                    }
                    return;
                }
            default:
                {
                    HtmlViewBuilder builder = (HtmlViewBuilder) arg1;
                    String assetsPath = (String) arg2;
                    ViewGroup containerLayout = (ViewGroup) arg3;
                    HtmlCampaignPayload payload = builder.payload;
                    SdkInstance sdkInstance = builder.sdkInstance;
                    try {
                        Logger.logDefault(sdkInstance.logger, 0, new CreateWebViewLog(builder), 3);
                        // builder.context must be an Activity; otherwise the cast fails, the catch
                        // logs it and the HTML failure flag is set.
                        HtmlWebView webView = new HtmlWebView((Activity) builder.context);
                        webView.setId(View.generateViewId());
                        WebSettings settings = webView.getSettings();
                        // JavaScript must be on for the page to call the bridge object added
                        // below.
                        settings.setJavaScriptEnabled(true);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setDisplayZoomControls(false);
                        settings.setDomStorageEnabled(true);
                        settings.setAllowFileAccess(true);
                        // -1 is MATCH_PARENT, so the web view fills the container in both
                        // directions.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                        webView.setWebViewClient(new HtmlWebViewClient(payload));
                        webView.addJavascriptInterface(new HtmlJavaScriptBridge((Activity) builder.context, payload, builder.viewMeta, sdkInstance), "moengageInternal");
                        webView.loadDataWithBaseURL("file://" + assetsPath + "/", payload.htmlContent, "text/html", "utf-8", null);
                        webView.setLayoutParams(params);
                        // Colour 0 is fully transparent, so the container shows behind the page.
                        webView.setBackgroundColor(0);
                        containerLayout.addView(webView);
                    } catch (Throwable e) {
                        // Any failure while building or attaching the view is logged, and
                        // hasHtmlFailure is set in the instance's in-app cache instead of an
                        // exception leaving run.
                        Logger.Companion.log(1, e, new CreateWebViewErrorLog(builder));
                        InAppInstanceProvider.getCacheForInstance(sdkInstance).hasHtmlFailure = true;
                    }
                    return;
                }
        }
    }
}
