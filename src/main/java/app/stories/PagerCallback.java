/*
 * Overrides none of the base class's hooks, so while registered it only keeps the adapter
 * referenced.
 */
package app.stories;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Registered on the story viewer's pager for the adapter of the story shown; the viewer moves the
 * pager itself (taps and its timer), so a page change needs nothing more here.
 */
public final class PagerCallback extends ViewPager2.OnPageChangeCallback {
    public final StoryPagerAdapter adapter;

    public PagerCallback(StoryPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
