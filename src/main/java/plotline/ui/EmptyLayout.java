/*
 * A LinearLayout with no fields or behavior beyond the inherited ones.
 */
package plotline.ui;

import android.content.Context;
import android.widget.LinearLayout;

public final class EmptyLayout extends LinearLayout {
    public EmptyLayout(final Context context) {
        super(context);
    }
}
