/*
 * Row view for a multiple-choice option that can be toggled on and off, showing text and either a
 * checkbox or an image. The selected field holds the state: setIsSelected stores it, syncs the
 * checkbox and restyles the row from UiStyles colors. Row taps and checkbox changes, the latter
 * forwarded by OptionCheckListener, both lead back into setIsSelected.
 */
package plotline;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syvalix.timepass.R;

import app.io.MediaUtils;

import app.collections.UiStyles;

import androidx.core.widget.CompoundButtonCompat;

public final class MultiCorrectOptionView extends LinearLayout {
    public final CheckBox checkBox;
    public final String optionId;
    public final LinearLayout optionLayout;
    public final TextView optionText;
    public Boolean selected;

    /**
     * imageUrl must be non-null, and an empty string means no image. imageSizeDp sets both sides
     * of the image in dp.
     */
    public MultiCorrectOptionView(Context context, String optionId, String text, int imageSizeDp, String imageUrl) {
        super(context);
        this.selected = Boolean.FALSE;
        this.optionId = optionId;
        View.inflate(getContext(), R.layout.plotline_multi_correct_option_layout, this);
        boolean hasImage = !imageUrl.isEmpty();
        this.checkBox = (CheckBox) findViewById(R.id.checkbox);
        ImageView imageView = (ImageView) findViewById(R.id.option_image);
        this.optionText = (TextView) findViewById(R.id.option_text);
        this.optionLayout = (LinearLayout) findViewById(R.id.ll_option);
        this.optionText.setText(text);
        // With an image, Glide loads it resized to an imageSizeDp square with 2 dp rounded
        // corners, and the checkbox is hidden (8 is View.GONE); without one, the image view is
        // hidden instead.
        if (hasImage) {
            int mDPtoPX = (int) MediaUtils.dpToPx(imageSizeDp);
            int mDPtoPX2 = (int) MediaUtils.dpToPx(2.0f);
            RequestOptions imageOptions = new RequestOptions().override(mDPtoPX, mDPtoPX);
            RoundedCorners cornerTransform = new RoundedCorners(mDPtoPX2);
            Glide.with(context).load(imageUrl).apply(imageOptions).transform(cornerTransform).into(imageView);
            imageView.getLayoutParams().height = mDPtoPX;
            this.checkBox.setVisibility(8);
        } else {
            imageView.setVisibility(8);
        }
        // Applies the unselected styling before any listener is attached, so this first
        // setChecked(false) notifies no one.
        setIsSelected(this.selected);
        // A tap on the row flips the selection.
        this.optionLayout.setOnClickListener(view -> setIsSelected(!this.selected));
        // A row tap calls setChecked, which fires this listener and calls setIsSelected again with
        // the same value; that second setChecked does not change the state, so the chain stops
        // there.
        this.checkBox.setOnCheckedChangeListener(new OptionCheckListener(this));
    }

    public String getOptionId() {
        return this.optionId;
    }

    /**
     * Returns this row's own flag rather than the view's built-in selected state.
     */
    @Override // android.view.View
    public final boolean isSelected() {
        return this.selected.booleanValue();
    }

    public void setIsSelected(Boolean selected) {
        this.selected = selected;
        // Colors come from UiStyles keys, with color resources as fallbacks, for text, border and
        // background.
        int parseColorOrAttr = UiStyles.parseColorOrAttr(getContext(), UiStyles.colorKey4, R.color.plotline_option_text);
        int parseColorOrAttr2 = UiStyles.parseColorOrAttr(getContext(), UiStyles.colorKey6, R.color.plotline_option_border);
        int parseColorOrAttr3 = UiStyles.parseColorOrAttr(getContext(), UiStyles.colorKey5, R.color.plotline_option_background);
        if (selected.booleanValue()) {
            this.checkBox.setChecked(true);
            this.optionLayout.setBackground(UiStyles.createStrokedDrawable(getContext(), R.drawable.plotline_optionbgselected, parseColorOrAttr, parseColorOrAttr3));
            // The tint gives the checked and unchecked states the same text color, so the box
            // color does not change with its state.
            CompoundButtonCompat.setButtonTintList(this.checkBox, new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{parseColorOrAttr, parseColorOrAttr}));
            return;
        }
        this.checkBox.setChecked(false);
        this.optionText.setTextColor(parseColorOrAttr);
        this.optionLayout.setBackground(UiStyles.createStrokedDrawable(getContext(), R.drawable.plotline_optionbg, parseColorOrAttr2, parseColorOrAttr3));
        CompoundButtonCompat.setButtonTintList(this.checkBox, new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{parseColorOrAttr, parseColorOrAttr}));
    }
}
