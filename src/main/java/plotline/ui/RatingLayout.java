/*
 * A LinearLayout carrying the Question whose scale range the rating listeners read.
 */
package plotline.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.inapp2.Question;

public final class RatingLayout extends LinearLayout {
    public Question data;

    public RatingLayout(Context context) {
        super(context);
    }
}
