/*
 * Builds a horizontal RecyclerView in the widget's context and makes it the widget's only child
 * and its contentView. It then watches the row's layout and starts a background read of the viewed
 * slides, which feeds the same adapter that draws the row.
 */
package app.runnables;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flows.SdkSettings;
import app.flows.WidgetLayoutRetryListener;
import app.inapp2.CampaignPayload;
import app.stories.StoryListAdapter;
import app.storage2.StoryViewLoadTask;

/**
 * Shows a story campaign in its widget (StoryLoadTask posts it on the main thread): the row of
 * its stories' thumbnails replaces what the widget showed, and the slides already viewed are read
 * so that the row orders and rings them.
 */
public final class StoryRunnable implements Runnable {
    public final SdkSettings widget;
    public final int kind;
    public final CampaignPayload payload;

    public StoryRunnable(SdkSettings widget, int kind, CampaignPayload payload) {
        this.widget = widget;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        RecyclerView row = new RecyclerView(widget.getContext());
        row.setLayoutManager(new LinearLayoutManager(widget.getContext(), RecyclerView.HORIZONTAL, false));
        StoryListAdapter adapter = new StoryListAdapter(payload.storyGroup.stories, payload.storyGroup.settings);
        row.setAdapter(adapter);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clearing the widget first means repeated runs leave exactly one row in it.
        widget.removeAllViews();
        widget.contentView = row;
        widget.addView(row);
        // Registered on the new row's own view tree, so it hears that row's layout passes.
        row.getViewTreeObserver().addOnGlobalLayoutListener(new WidgetLayoutRetryListener(widget));
        // THREAD_POOL_EXECUTOR runs the read in parallel rather than queuing it behind other
        // AsyncTasks on the default serial executor.
        new StoryViewLoadTask(adapter.stories, adapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
