/*
 * Runs one of five unrelated deferred actions, chosen by the kind given at construction, against
 * one target object that run() casts to the type that kind expects. The actions are native ad
 * loading, queuing a device network authorization job, creating notification channels, routing a
 * rich push payload to its SDK instance's dispatcher, and removing a story item before opening the
 * next. Kind and target are fixed when the task is built, so every run of the same instance does
 * the same work. A target of the wrong type makes that case's cast throw ClassCastException, and a
 * kind outside 0 to 4 does nothing.
 */
package app.mediation.tasks;

import adapters.LogAdapterSet;

import android.content.Context;

import com.google.android.gms.internal.ads.cs_2;
import com.ironsource.e9_2;
import com.ironsource.g9_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.p_2;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

import consent.ConsentManager;

import java.util.List;

import jobs.Job;
import jobs.JobDispatcher;

import kotlin.Unit;

import logging.Logger2;

import model.SdkInstance;

import notifications.ChannelConfig;
import notifications.ChannelHelper;


import pushbase.PushInstanceProvider;

import richpush.RichPushTask;

import app.collections.StoryMediaLoader;

import app.callbacks3.UiUpdateTask;

import app.callbacks2.Consumer;

public final class CallbackTask implements Runnable {
    // Selects which of the task bodies in run() is executed.
    public final int kind;

    /**
     * The target must match the type the chosen kind casts to, or run() fails on the first line of
     * that case.
     */
    public CallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Held as Object so one task type can carry any of the five targets; run() casts it per kind.
     */
    public final Object target;
    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                {
                    LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) obj;
                    // The compare-and-set succeeds only while the flag is still false, so the
                    // lookup and placement setup inside happen at most once across all runs
                    // against this ad.
                    if (levelPlayNativeAd.g.compareAndSet(false, true)) {
                        levelPlayNativeAd.d = p_2.o().i();
                        e9_2 nativeAdManager = levelPlayNativeAd.d;
                        if (nativeAdManager != null) {
                            nativeAdManager.a(levelPlayNativeAd);
                            g9_2 nativeAdPlacement = p_2.o().o(levelPlayNativeAd.a);
                            levelPlayNativeAd.b = new Placement(nativeAdPlacement);
                        }
                    }
                    // Read again after the one-time block, so a run that lost the compare-and-set,
                    // or whose lookup returned null, still uses whatever value is stored.
                    e9_2 currentManager = levelPlayNativeAd.d;
                    Unit unit;
                    if (currentManager != null) {
                        currentManager.a(levelPlayNativeAd.b);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    // A null unit means no manager was available, and that is reported to the load
                    // listener as an init failure; with no listener set, the failure goes
                    // unreported.
                    if (unit == null) {
                        NativeAdLoadListener nativeAdLoadListener = levelPlayNativeAd.c;
                        if (nativeAdLoadListener != null) {
                            nativeAdLoadListener.onAdLoadFailed(levelPlayNativeAd, ErrorBuilder.buildInitFailedError("init() has failed", "Native Ad"));
                        }
                    }
                    break;
                }
            case 1:
                {
                    ConsentManager consentManager = (ConsentManager) obj;
                    // The consent work is not done here but handed to the instance's task handler
                    // as a named job wrapping a UiUpdateTask of kind 2.
                    consentManager.sdkInstance.taskHandler.execute(new Job("DEVICE_NETWORK_AUTHORIZATION", true, new UiUpdateTask(consentManager, 2)));
                    break;
                }
            case 2:
                {
                    Context context = (Context) obj;
                    LogAdapterSet logAdapters = Logger2.globalAdapters;
                    // The log entry is written before the channels are created from the context.
                    Logger2.Companion.print(0, ChannelConfig.DEFAULT, 3);
                    ChannelHelper.createChannels(context);
                    break;
                }
            case 3:
                {
                    RichPushTask richPushTask = (RichPushTask) obj;
                    cs_2.u(richPushTask.payload);
                    // Double-checked creation of the shared provider: the unsynchronized check
                    // skips the lock once an instance exists, and the re-check inside the lock
                    // keeps two threads from each creating one.
                    if (PushInstanceProvider.instance == null) {
                        synchronized (PushInstanceProvider.class) {
                            PushInstanceProvider current = PushInstanceProvider.instance;
                            PushInstanceProvider.instance = current == null ? new PushInstanceProvider() : current;
                        }
                    }
                    SdkInstance sdkInstance = PushInstanceProvider.getSdkInstance(richPushTask.payload);
                    // A payload with no matching SDK instance is dropped, and no job is submitted.
                    if (sdkInstance != null) {
                        JobDispatcher dispatcher = sdkInstance.taskHandler;
                        Consumer consumer = new Consumer(sdkInstance, 24, richPushTask);
                        dispatcher.submit(new Job("MOE_RICH_PUSH_INTENT_ACTION_TASK", false, consumer));
                    }
                    break;
                }
            case 4:
                {
                    StoryMediaLoader.RemoveItemTask removeItemTask = (StoryMediaLoader.RemoveItemTask) obj;
                    List list = removeItemTask.list;
                    String str = removeItemTask.item;
                    boolean contains = list.contains(str);
                    StoryMediaLoader.StoryCompleteCallback storyCompleteCallback = removeItemTask.callback;
                    // For example, with list [a, b] and item a, a is removed and the first item of
                    // [b] is opened; with item c the callback completes at once. remove drops only
                    // the first equal entry.
                    if (contains) {
                        list.remove(str);
                        StoryMediaLoader.openFirstItem(removeItemTask.context, list, storyCompleteCallback);
                    } else {
                        storyCompleteCallback.onComplete();
                    }
                    break;
                }
        }
    }
}
