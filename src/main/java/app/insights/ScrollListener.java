/*
 * Records when the latest scroll happened: each scroll change sets the tracker's lastCheckTime to
 * the current wall-clock time in milliseconds.
 */
package app.insights;

import app.types.DebugLog;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ExposureTracker tracker;

    public ScrollListener(ExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onScrollChanged() {
        final ExposureTracker tracker = this.tracker;
        tracker.lastCheckTime = System.currentTimeMillis();
        DebugLog.trace();
    }

}
