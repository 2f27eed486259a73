package plotline.ui;

import com.applovin.impl.mediation.debugger.ui.listeners.j_2;

/**
 * Sends a skip for questionId with no selection list.
 */
public final class DelayedSubmitRunnable implements Runnable {

    public final j_2 callback;
    public final Integer questionId;

    public DelayedSubmitRunnable(j_2 callback, Integer questionId) {
        this.callback = callback;
        this.questionId = questionId;
    }

    @Override
    public final void run() {
        // null selection with true marks no answer given.
        callback.a(questionId, true, null);
    }
}
