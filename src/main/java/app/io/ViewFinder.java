package app.io;

import android.app.Activity;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import app.flows.AppSingleton;
import app.flows.DialogManager;
import app.targets.TargetView;

public final class ViewFinder {

    /**
     * The view under root that stands for an element id: a view tagged with the id (SDK widgets
     * tag themselves so) or whose id's resource name is the id. Depth first; null when none.
     */
    public static View findView(Activity activity, View root, String elementId) {
        if (root == null || elementId == null) {
            return null;
        }
        if (elementId.equals(root.getTag())) {
            return root;
        }
        if (root.getId() != View.NO_ID) {
            try {
                if (elementId.equals(activity.getResources().getResourceEntryName(root.getId()))) {
                    return root;
                }
            } catch (android.content.res.Resources.NotFoundException ignored) {
                // Ids made at run time have no resource name.
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(activity, group.getChildAt(i), elementId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Answers through the callback with a rect, or with null when none can be found.
     */
    public final void requestPipRect(Activity activity, String screen, String placement, RectCallback callback) {
        View view = DialogManager.findScreenView(activity, screen, placement);
        if (view != null) {
            // Posted so the rect is read after the view has been laid out.
            view.post(() -> callback.onRect(new TargetView(MediaUtils.getRectOnScreen(view))));
            return;
        }

        AppSingleton.getInstance();

        // Without a view, fall back to the rect cached for this screen and placement
        if (!AppSingleton.getInstance().viewBoundsCache.containsKey(new Pair<>(AppSingleton.getInstance().screenName, placement)) ||
                (((Long) ((Pair) AppSingleton.getInstance().viewBoundsCache.get(new Pair<>(AppSingleton.getInstance().screenName, placement))).second).longValue() >= System.currentTimeMillis() - 500)) {
            callback.onRect(null);
            return;
        }

        Pair pair = (Pair) AppSingleton.getInstance().viewBoundsCache.get(new Pair<>(AppSingleton.getInstance().screenName, placement));
        callback.onRect(new TargetView((RectF) pair.first));
    }

}
