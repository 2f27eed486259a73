package plotline.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.inapp2.Question;

/**
 * Holds the Question for a layout with no own input.
 */
public final class PlainLinearLayout extends LinearLayout {
    public static final int DEFAULT_TYPE = 0;
    public Question data;

    public PlainLinearLayout(Context context) {
        super(context);
    }
}
