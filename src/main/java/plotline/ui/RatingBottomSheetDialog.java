/*
 * Builds a bottom sheet that shows survey questions. create inflates the sheet layout, lets an
 * OptionsAdapter build the question views and adds them to the inner layout, with a SurveyCallback
 * tied to this dialog and its scroll view. Any dismissal clears the shared isWidgetShowing flag
 * through DialogDismissListener. create only builds the dialog, so the caller must show it; when
 * there is nothing to display, it returns an already dismissed dialog rather than null.
 */
package plotline.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvalix.timepass.R;

import app.adapters.OptionsAdapter;
import app.collections.UiStyles;
import app.flows.AppSingleton;
import app.inapp2.Question;
import app.io.MediaUtils;


import java.util.List;

public final class RatingBottomSheetDialog extends BottomSheetDialog {
    public static final int DEFAULT_MODE = 0;
    public String title;
    /**
     * Assigned from the raw List passed to create, so its element types are not checked.
     */
    public List<Question> options;
    public Boolean allowNoSelection;
    public SurveyCallback callback;
    public OptionsAdapter adapter;
    public String hint;
    public Boolean multiSelect;

    public static RatingBottomSheetDialog create(Activity activity, String title, List options, Boolean allowNoSelection, String hintMessage, Boolean multiSelect) {
        RatingBottomSheetDialog dialog = new RatingBottomSheetDialog(activity, R.style.plotline_modal);
        View view = LayoutInflater.from(activity).inflate(R.layout.plotline_dialog_layout, null);
        dialog.setContentView(view);
        DialogDismissListener listener = new DialogDismissListener();
        dialog.setOnDismissListener(listener);
        dialog.title = title;
        dialog.options = options;
        dialog.allowNoSelection = allowNoSelection;
        dialog.hint = hintMessage;
        dialog.multiSelect = multiSelect;
        // These lookups work only after setContentView, since the dialog searches its own content.
        NestedScrollView scrollView = dialog.findViewById(R.id.plotline_scrollview);
        LinearLayout innerLayout = dialog.findViewById(R.id.ll_dialog_layout);
        innerLayout.setBackgroundColor(UiStyles.parseColorOrAttr(dialog.getContext(), UiStyles.colorKey1, R.color.plotline_background));
        // This no-argument adapter is kept only when the options are empty; otherwise it is
        // replaced below.
        dialog.adapter = new OptionsAdapter();
        dialog.callback = new SurveyCallback(dialog, innerLayout, scrollView);
        if (dialog.options == null || dialog.options.size() == 0) {
            dialog.dismissSafely();
            return dialog;
        }
        dialog.adapter = new OptionsAdapter(dialog.getContext(), DEFAULT_MODE, dialog.options, dialog.callback, dialog.multiSelect);
        // The adapter's view must be a LinearLayout; any other type makes this cast throw, outside
        // the try below.
        LinearLayout dialogLayout = (LinearLayout) dialog.adapter.view;
        if (dialogLayout == null) {
            dialog.dismissSafely();
            return dialog;
        }
        innerLayout.addView(dialogLayout);

        try {
            // Failures while expanding or sizing the sheet are printed and ignored, and the dialog
            // is still returned.
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            // A maximum width is applied only in landscape and only when lastWidgetId (the
            // landscape width) is not -1; the value is in dp and turned into pixels.
            if (AppSingleton.getInstance().lastWidgetId != -1 && dialog.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                int px = (int) MediaUtils.dpToPx(AppSingleton.getInstance().lastWidgetId);
                dialog.getBehavior().setMaxWidth(px);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Wraps dismiss so that any exception it throws is printed and swallowed instead of reaching
     * the caller.
     */
    public final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public RatingBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
