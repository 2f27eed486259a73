/*
 * Click handler for a single-choice option row: it marks the row selected at once and reports the
 * option id to the selection callback half a second later.
 */
package plotline;

import android.os.Handler;
import android.view.View;

import selection.OptionSelectionHandler;

public final class OptionClickListener implements View.OnClickListener {
    public final SingleCorrectOptionView optionView;
    public final SingleCorrectOptionView.SelectionCallback selectionCallback;
    public final String optionId;

    public OptionClickListener(SingleCorrectOptionView singleCorrectOptionView, OptionSelectionHandler selectionHandler, String optionId) {
        this.optionView = singleCorrectOptionView;
        this.selectionCallback = selectionHandler;
        this.optionId = optionId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.optionView.setState("SELECTED");
        // new Handler() binds to the calling thread's Looper, so the callback runs on the UI
        // thread; each click schedules its own call.
        new Handler().postDelayed(() -> this.selectionCallback.onSelected(this.optionId), 500L);
    }
}
