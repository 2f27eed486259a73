/*
 * A LinearLayout that carries a Question and a raw selectedOptions list; SubmitOptionListener
 * reads its data.
 */
package plotline.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.inapp2.Question;

import java.util.ArrayList;

public final class SelectionLayout extends LinearLayout {
    public ArrayList selectedOptions;
    public Question data;

    public SelectionLayout(final Context context) {
        super(context);
    }
}
