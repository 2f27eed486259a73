/*
 * Packs one of many deferred actions into a single Runnable. The constructor stores a receiver, an
 * integer kind and a payload, and run() later casts both objects to the types that kind expects
 * before performing the action, so a kind paired with the wrong receiver fails with a
 * ClassCastException only when run. The actions include finishing a scheduled job, running a task
 * on a prioritised thread, completing a future and storing logs. Others show a pending campaign
 * layout on the main thread, load a game URL into a web view or refresh a fragment's member list.
 */
package scheduler;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.StrictMode;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.b7_2;
import com.inmobi.media.s0_2;
import com.syvalix.timepass.app.utils.BaseViewModel;

import executors.DelegatingFuture;
import executors.DelegatingFuture$CompleterImpl;
import executors.PriorityThreadFactory;

import java.util.List;

import sdk.SdkInstance;

import core.InstanceProvider;

import display.CampaignSkippedMessage;
import display.CancelAutoDismissMessage;
import display.ContextInitializer;
import display.DelayedCampaignManager;
import display.DisplayControllers;
import display.DisplayTracker;
import display.DisplayUtils;
import display.ShowLayoutTask;
import display.ShowPendingCampaignErrorMessage;
import display.ShowPendingCampaignMessage;
import display.ViewHandler;

import model.Campaign;
import model.DisplayState;

import app.webview.GameFragment;
import app.threading.AsyncLogAdapter;
import logging.Logger;
import concurrency.GlobalHandler;
import databinding.LobbyBinding;
import members.ChannelMember;
import collections.CollectionUtils;

/**
 * Fields are final and set only in the constructor, so an instance performs the same action each
 * time it is run.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(): values 0 to 11 have their own cases, and any other value takes
     * the default member-list branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object payload;

    /**
     * The parameter order is receiver, kind, payload, which differs from the field order.
     */
    public ActionRunnable(Object receiver, int kind, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The kind selects which deferred action runs with the stored receiver and payload.
        switch (kind) {
            case 0: {
                JobService service = (JobInfoSchedulerService) receiver;
                JobParameters params = (JobParameters) payload;
                // Passing false tells the JobService that this job does not need to be
                // rescheduled.
                service.jobFinished(params, false);
                break;
            }
            case 1: {
                PriorityThreadFactory factory = (PriorityThreadFactory) receiver;
                Runnable task = (Runnable) payload;
                // Priority and StrictMode policy apply to the calling thread, so they are set
                // before task.run() for the task to run under them; a null policy leaves the
                // thread's current policy unchanged.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                break;
            }
            case 2: {
                Runnable task = (Runnable) receiver;
                DelegatingFuture.Completer completer = (DelegatingFuture.Completer) payload;
                try {
                    // The future completes with null when the task returns normally, or with the
                    // thrown Exception otherwise; only Exception subclasses are caught here, so an
                    // Error propagates out of run().
                    task.run();
                    ((DelegatingFuture$CompleterImpl) completer).this$0.set(null);
                } catch (Exception e) {
                    ((DelegatingFuture$CompleterImpl) completer).this$0.setException(e);
                }
                break;
            }
            case 3:
                // Kinds 3 to 7 only forward the receiver and payload to a static method of the
                // receiver's class.
                com.inmobi.ads.controllers.b_2.b((com.inmobi.ads.controllers.b_2) receiver, (AdMetaInfo) payload);
                break;
            case 4:
                com.inmobi.ads.controllers.d_2.A((com.inmobi.ads.controllers.d_2) receiver, (AdMetaInfo) payload);
                break;
            case 5:
                com.inmobi.ads.controllers.e_2.v((com.inmobi.ads.controllers.e_2) receiver, (com.inmobi.ads.banner.a_2) payload);
                break;
            case 6:
                b7_2.a((b7_2) receiver, (Context) payload);
                break;
            case 7:
                s0_2.a((s0_2) receiver, (ApplicationExitInfo) payload);
                break;
            case 8: {
                AsyncLogAdapter adapter = (AsyncLogAdapter) receiver;
                List logs = (List) payload;
                try {
                    // The repository is fetched for the adapter's context and SDK instance on
                    // every run, and the whole list is stored in one call.
                    InstanceProvider.getRepository(adapter.context, adapter.sdkInstance).storeLogs(logs);
                } catch (Exception e) {
                    // Failures while forwarding logs are ignored.
                }
                break;
            }
            case 9: {
                Activity activity = (Activity) receiver;
                SdkInstance sdkInstance = (SdkInstance) payload;
                // Lazily creates the shared manager with double-checked locking; the second read
                // inside the lock stops two threads from each creating their own instance.
                DelayedCampaignManager manager = DelayedCampaignManager.instance;
                if (manager == null) {
                    synchronized (DelayedCampaignManager.class) {
                        manager = DelayedCampaignManager.instance;
                        if (manager == null) {
                            manager = new DelayedCampaignManager();
                        }
                        DelayedCampaignManager.instance = manager;
                    }
                }
                DisplayState state = manager.state;
                ShowPendingCampaignMessage startMessage = new ShowPendingCampaignMessage(manager);
                Logger.logWithDefaults(sdkInstance.logger, 0, startMessage, 3);
                try {
                    Campaign campaign = state.pendingCampaign;
                    // When there is no pending campaign nothing more happens, and no state is
                    // changed.
                    if (campaign != null) {
                        ViewHandler viewHandler = DisplayControllers.getController(sdkInstance).viewHandler;
                        String campaignId = campaign.getCampaignId();
                        Logger.logWithDefaults(viewHandler.sdkInstance.logger, 0, new CancelAutoDismissMessage(viewHandler, campaignId), 3);
                        com.applovin.impl.a.a.c_2 autoDismissRunnable = viewHandler.autoDismissRunnable;
                        if (autoDismissRunnable != null) {
                            // Removes any queued auto-dismiss callback from the main handler
                            // before deciding whether to show the campaign.
                            GlobalHandler.mainHandler.removeCallbacks(autoDismissRunnable);
                        }
                        // A campaign whose supported configuration does not match the current one
                        // is skipped: the skip is logged, the in-progress flag is cleared and the
                        // pending campaign is dropped.
                        if (!DisplayUtils.isCompatible(state.currentConfig, campaign.getSupportedConfig())) {
                            Logger.logWithDefaults(sdkInstance.logger, 0, new CampaignSkippedMessage(manager, campaign), 3);
                            DisplayTracker.setInProgress(false);
                            manager.state.pendingCampaign = null;
                        } else {
                            ViewHandler layoutHandler = DisplayControllers.getController(sdkInstance).viewHandler;
                            Context applicationContext = activity.getApplicationContext();
                            RelativeLayout layout = layoutHandler.createLayout(campaign, DisplayUtils.getScreenSize(applicationContext));
                            if (layout != null) {
                                String name = activity.getClass().getName();
                                // The layout is shown only if it was built and this activity is
                                // still the tracked current one; ShowLayoutTask is then posted to
                                // the main thread, and run() returns without clearing the pending
                                // campaign or the in-progress flag.
                                if (name.equals(DisplayTracker.getCurrentActivityName())) {
                                    ViewHandler showHandler = DisplayControllers.getController(sdkInstance).viewHandler;
                                    GlobalHandler.mainHandler.post(new ShowLayoutTask(showHandler, activity, layout, campaign, true));
                                    return;
                                }
                            }
                            // Reached when layout creation returned null or a different activity
                            // is current; state is reset the same way as for a skipped campaign.
                            DisplayTracker.setInProgress(false);
                            manager.state.pendingCampaign = null;
                        }
                    }
                } catch (Exception e) {
                    // Any Exception raised in the block is logged together with this message
                    // instead of being thrown out of run().
                    ShowPendingCampaignErrorMessage errorMessage = new ShowPendingCampaignErrorMessage(manager);
                    sdkInstance.logger.log(1, e, errorMessage);
                }
                break;
            }
            case 10: {
                ContextInitializer initializer = (ContextInitializer) receiver;
                Context context = (Context) payload;
                initializer.initialize(context);
                break;
            }
            case 11: {
                GameFragment fragment = (GameFragment) receiver;
                String newGameUrl = (String) payload;
                LobbyBinding binding = fragment.getBinding();
                boolean appendUrlParams = fragment.appendUrlParams;
                WebView webView = binding.webView;
                // When appendUrlParams is set, the URL passes through withUrlParams before
                // loading; in both paths gameUrlLoaded becomes true once loadUrl has been called.
                if (appendUrlParams) {
                    webView.loadUrl(fragment.withUrlParams(newGameUrl));
                } else {
                    webView.loadUrl(newGameUrl);
                }
                fragment.gameUrlLoaded = true;
                break;
            }
            default: {
                GameFragment fragment = (GameFragment) receiver;
                List memberAttributesList = (List) payload;
                // The list is stored on the fragment first because the later view-model calls read
                // it back from the fragment field.
                fragment.memberAttributesList = memberAttributesList;
                BaseViewModel model = fragment.getViewModel();
                // The first member's "name" attribute becomes the displayed member name, and an
                // empty string is used when that entry is absent.
                String name = ((ChannelMember) CollectionUtils.first(memberAttributesList)).attributes.get("name");
                String memberName = name == null ? "" : name;
                model.memberName.setValue(memberName);
                fragment.getViewModel().setMembers(fragment.memberAttributesList);
                fragment.getViewModel().setMemberCount(fragment.memberAttributesList.size());
                // updateMembers runs last, after the view model already holds the name, the list
                // and the count.
                GameFragment.updateMembers(fragment);
                break;
            }
        }
    }
}
