/*
 * A LinearLayout carrying the Question that TextInputSubmitListener reads.
 */
package plotline.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.inapp2.Question;

public final class TextInputLayout2 extends LinearLayout {

    public Question data;

    public TextInputLayout2(Context context) {
        super(context);
    }
}
