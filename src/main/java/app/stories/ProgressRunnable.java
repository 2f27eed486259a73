/*
 * Polls the dialog's progress bar for the current slide and calls the dialog's next() once that
 * bar is full.
 */
package app.stories;

import android.widget.ProgressBar;

public final class ProgressRunnable implements Runnable {

    public final StoryDialog dialog;

    public ProgressRunnable(StoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int currentIndex = dialog.pager.getCurrentItem();
        ProgressBar progressBar = null;

        if (dialog.progressContainer != null && currentIndex < dialog.progressContainer.getChildCount()) {
            progressBar = (ProgressBar) dialog.progressContainer.getChildAt(currentIndex);
        }

        // next() does not lead to a repost here; it either dismisses or rebuilds the bars, which
        // posts a fresh instance. A missing bar keeps polling every 100 ms.
        if (progressBar != null && progressBar.getProgress() >= 100) {
            dialog.next();
        } else {
            dialog.handler.postDelayed(this, 100L);
        }
    }
}
