/*
 * Each dot gets its own listener holding that dot's index. A tap smoothly scrolls the pager to
 * that page, and the pager then reports the new page to its page callbacks.
 */
package carousel;

import android.view.View;

/**
 * A tap on a dot turns the carousel to that dot's page.
 */
public final class IndicatorClickListener implements View.OnClickListener {
    public final CarouselView carousel;
    public final int index;

    public IndicatorClickListener(CarouselView carousel, int index) {
        this.carousel = carousel;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.carousel.pager.setCurrentItem(this.index, true);
    }
}
