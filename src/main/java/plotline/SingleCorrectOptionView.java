/*
 * Row view for a single-choice option that shows text and either a circular indicator or an image.
 * setState restyles the row from UiStyles colors, with one look for "SELECTED" and the unselected
 * look for any other string. The constructor applies "UNSELECTED" and attaches an
 * OptionClickListener, which selects the row and later passes the option id to the handler.
 */
package plotline;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syvalix.timepass.R;

import app.io.MediaUtils;

import androidx.core.content.ContextCompat;

import selection.OptionSelectionHandler;

import app.collections.UiStyles;

public final class SingleCorrectOptionView extends LinearLayout {
    public static final int $stable;
    public final TextView selectionIndicator;
    public final TextView optionText;
    public final LinearLayout optionLayout;

    /**
     * Receives the chosen option id; OptionSelectionHandler is used as this type when the click
     * listener is wired.
     */
    public interface SelectionCallback {
        void onSelected(String optionId);
    }

    static {
        $stable = 0;
    }

    /**
     * imageUrl must be non-null, and an empty string means no image. The indicator is the TextView
     * found under the checkbox id.
     */
    public SingleCorrectOptionView(Context context, String optionId, String text, String imageUrl, int imageSizeDp, OptionSelectionHandler selectionHandler) {
        super(context);
        View.inflate(getContext(), R.layout.plotline_single_correct_option_layout, this);
        boolean hasImage = !imageUrl.isEmpty();
        this.selectionIndicator = (TextView) findViewById(R.id.checkbox);
        ImageView imageView = (ImageView) findViewById(R.id.option_image);
        this.optionText = (TextView) findViewById(R.id.option_text);
        this.optionLayout = (LinearLayout) findViewById(R.id.ll_option);
        this.optionText.setText(text);
        // With an image, Glide loads it as an imageSizeDp square with 2 dp rounded corners and the
        // indicator is hidden (8 is View.GONE); otherwise the image view is hidden.
        if (hasImage) {
            int mDPtoPX = (int) MediaUtils.dpToPx(imageSizeDp);
            int mDPtoPX2 = (int) MediaUtils.dpToPx(2.0f);
            RequestOptions imageOptions = new RequestOptions().override(mDPtoPX, mDPtoPX);
            RoundedCorners cornerTransform = new RoundedCorners(mDPtoPX2);
            Glide.with(context).load(imageUrl).apply(imageOptions).transform(cornerTransform).into(imageView);
            imageView.getLayoutParams().height = mDPtoPX;
            this.selectionIndicator.setVisibility(8);
        } else {
            imageView.setVisibility(8);
        }
        setState("UNSELECTED");
        this.optionLayout.setOnClickListener(new OptionClickListener(this, selectionHandler, optionId));
    }

    public void setState(String str) {
        int parseColorOrAttr = UiStyles.parseColorOrAttr(getContext(), UiStyles.colorKey4, R.color.plotline_option_text);
        int parseColorOrAttr2 = UiStyles.parseColorOrAttr(getContext(), UiStyles.colorKey6, R.color.plotline_option_border);
        int parseColorOrAttr3 = UiStyles.parseColorOrAttr(getContext(), UiStyles.colorKey5, R.color.plotline_option_background);
        // Only the exact string "SELECTED" selects; every other value, "UNSELECTED" included,
        // takes the unselected branch.
        if (str.equals("SELECTED")) {
            // The filled circle is a layer list: its inner layer is tinted with SRC_IN, so its
            // shape takes the text color, and its outer ring gets a 2-pixel stroke in the same
            // color. If either layer id is missing, the drawable is used untinted.
            LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.plotline_circle_filled);
            Drawable findDrawableByLayerId = layerDrawable.findDrawableByLayerId(R.id.inner_circle);
            Drawable findDrawableByLayerId2 = layerDrawable.findDrawableByLayerId(R.id.outer_circle);
            if (findDrawableByLayerId != null && findDrawableByLayerId2 != null) {
                findDrawableByLayerId.setColorFilter(parseColorOrAttr, PorterDuff.Mode.SRC_IN);
                ((GradientDrawable) findDrawableByLayerId2).setStroke(2, parseColorOrAttr);
            }
            this.selectionIndicator.setBackground(layerDrawable);
            this.optionLayout.setBackground(UiStyles.createStrokedDrawable(getContext(), R.drawable.plotline_optionbgselected, parseColorOrAttr, parseColorOrAttr3));
            return;
        }
        this.optionText.setTextColor(parseColorOrAttr);
        Context context = getContext();
        Drawable circleDrawable = ContextCompat.getDrawable(context, R.drawable.plotline_circle);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is one dp in pixels, used as the stroke
        // width of the unselected ring.
        int applyDimension = (int) TypedValue.applyDimension(1, 1, context.getResources().getDisplayMetrics());
        GradientDrawable gradientDrawable;
        if (circleDrawable != null) {
            gradientDrawable = (GradientDrawable) circleDrawable;
            gradientDrawable.setStroke(applyDimension, parseColorOrAttr);
        } else {
            // A missing circle drawable falls back to an empty GradientDrawable, so the indicator
            // still gets a background.
            gradientDrawable = new GradientDrawable();
        }
        this.selectionIndicator.setBackground(gradientDrawable);
        this.optionLayout.setBackground(UiStyles.createStrokedDrawable(getContext(), R.drawable.plotline_optionbg, parseColorOrAttr2, parseColorOrAttr3));
    }
}
