/*
 * A LinearLayout that carries the Question for a checkbox question, which submit listeners read,
 * plus a raw selectedOptions list.
 */
package plotline.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.inapp2.Question;

import java.util.ArrayList;

public final class CheckListLayout extends LinearLayout {
    public Question data;

    public CheckListLayout(Context context) {
        super(context);
    }

    public ArrayList selectedOptions;

}
