package plotline.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.inapp2.Question;

/**
 * Holds the Question whose options give the scale length.
 */
public final class ScaleLayout extends LinearLayout {
    public Question data;

    public ScaleLayout(Context context) {
        super(context);
    }
}
