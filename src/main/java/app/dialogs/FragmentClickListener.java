package app.dialogs;

import android.view.View;

/**
 * Click handler that reads the static HomeFragment.initialValue into a local.
 */
public final class FragmentClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int initialValue = HomeFragment.initialValue;
    }
}
