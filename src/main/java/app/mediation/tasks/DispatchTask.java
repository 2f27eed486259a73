/*
 * Runs one of six deferred actions selected by kind, each using a target and a payload that run()
 * casts to the types that kind expects. The bodies forward a native ad click, run the app-close
 * path of an SDK session, authorize the device, run a job followed by its completion callback,
 * deliver a cached push payload, or pass a Unity Ads show completion state on. Kinds 1, 2 and 4
 * catch their own failures and log them through the instance's logger, so a failure there ends
 * that run without reaching the caller. Any kind other than 0 to 4 falls to the default body.
 */
package app.mediation.tasks;

import analytics.PushSessionState;
import analytics.PushSessionTask;

import android.content.Context;

import auth.DeviceAuthFailureTask;
import auth.DeviceAuthManager;
import auth.DeviceAuthStartTask;
import auth.DeviceAuthTask;
import auth.DeviceErrorHandler;

import cache.InstanceCache;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.moengage.core.internal.exception.NetworkRequestDisabledException;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import app.analytics.AppLifecycleHandler;
import app.analytics.MoEngageInstances;

import events.AnalyticsEvent;

import java.util.LinkedHashMap;

import jobs.Job;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

import messages.PushMessage;

import model.SdkInstance;

import app.config2.PushPayload;

import push.PushPermissionChecker;
import push.PushRegistry;
import push.PushTokenErrorTask;
import push.PushTokenManager;
import push.PushTokenRequest;
import push.PushTokenTask;

import session.SdkSession;
import session.SessionErrorHandler;
import session.SessionStartTask;

import storage.StorageHelper;

import text.StringUtils;

import tracking.SessionData;

public final class DispatchTask implements Runnable {

    // Selects which of the task bodies in run() is executed.
    public final int kind;

    /**
     * run() casts both target and payload according to kind, and the same pair is used on every
     * run.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    public final Object target;
    /**
     * The second argument for the selected body: the AdInfo, Context, completion callback,
     * SdkInstance or show state.
     */
    public final Object payload;
    @Override
    public final void run() {
        int i = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (i) {
            case 0:
                {
                    LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) target;
                    AdInfo adInfo = (AdInfo) payload;
                    NativeAdInteractionListener nativeAdInteractionListener = levelPlayNativeAd.c;
                    // Without an interaction listener the click is dropped.
                    if (nativeAdInteractionListener != null) {
                        nativeAdInteractionListener.onAdClicked(levelPlayNativeAd, adInfo);
                    }
                    return;
                }
            case 1:
                {
                    AppLifecycleHandler appLifecycleHandler = (AppLifecycleHandler) target;
                    Context context = (Context) payload;
                    SdkSession sdkSession = appLifecycleHandler.sdkSession;
                    SdkInstance sdkInstance = sdkSession.sdkInstance;
                    try {
                        Logger2.logWithDefault(sdkInstance.logger, 0, new SessionStartTask(sdkSession), 3);
                        // All app-close work is skipped when remote config marks the app as
                        // disabled; only the start log above is written.
                        if (sdkInstance.remoteConfig.isAppEnabled) {
                            sdkSession.onBackground(context);
                            ((DeviceAuthManager) MoEngageInstances.getCoreController(sdkInstance).deviceAuthManager.getValue()).onAppClose(context);
                            MoEngageInstances.getCoreController(sdkInstance).trackEvent(context, "MOE_APP_EXIT", new AnalyticsEvent());
                            PushSessionState sessionState = MoEngageInstances.getSessionState(context, sdkInstance);
                            SdkInstance sessionSdkInstance = sessionState.sdkInstance;
                            Logger2.logWithDefault(sessionSdkInstance.logger, 0, new PushSessionTask(sessionState), 3);
                            Context sessionContext = sessionState.context;
                            // Session state is saved only when storage is enabled for this
                            // instance. The state is then flagged inactive, and its last-active
                            // time is set to the current clock before it is stored.
                            if (StorageHelper.isEnabled(sessionContext, sessionSdkInstance)) {
                                StorageHelper.persistState(sessionContext, sessionSdkInstance);
                                sessionState.isActive = false;
                                long currentTimeMillis = System.currentTimeMillis();
                                SessionData sessionData = sessionState.sessionData;
                                if (sessionData != null) {
                                    sessionData.lastActiveTime = currentTimeMillis;
                                }
                                if (sessionData != null) {
                                    MoEngageInstances.getRepository(sessionContext, sessionState.sdkInstance).saveSession(sessionData);
                                }
                            }
                            // Preferences held in memory are written to the repository on each app
                            // close.
                            MoEngageInstances.getRepository(context, sdkInstance).storePreferences(MoEngageInstances.getPreferenceCache(sdkInstance).preferences);
                            LinkedHashMap linkedHashMap = MoEngageInstances.caches;
                            // Double-checked lookup keyed by instance id: the lock is taken only
                            // when no cache exists, and the second get inside it keeps a cache
                            // another thread already made instead of replacing it with a new one.
                            if (((InstanceCache) linkedHashMap.get(sdkInstance.instanceMeta.instanceId)) == null) {
                                synchronized (MoEngageInstances.class) {
                                    InstanceCache instanceCache = (InstanceCache) linkedHashMap.get(sdkInstance.instanceMeta.instanceId);
                                    if (instanceCache == null) {
                                        instanceCache = new InstanceCache();
                                    }
                                    linkedHashMap.put(sdkInstance.instanceMeta.instanceId, instanceCache);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the close path is logged at level 1 with the session
                        // handler and skips the remaining steps.
                        sdkInstance.logger.log(1, e, new SessionErrorHandler(sdkSession));
                    }
                    return;
                }
            case 2:
                {
                    DeviceAuthManager deviceAuthManager = (DeviceAuthManager) target;
                    Context context = (Context) payload;
                    SdkInstance sdkInstance = deviceAuthManager.sdkInstance;
                    Logger2.logWithDefault(sdkInstance.logger, 0, new DeviceAuthStartTask(deviceAuthManager), 3);
                    try {
                        // Without an app id, authorization is not attempted and only a log entry
                        // is written.
                        if (StringUtils.isBlank((String) sdkInstance.initConfig.appId)) {
                            Logger2.logWithDefault(sdkInstance.logger, 0, new DeviceAuthTask(deviceAuthManager), 3);
                        } else {
                            // Authorization receives the state already stored in the repository.
                            deviceAuthManager.authorizeDevice(context, MoEngageInstances.getRepository(context, sdkInstance).getAuthorizationState());
                        }
                    } catch (Throwable th) {
                        // A disabled network request is logged as a failure message without the
                        // throwable; every other throwable, errors included, is logged with it.
                        if (th instanceof NetworkRequestDisabledException) {
                            Logger2.logWithDefault(sdkInstance.logger, 1, new DeviceAuthFailureTask(deviceAuthManager), 2);
                        } else {
                            sdkInstance.logger.log(1, th, new DeviceErrorHandler(deviceAuthManager));
                        }
                    }
                    return;
                }
            case 3:
                {
                    Job job = (Job) target;
                    Function1 onComplete = (Function1) payload;
                    // The job body runs synchronously on this thread, and the callback is invoked
                    // only after it returns, so if the body throws, the callback is never called.
                    job.runnable.run();
                    onComplete.invoke(job);
                    return;
                }
            case 4:
                {
                    Context context = (Context) target;
                    SdkInstance sdkInstance = (SdkInstance) payload;
                    PushTokenManager pushTokenManager = new PushTokenManager(context, sdkInstance);
                    try {
                        Logger2.logWithDefault(sdkInstance.logger, 0, new PushTokenTask(pushTokenManager), 3);
                        // The check is marked done before the payload is chosen, so an exception
                        // later in this block still leaves it marked.
                        if (PushPermissionChecker.shouldCheck(context, sdkInstance)) {
                            PushPermissionChecker.markChecked(context, sdkInstance);
                            // The payload is chosen from the instance's cached payloads, and null
                            // means there is nothing to deliver.
                            PushPayload pushPayload = pushTokenManager.selectPayload(PushRegistry.getCache(sdkInstance).payloads);
                            if (pushPayload != null) {
                                Logger2.logWithDefault(sdkInstance.logger, 0, new PushTokenRequest(pushTokenManager, pushPayload), 3);
                                PushMessage pushMessage = pushTokenManager.buildMessage(pushPayload, null);
                                // The handler's listener receives the payload only when a message
                                // was built from it.
                                if (pushMessage != null) {
                                    pushTokenManager.pushHandler.listener.onMessage(context, pushPayload, pushMessage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures are logged with the token manager's error handler instead of
                        // being rethrown.
                        sdkInstance.logger.log(1, e, new PushTokenErrorTask(pushTokenManager));
                    }
                    return;
                }
            // Every kind other than 0 to 4, including negative ones, lands here and casts its
            // payload to a show completion state.
            default:
                UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState = (UnityAds.UnityAdsShowCompletionState) payload;
                ShowOperationState.d((ShowOperationState) target, unityAdsShowCompletionState);
                return;
        }
    }
}
