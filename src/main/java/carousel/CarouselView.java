/*
 * A relative layout that carries the carousel's pager, its dot row, the dot images and the
 * settings the page callback applies through setIndicator. The constructor sets none of these
 * public fields, so they keep their Java defaults (null or zero) until assigned.
 */
package carousel;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.collections.UiStyles;
import app.inapp2.CarouselSettings;
import app.io.MediaUtils;

/**
 * A campaign carousel: a pager of prebuilt pages with an optional row of page dots.
 */
public final class CarouselView extends RelativeLayout {
    public int count;
    public Boolean scrolling;
    public CarouselSettings settings;
    public ViewPager2 pager;
    public LinearLayout indicatorLayout;
    public ImageView[] indicators;

    public CarouselView(Context context) {
        super(context);
    }

    /**
     * Shows the dot image at index, tinted with the colour when it is a hex colour.
     */
    public final void setIndicator(int index, String imageUrl, Context context, String color) {
        ImageView indicator = this.indicators[index];
        MediaUtils.loadImage(imageUrl, context, indicator);
        // A colour that is not hex removes any earlier tint, so a dot that loses its colour shows
        // its image untinted.
        if (UiStyles.isHexColor(color)) {
            indicator.setColorFilter(Color.parseColor(color));
        } else {
            indicator.clearColorFilter();
        }
    }
}
