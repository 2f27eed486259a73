/*
 * Click listener that serves two uses, chosen by an integer. Action 0 treats its three objects as
 * a bottom sheet dialog, an activity and a callback, and sends the user to the app's store
 * listing. Any other value treats them as a survey view, an answer handler and an answer index,
 * and reports that answer. Each branch casts without checking, so callers must pass objects of the
 * matching types.
 */
package app.events;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewActionClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value takes the survey branch.
     */
    public final int action;
    public final KeyEvent.Callback target;
    public final Object contextObject;
    public final Object extra;

    public ReviewActionClickListener(KeyEvent.Callback target, Object contextObject, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.contextObject = contextObject;
        this.extra = extra;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Object extra = this.extra;
        Object contextObject = this.contextObject;
        KeyEvent.Callback target = this.target;
        switch (action) {
            case 0:
                com.google.android.material.bottomsheet.BottomSheetDialog $dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                Activity $activity = (Activity) contextObject;
                Function0 $onSubmit = (Function0) extra;
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                Intrinsics.checkNotNullParameter($activity, "$this_launchReviewFlow");
                Intrinsics.checkNotNullParameter($onSubmit, "$onSubmit");
                // The dialog is dismissed before leaving the app, so it is not still showing on
                // return.
                $dialog.dismiss();
                try {
                    // The market scheme needs an installed store app to handle it; if none does,
                    // startActivity throws ActivityNotFoundException.
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + $activity.getPackageName()));
                    $activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException ignored) {
                    // No store app installed: open the store page in a browser instead
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + $activity.getPackageName()));
                    // An exception from this second start is not caught here.
                    $activity.startActivity(webIntent);
                }
                // Runs after whichever intent was started.
                $onSubmit.invoke();
                return;
            default:
                plotline.ui.PlainLinearLayout surveyView = (plotline.ui.PlainLinearLayout) target;
                plotline.ui.SurveyCallback answerHandler = (plotline.ui.SurveyCallback) contextObject;
                Integer answerIndex = (Integer) extra;
                // A survey view whose data is null throws here, before the answer is reported.
                String questionId = surveyView.data.questionId;
                // The answer index comes from the stored extra and is passed on unchanged, with a
                // true flag and a new empty list.
                answerHandler.handleAnswer(answerIndex, Boolean.TRUE, new ArrayList());
                return;
        }
    }
}
