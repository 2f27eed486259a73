/*
 * Defers one action on a single target object in the same way as CallbackRunner: the constructor
 * fixes the target and an integer kind, and run() casts the target to the type that kind expects
 * before acting on it. Many kinds forward the target to one method. Others work inline, such as
 * starting constrained work with a timeout, requesting an indexing session, syncing a
 * proxy-retention setting, recording a pre-draw trace span and initializing a trace transport.
 * That initialization finishes by submitting each queued event as a TaskDispatcher of kind 26, so
 * events waiting before it ran are sent afterwards. Any kind outside 0 to 28 reaches the default
 * branch.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.applovin.impl.adview.activity.b.f_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.d6_2;

import appcore.AppHandle;
import appstate.AppStateTracker;
import capture.CaptureCallback;
import capture.CaptureResult;
import concurrent.CancellableFuture;
import core.CaptureSession;
import core.SessionController;
import core.SessionRegistry;
import core.TaskDispatcher;
import events.DeviceInfo;
import executors.SimpleExecutor;
import indexing.IndexingManager;
import indexing.IndexingScheduler;
import inject.LazyProvider;
import internal.AttributionIds;
import internal.Utility;
import perfconfig.LogSourceFlag;
import perfconfig.PerfConfig;
import perfproto.AndroidInfo;
import perfproto.AppInfo;
import perfproto.TraceRecord;
import perfutil.OptionalValue;
import perfutil.RateLimit;
import perfutil.Timestamp;
import room.InvalidationClient;
import runtime.Intrinsics;
import safety.ExceptionLogger;
import sdk.ApiRequest;
import sdk.HttpMethod;
import sdk.Sdk;
import tasks.TaskHost;
import textfield.ClearTextEndIcon;
import textfield.DropdownEndIcon;
import transport.EventSink;
import transport.PendingEvent;
import transport.RateLimiter;
import transport.TraceTransport;
import transportapi.TransportFactory;
import workid.WorkId;
import worklog.Logger;
import worktimer.WorkTimer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

// Runs one of several deferred actions on its target; kind selects the action.
public final class TaskRunner implements Runnable {

    /**
     * Object the selected action works on; its runtime type must match the cast used for kind.
     */
    public final Object target;
    /**
     * Selector read on each run() call; final, so a runner always performs the same action.
     */
    public final int kind;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts the target's work once its constraints are met, guarded by the g field: any nonzero g
     * means work already started, so a repeat call only logs and returns.
     */
    private void onConstraintsMet() {
        androidx.work.impl.background.systemalarm.c_2 thiz = (androidx.work.impl.background.systemalarm.c_2) target;
        if (thiz.g != 0) {
            Logger.get().debug(androidx.work.impl.background.systemalarm.c_2.m, "Already started work for " + thiz.c);
            return;
        }

        // g is set before startWork is called, so a second call arriving afterwards takes the
        // early return.
        thiz.g = 1;
        Logger.get().debug(androidx.work.impl.background.systemalarm.c_2.m, "onAllConstraintsMet for " + thiz.c);
        // When startWork accepts the work, a timeout of 600000 ms, ten minutes, is armed for this
        // work id; when it refuses, thiz.d() runs and no timer is set.
        if (thiz.d.d.startWork(thiz.l, null)) {
            WorkTimer timer = thiz.d.c;
            WorkId id = thiz.c;
            Object lock = timer.lock;
            synchronized (lock) {
                Logger.get().debug(WorkTimer.TAG, "Starting timer for " + id);
                // Any earlier timer for the same id is stopped first, so at most one timeout per
                // id is pending; the timeout and the listener are stored under the timer's lock
                // before the delayed post.
                timer.stopTimer(id);
                WorkTimer.TimeoutRunnable timeout = new WorkTimer.TimeoutRunnable(timer, id);
                timer.timeouts.put(id, timeout);
                timer.listeners.put(id, thiz);
                ((Handler) timer.scheduler.handler).postDelayed(timeout, 600000L);
            }
        } else {
            thiz.d();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DeferredAction.execute((DeferredAction) target);
                break;
            }
            case 1: {
                SessionController owner = (SessionController) target;
                // Passes the owner's current config state to its own notifyResult.
                owner.notifyResult(owner.config.state);
                break;
            }
            case 2: {
                LinkedHashSet set = (LinkedHashSet) target;
                int defaultId = SessionRegistry.Defaults.DEFAULT_ID;
                Iterator iter = set.iterator();
                // Each session in the set gets onSessionClosed from its own state callback; an
                // empty set does nothing.
                while (iter.hasNext()) {
                    CaptureSession session = (CaptureSession) iter.next();
                    session.getStateCallback().onSessionClosed(session);
                }

                return;
            }
            case 3: {
                androidx.camera.core.impl.d_2 thiz = (androidx.camera.core.impl.d_2) target;
                // Each capture callback in the e collection receives onCaptureCompleted with its
                // own new empty result, the same collection that CallbackRunner kind 2 uses for
                // failure notices.
                for (CaptureCallback callback : thiz.e) {
                    callback.onCaptureCompleted(new CaptureResult.Empty());
                }

                break;
            }
            case 4: {
                CancellableFuture thiz = (CancellableFuture) target;
                // Passing true lets the running computation be interrupted, as Future.cancel
                // defines.
                thiz.cancel(true);
                break;
            }
            case 5: {
                TaskHost.Entry thiz = (TaskHost.Entry) target;
                thiz.execute();
                break;
            }
            case 6: {
                Fragment.k((Fragment) target);
                break;
            }
            case 7: {
                DefaultAudioSink thiz = (DefaultAudioSink) target;
                // Once j0 has grown to 300000 or more, the listener's owner gets v1 set and j0
                // restarts from zero, so the flag is raised again only after another 300000
                // accrue; at 299999 nothing happens.
                if (thiz.j0 >= 300000L) {
                    ((androidx.media3.exoplayer.audio.g_2.b_2) thiz.s).this$0.v1 = true;
                    thiz.j0 = 0L;
                }

                break;
            }
            case 8: {
                final androidx.media3.exoplayer.source.m_2 thiz = (androidx.media3.exoplayer.source.m_2) target;
                // While M is true the callback is skipped; otherwise c() receives the target.
                if (thiz.M) {
                    return;
                }

                androidx.media3.exoplayer.source.q_2.a_2 callback = thiz.r;
                callback.c(thiz);
                return;
            }
            case 9: {
                InvalidationClient thiz = (InvalidationClient) target;
                Intrinsics.checkParameterIsNotNull(thiz, "this$0");

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    thiz.getClass();
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                }
                break;
            }
            case 10: {
                onConstraintsMet();
                break;
            }
            case 11: {
                f_2.s((f_2) target);
                break;
            }
            case 12: {
                com.applovin.impl.adview.activity.b.g_2.n((com.applovin.impl.adview.activity.b.g_2) target);
                break;
            }
            case 13: {
                MaxAdViewImpl.i((MaxAdViewImpl) target);
                break;
            }
            case 14: {
                com.applovin.impl.mediation.nativeAds.a.c_2.a((com.applovin.impl.mediation.nativeAds.a.c_2) target);
                break;
            }
            case 15: {
                com.applovin.impl.sdk.a.g_2.l((com.applovin.impl.sdk.a.g_2) target);
                break;
            }
            case 16: {
                com.applovin.impl.sdk.e.p_2.a((com.applovin.impl.sdk.e.p_2) target);
                break;
            }
            case 17: {
                com.applovin.impl.sdk.n_2.e((com.applovin.impl.sdk.n_2) target);
                break;
            }
            case 18: {
                com.applovin.impl.sdk.network.f_2.d((com.applovin.impl.sdk.network.f_2) target);
                break;
            }
            case 19: {
                MaxAdPlacer.c((MaxAdPlacer) target);
                break;
            }
            case 20: {
                String appID = (String) target;

                IndexingManager app_event_service = IndexingManager.INSTANCE;
                // When ExceptionLogger reports IndexingManager as disabled, nothing is sent; any
                // Throwable in the request is logged against IndexingManager instead of leaving
                // run().
                if (ExceptionLogger.isDisabled(IndexingManager.class)) break;
                try {
                    Bundle bundle = new Bundle();
                    AttributionIds getAdvertiserID = AttributionIds.Companion.fromContext(Sdk.getApplicationContext());

                    // extinfo is a five-element JSON array in fixed order: model, advertiser id,
                    // the literal "0", the device flag as "1" or "0", and the locale. A null model
                    // or missing advertiser id becomes an empty string, so a result might read
                    // ["ModelX","","0","1","en_US"].
                    JSONArray extInfoArray = new JSONArray();
                    String m = "";
                    String MODEL = Build.MODEL;
                    if (MODEL != null) {
                        m = MODEL;
                    }

                    extInfoArray.put(m);
                    extInfoArray.put(getAdvertiserID != null && getAdvertiserID.getAdvertiserId() != null ? getAdvertiserID.getAdvertiserId() : "");
                    extInfoArray.put("0");
                    extInfoArray.put(DeviceInfo.hasDeviceFlag() ? "1" : "0");
                    Utility intance = Utility.INSTANCE;

                    Locale locale = null;
                    // Any exception while reading the resource locale is swallowed, and a null
                    // locale falls back to Locale.getDefault().
                    try {
                        locale = Sdk.getApplicationContext().getResources().getConfiguration().locale;
                    } catch (Exception e) {}

                    if (locale == null) {
                        locale = Locale.getDefault();
                        Intrinsics.checkExpressionValueIsNotNull(locale, "getDefault()");
                    }

                    StringBuilder localeString = new StringBuilder();
                    localeString.append(locale.getLanguage());
                    localeString.append('_');
                    localeString.append(locale.getCountry());

                    extInfoArray.put(localeString.toString());
                    String extInfoStr = extInfoArray.toString();
                    Intrinsics.checkExpressionValueIsNotNull(extInfoStr, "extInfoArray.toString()");

                    bundle.putString("device_session_id", IndexingManager.getDeviceSessionId());
                    bundle.putString("extinfo", extInfoStr);

                    String defaultVersion = ApiRequest.defaultVersion;
                    // Builds the path from the app id, so "123" becomes
                    // "123/app_indexing_session", and the bundle is sent as a POST.
                    String path = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appID}, 1));
                    ApiRequest request = new ApiRequest(null, path, bundle, HttpMethod.POST, null, 32);
                    JSONObject jsonRes = request.execute().json;
                    // Indexing counts as enabled only when the response has JSON whose
                    // is_app_indexing_enabled is true; no JSON or a missing key gives false.
                    IndexingManager.appIndexingEnabled.set(jsonRes != null && jsonRes.optBoolean("is_app_indexing_enabled", false));

                    // Disabled indexing drops the device session id; enabled indexing asks the
                    // scheduler, when one exists, to schedule.
                    if (!IndexingManager.appIndexingEnabled.get()) {
                        IndexingManager.deviceSessionId = null;
                    } else {
                        IndexingScheduler mScheduledResultRunnable = IndexingManager.scheduler;
                        if (mScheduledResultRunnable != null) {
                            mScheduledResultRunnable.schedule();
                        }
                    }

                    IndexingManager.checkingSession = false;

                } catch (Throwable e) {
                    ExceptionLogger.log(IndexingManager.class, e);
                }
                break;
            }
            case 21: {
                ClearTextEndIcon thiz = (ClearTextEndIcon) target;
                thiz.animateIcon(true);
                break;
            }
            case 22: {
                DropdownEndIcon thiz = (DropdownEndIcon) target;
                // The checked state and popupShowing are both taken from whether the popup is
                // actually showing, so they agree with it after this runs.
                final boolean isShowing = thiz.autoCompleteView.isPopupShowing();
                thiz.setChecked(isShowing);
                thiz.popupShowing = isShowing;
                break;
            }
            case 23: {
                final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                final Context applicationContext = firebaseMessaging.c;
                com.google.firebase.messaging.x_2.a(applicationContext);

                // shouldEnable is the value i() returns, and it is what gets sent as
                // proxy_retention.
                boolean shouldEnable = firebaseMessaging.i();
                // The proxy-retention sync happens only on API 29 and later.
                if (Build.VERSION.SDK_INT >= 29) {
                    Task task = null;
                    SharedPreferences prefs = com.google.firebase.messaging.z_2.a(applicationContext);
                    // A request is sent only when no proxy_retention value is stored or the stored
                    // one differs from shouldEnable, so an unchanged setting makes no call.
                    if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != shouldEnable) {

                        Rpc rpc = firebaseMessaging.d.c;
                        int version = rpc.c.a();
                        // A service version below 241100000 yields a task already failed with
                        // SERVICE_NOT_AVAILABLE, so the success listener never runs; otherwise a
                        // request of type 4 carries the new value.
                        if (version < 241100000) {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", shouldEnable);
                            zzv client = zzv.a(rpc.b);
                            task = client.b(4, bundle);
                        }

                        // The success listener runs on a SimpleExecutor and is given the context
                        // and the requested value.
                        task.addOnSuccessListener(new SimpleExecutor(2), new com.google.firebase.messaging.y_2(applicationContext, shouldEnable));
                    }
                }

                // i() is consulted again, apart from the retention sync, to decide whether g()
                // runs.
                if (firebaseMessaging.i()) {
                    firebaseMessaging.g();
                }
                break;
            }
            case 24: {
                AppStartTrace thiz = (AppStartTrace) target;
                // A null p makes this happen once: p is set to a new Timestamp, and later runs see
                // it and skip.
                if (thiz.p == null) {
                    thiz.c.getClass();
                    thiz.p = new Timestamp();
                    // The "_experiment_preDrawFoQ" span runs from e() to the new p mark; it is
                    // added as a child of the builder held in field e, which is then handed to
                    // g().
                    TraceRecord.Builder builder = TraceRecord.newBuilder();
                    builder.setName("_experiment_preDrawFoQ");

                    builder.setStartMicros(thiz.e().micros);
                    builder.setDurationMicros(thiz.e().durationTo(thiz.p));
                    TraceRecord trace = builder.n();

                    TraceRecord.Builder parent = thiz.e;
                    parent.addChild(trace);
                    thiz.g(parent);
                }

                break;
            }
            case 25: {
                TraceTransport thiz = (TraceTransport) target;
                AppHandle app = thiz.app;
                // checkNotDeleted() runs before the app's context is read, and again before its
                // options are read below.
                app.checkNotDeleted();

                thiz.appContext = app.context;
                thiz.packageName = thiz.appContext.getPackageName();
                thiz.perfConfig = PerfConfig.getInstance();

                // The rate limiter is built with a RateLimit of 100 over one minute.
                thiz.rateLimiter = new RateLimiter(thiz.appContext, new RateLimit(100L, 1L, TimeUnit.MINUTES));
                thiz.appStateTracker = AppStateTracker.getInstance();
                Object sinkLock = EventSink.lock;
                LazyProvider<TransportFactory> transportProvider = thiz.transportProvider;
                PerfConfig config = thiz.perfConfig;
                config.getClass();
                LogSourceFlag cachedFlag = LogSourceFlag.instance;
                LogSourceFlag flag;
                // The LogSourceFlag singleton is created lazily under the class lock, so
                // concurrent callers get one instance.
                synchronized (LogSourceFlag.class) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = new LogSourceFlag();
                    }
                    flag = LogSourceFlag.instance;
                }
                flag.getClass();

                // The remote value fpr_log_source defaults to -1 when unset.
                final Long logSourceKey = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L);
                logSourceKey.getClass();

                String result = null;
                // A key found in logSourceNames gives the log source name, which is also stored in
                // the device cache; otherwise a cached name is used, and without one the name
                // falls back to "FIREPERF".
                if (LogSourceFlag.logSourceNames.containsKey(logSourceKey) && (result = LogSourceFlag.logSourceNames.get(logSourceKey)) != null) {
                    config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", result);
                } else {
                    OptionalValue<String> cached = config.getCachedString(flag);
                    if (cached.isPresent()) {
                        result = cached.get();
                    } else {
                        result = "FIREPERF";
                    }
                }
                thiz.eventSink = new EventSink(transportProvider, result);
                AppStateTracker snapshotInstance = thiz.appStateTracker;
                TraceTransport current = TraceTransport.instance;
                // The app state tracker gets a weak reference to the static
                // TraceTransport.instance, which does not keep that instance alive.
                snapshotInstance.registerClient(new WeakReference<>(current));

                // App info receives the application id and an Android section holding the package
                // name, default SDK version and version name.
                AppInfo.Builder appInfo = AppInfo.newBuilder();
                thiz.appInfoBuilder = appInfo;
                AppHandle appHandle = thiz.app;
                appHandle.checkNotDeleted();

                String applicationID = appHandle.options.applicationId;

                appInfo.p();
                AppInfo.setAppId(appInfo.b, applicationID);
                com.google.protobuf.r_2.a_2 androidInfo = AndroidInfo.newBuilder();
                String packageName = thiz.packageName;

                androidInfo.p();
                AndroidInfo.setPackageName((AndroidInfo) androidInfo.b, packageName);
                androidInfo.p();
                AndroidInfo.setDefaultSdkVersion((AndroidInfo) androidInfo.b);
                String versionName = "";

                // A missing package entry or a null versionName leaves the version name as an
                // empty string.
                try {
                    PackageInfo packageInfo = thiz.appContext.getPackageManager().getPackageInfo(thiz.appContext.getPackageName(), 0);
                    String vn = packageInfo.versionName;
                    if (vn != null) {
                        versionName = vn;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}

                androidInfo.p();
                AndroidInfo.setVersionName((AndroidInfo) androidInfo.b, versionName);
                appInfo.p();
                AppInfo.setAndroidInfo(appInfo.b, (AndroidInfo) androidInfo.n());

                // initialized is set before the pending queue is drained; each queued event is
                // then passed to the executor as a TaskDispatcher of kind 26, in poll order, and a
                // null poll is skipped.
                thiz.initialized.set(true);
                while (!thiz.pendingEvents.isEmpty()) {
                    final PendingEvent event = thiz.pendingEvents.poll();
                    if (event != null) {
                        thiz.executor.execute(new TaskDispatcher(thiz, 26, event));
                    }
                }
                break;
            }
            case 26: {
                InMobiAudio.a((InMobiAudio) target);
                break;
            }
            case 27: {
                com.inmobi.media.b0_2.a((com.inmobi.media.b0_2) target);
                break;
            }
            case 28: {
                com.inmobi.media.c0_2.a((Function0) target);
                break;
            }
            // Kinds below 0 or above 28 arrive here, so the target must then be a d6_2.
            default: {
                d6_2.c((d6_2) target);
                break;
            }
        }
    }
}
