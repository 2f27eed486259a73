package app.dialogs;

import android.view.View;

/**
 * Click handler that reads HomeFragment's static $stable (the Compose compiler's stability flag) into a local.
 */
public final class FragmentClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int initialValue = HomeFragment.$stable;
    }
}
