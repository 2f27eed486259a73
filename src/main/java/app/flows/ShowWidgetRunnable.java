/*
 * Runs on a posted thread to show a RatingBottomSheetDialog on the resumed activity, but only when
 * no widget is already flagged as showing. The flag is set right after the dialog is created, so
 * later runs skip until something clears it; if create throws, the flag stays false. The dialog
 * reaches the screen through StudyShownCallback once StoryMediaLoader has collected the icon URLs.
 */
package app.flows;

import app.collections.StoryMediaLoader;
import plotline.ui.RatingBottomSheetDialog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ShowWidgetRunnable implements Runnable {

    public final Context context;
    public final String elementId;
    public final Boolean showOnLaunch;
    public final String screenName;
    public final List widgetItems;
    public final Boolean isCustom;

    public ShowWidgetRunnable(Context context, String elementId, ArrayList widgetItems, Boolean showOnLaunch, String screenName, Boolean isCustom) {
        this.context = context;
        this.elementId = elementId;
        this.widgetItems = widgetItems;
        this.showOnLaunch = showOnLaunch;
        this.screenName = screenName;
        this.isCustom = isCustom;
    }

    @Override
    public void run() {
        String elementId = this.elementId;
        List widgetItems = this.widgetItems;
        Boolean showOnLaunch = this.showOnLaunch;
        String screenName = this.screenName;
        Boolean isCustom = this.isCustom;
        // A null activity, when none is resumed, means nothing is shown and the flag is untouched.
        Activity activity = EventTracker.getResumedActivity(this.context);
        if (activity != null && !AppSingleton.getInstance().isWidgetShowing()) {

            try {
                RatingBottomSheetDialog dialog = RatingBottomSheetDialog.create(activity, elementId, widgetItems, showOnLaunch, screenName, isCustom);
                AppSingleton.getInstance().isWidgetShowing = true;
                StoryMediaLoader.collectIconUrls(activity, widgetItems, new StudyShownCallback(dialog, elementId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
