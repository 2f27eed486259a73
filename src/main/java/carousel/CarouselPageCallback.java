/*
 * Keeps the carousel's dots in step with its pager. Each selected page repaints every dot: the
 * active style goes on the dot at the page's index and the inactive style on the rest. Each change
 * of scroll state updates the carousel's scrolling flag.
 */
package carousel;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Moves the active dot to the page the pager settles on.
 */
public final class CarouselPageCallback extends ViewPager2.OnPageChangeCallback {
    public final CarouselView carousel;
    public final Context context;

    public CarouselPageCallback(CarouselView carousel, Context context) {
        this.carousel = carousel;
        this.context = context;
    }

    @Override
    public void onPageSelected(int position) {
        // With no dots built there is nothing to repaint. A position past the last dot leaves
        // every dot inactive, because no index matches it.
        if (this.carousel.indicators == null) {
            return;
        }
        for (int i = 0; i < this.carousel.indicators.length; i++) {
            if (i == position) {
                this.carousel.setIndicator(i, this.carousel.settings.activeIndicator, this.context, this.carousel.settings.activeIndicatorColor);
            } else {
                this.carousel.setIndicator(i, this.carousel.settings.inactiveIndicator, this.context, this.carousel.settings.inactiveIndicatorColor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.carousel.scrolling = state != ViewPager2.SCROLL_STATE_IDLE;
    }
}
