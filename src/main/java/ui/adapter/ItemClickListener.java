/*
 * Click handler bound to one adapter row: it selects that row's key in the adapter's tracker,
 * stores the row position as the selected one and refreshes the list.
 */
package ui.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final String key;
    public final int position;

    public ItemClickListener(SelectionAdapter adapter, String key, int position) {
        this.adapter = adapter;
        this.key = key;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        SelectionAdapter adapter = this.adapter;
        adapter.tracker.select(this.key);
        adapter.selectedPosition = this.position;
        // notifyDataSetChanged rebinds every row, so the previously selected row is redrawn as
        // well.
        adapter.notifyDataSetChanged();
    }
}
