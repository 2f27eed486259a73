/*
 * Tracks which activity is in front so the SDK can tie screens, dialogs and back presses to it.
 * Each resume of an activity that is not an OverlayScreen goes through trackActivity, which
 * records the activity, reports a screen through AppSingleton.setScreen and, for a
 * FragmentActivity, installs a back-press callback. Each such pause dismisses the dialog held by
 * DialogManager and flags the current exposure tracker as stopped. State is shared through
 * AppSingleton (sourceType, screenName, viewTracker) and DialogManager.dialogHandle.
 * AppSingleton.getCurrentActivity and getFragments read the activity this class records.
 */
package app.flows;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.overlay.OverlayScreen;
import app.types.DebugLog;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the activity most recently passed to trackActivity; nothing in this class resets it to
     * null.
     */
    public Activity currentActivity;
    private OnBackPressedCallback backPressedCallback;

    public final void trackActivity(Activity activity) {
        this.currentActivity = activity;
        // With sourceType "NATIVE", which is the default set in AppSingleton.getInstance, the
        // screen is the activity's class name relative to the package, and setScreen prefixes it,
        // e.g. "ui.MainActivity" becomes "a:ui.MainActivity". Otherwise the stored screenName is
        // reported again, and only if it is not empty.
        if (AppSingleton.getInstance().sourceType.equals("NATIVE")) {
            AppSingleton.setScreen(activity.getLocalClassName());
        } else if (!AppSingleton.getInstance().screenName.isEmpty()) {
            AppSingleton.setScreen(AppSingleton.getInstance().screenName);
        }
        DialogManager.attachFocusListener(activity);
        activity.getLocalClassName();
        DebugLog.log();
        if (activity instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity) activity;
            OnBackPressedDispatcher onBackPressedDispatcher = fragmentActivity.getOnBackPressedDispatcher();
            onBackPressedDispatcher.getClass();
            // Added on every resume of a FragmentActivity in place of the previous one, created
            // with true. On back press, an open dialog is dismissed before the activity handles the press.
            if (backPressedCallback != null) {
                backPressedCallback.remove();
            }
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    if (DialogManager.getInstance().dialogHandle != null && DialogManager.getInstance().dialogHandle.isShowing()) {
                        DialogManager.getInstance().dialogHandle.dismiss();
                    }
                    // Disabling first matters because fragmentActivity.onBackPressed goes back
                    // through the dispatcher, which would call this same enabled callback again;
                    // disabled, the press reaches the next callback or the activity's default
                    // handling.
                    setEnabled(false);
                    fragmentActivity.onBackPressed();
                    // new Handler() binds to the calling thread's looper, so the callback is
                    // enabled again on that thread 200 ms after the press.
                    new Handler().postDelayed(() -> setEnabled(true), 200L);
                }
            };
            onBackPressedDispatcher.addCallback(backPressedCallback);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        // Overlay screens are skipped so that showing one neither dismisses the dialog nor stops
        // exposure tracking for the screen underneath.
        if (activity instanceof OverlayScreen) {
            return;
        }
        if (DialogManager.getInstance().dialogHandle != null && DialogManager.getInstance().dialogHandle.isShowing()) {
            DialogManager.getInstance().dialogHandle.dismiss();
        }
        if (AppSingleton.getInstance().viewTracker != null) {
            // Only flags the tracker; a fresh one is made by setScreen on the next resume that
            // reports a screen.
            AppSingleton.getInstance().viewTracker.stopped = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // Skipping overlays keeps currentActivity and the screen name pointing at the activity
        // below the overlay.
        if (activity instanceof OverlayScreen) {
            return;
        }
        trackActivity(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
