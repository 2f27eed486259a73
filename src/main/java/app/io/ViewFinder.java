package app.io;

import android.app.Activity;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import app.callbacks2.PipRectTask;
import app.flows.AppSingleton;
import app.flows.DialogManager;
import app.friends.search.AppUtils;
import app.targets.TargetView;

public final class ViewFinder {

    /**
     * Answers through the callback with a rect, or with null when none can be found.
     */
    public final void requestPipRect(Activity activity, String screen, String placement, RectCallback callback) {
        View view = DialogManager.findScreenView(activity, screen, placement);
        if (view != null) {
            // Posted so the rect is read after the view has been laid out.
            view.post(new PipRectTask(view, 23, callback));
            return;
        }

        AppUtils.getInstance();

        // Without a view, fall back to the rect cached for this campaign and placement
        if (!AppSingleton.get().pipRects.containsKey(new Pair<>(AppSingleton.get().campaign, placement)) ||
                (((Long) ((Pair) AppSingleton.get().pipRects.get(new Pair<>(AppSingleton.get().campaign, placement))).second).longValue() >= System.currentTimeMillis() - 500)) {
            callback.onRect(null);
            return;
        }

        Pair pair = (Pair) AppSingleton.get().pipRects.get(new Pair<>(AppSingleton.get().campaign, placement));
        // The same cached RectF is passed as both rect arguments.
        callback.onRect(new TargetView((RectF) pair.first, 10, (RectF) pair.first));
    }

}
