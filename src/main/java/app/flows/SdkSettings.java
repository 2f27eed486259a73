/*
 * A LinearLayout that stands in for one widget, chosen by element id. setElementId clears the view
 * and either shows a labelled placeholder sized through TextViewLayoutListener when
 * AppSingleton.isReady is true, or starts a StoryLoadTask that reports back to this view as its
 * callback. widgetIds is static and so shared by every instance.
 */
package app.flows;

import app.io.MediaUtils;
import app.storage2.StoryLoadTask;
import app.types.DebugLog;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

public final class SdkSettings extends LinearLayout implements StoryLoadTask.StoryLoadCallback {
    public View contentView;
    public String elementId;
    public String templateId;
    /** The campaign whose widget content is shown (StoryLoadTask). */
    public String activeCampaignId;
    /**
     * One set for the whole process, not per view.
     */
    public static final HashSet<String> widgetIds = new HashSet<>();

    public void setElementId(String elementId) {
        DebugLog.log();
        this.elementId = elementId;
        // The tag is set before the fallback below, so when the id comes from the resource name
        // the tag stays null.
        this.setTag(this.elementId);
        DebugLog.log();
        this.removeAllViews();
        if (this.elementId == null) {
            try {
                // Falls back to the view's resource entry name; a view without an id throws
                // NotFoundException, which is caught, leaving the id null so nothing is shown.
                this.elementId = this.getResources().getResourceEntryName(this.getId());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        if (this.elementId != null) {

            // Unboxes isReady, which getInstance starts at false.
            if (AppSingleton.getInstance().isReady) {
                TextView label = new TextView(this.getContext());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; these LinearLayout params are the
                // MarginLayoutParams that TextViewLayoutListener casts to.
                label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                label.setPadding(0, (int)MediaUtils.dpToPx(20.0F), 0, (int)MediaUtils.dpToPx(20.0F));
                label.setText("Plotline Widget: " + this.elementId);
                // 17 is Gravity.CENTER.
                label.setGravity(17);
                label.setBackgroundColor(Color.parseColor("#e8e6f7"));
                label.setTextColor(Color.parseColor("#6255ff"));
                this.addView(label);
                label.getViewTreeObserver().addOnGlobalLayoutListener(new TextViewLayoutListener(this, label));
            } else {
                StoryLoadTask task = new StoryLoadTask(this.getContext(), this.elementId, this);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
    }

    protected SdkSettings() {
        super(null);
    }
}
