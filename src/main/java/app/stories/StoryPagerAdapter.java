/*
 * Supplies one StoryFragment per slide to the dialog's ViewPager2. Each slide's background url and
 * type go in as arguments, while the dialog and the thumbnail settings go in as fields.
 */
package app.stories;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.inapp2.Slide;
import app.inapp2.ThumbnailSettings;

public final class StoryPagerAdapter extends FragmentStateAdapter {

    public final List<Slide> slides;
    public final DialogHost listener;
    public final ThumbnailSettings config;

    /**
     * The raw ArrayList is read as List<Slide>.
     */
    public StoryPagerAdapter(FragmentActivity activity, ArrayList slides, ThumbnailSettings config, DialogHost listener) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.slides = slides;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public final Fragment createFragment(int position) {
        Slide slide = slides.get(position);
        StoryFragment fragment = new StoryFragment();

        Bundle arguments = new Bundle();
        arguments.putString("story_url", slide.backgroundUrl);
        arguments.putString("slide_type", slide.slideType);
        // The fragment manager restores arguments when it recreates a fragment; the listener and
        // config fields set below are not restored.
        fragment.setArguments(arguments);

        fragment.listener = listener;
        fragment.storyConfig = config;

        return fragment;
    }

    @Override
    public final int getItemCount() {
        return slides.size();
    }
}
