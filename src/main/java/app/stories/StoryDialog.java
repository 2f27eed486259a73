/*
 * Full-screen dialog that plays a list of stories, each a pager of slides. showStory loads one
 * story's header, adapter and start slide. setupProgressBars draws one bar per slide and starts a
 * ProgressRunnable poll. startProgress animates the current bar over the slide's duration; the
 * slide fragment calls it once its media is ready, or it runs at once for a slide already started.
 * When the bar fills, next() moves to the next slide or the next story, or dismisses. Overlay
 * button actions and upward swipes go through handleClick, which runs the action, logs a click and
 * closes the dialog.
 */
package app.stories;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.syvalix.timepass.R;

import app.actions.PendingAction;

import plotline.sdk.PlotlineTracker;

import androidx.viewpager2.widget.MarginPageTransformer;



import app.flows.AppSingleton;
import app.flows.DialogManager;
import app.flows.EventTracker;
import sdk.PermissionNavigator;

import app.storage2.StoryViewLoadTask;
import app.storage2.StoryViewSaveTask;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.collections.UiStyles;

import app.io.MediaUtils;
import app.io.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.inapp2.Slide;
import app.inapp2.Story;
import app.inapp2.ThumbnailSettings;

public final class StoryDialog extends Dialog implements DialogHost {
    public final List<Story> stories;
    public final ThumbnailSettings config;
    public final StoryListAdapter listener;
    /**
     * Keeps an 18-pixel gap between neighbouring pages while they change.
     */
    public final MarginPageTransformer pageTransformer = new MarginPageTransformer(18);
    /**
     * Index into stories of the story on screen. next() and TouchHandler change it, then
     * showStory() applies it.
     */
    public int storyIndex;
    public ImageView closeButton;
    public View slideView;
    public ImageView thumbnail;
    public FrameLayout slideContainer;
    /**
     * setupProgressBars, dismiss and a long press remove this from the handler before it is
     * replaced or dropped.
     */
    public ProgressRunnable progressRunnable;
    public LinearLayout progressContainer;
    /**
     * Animates the current bar's progress. It is paused on dismiss and on a long press, and
     * resumed when the touch ends.
     */
    public ObjectAnimator animator;
    public ViewPager2 pager;
    /**
     * Bound to the looper of the thread that constructs the dialog; ProgressRunnable reposts
     * itself on it.
     */
    public final Handler handler = new Handler();
    public MaterialTextView title;
    /**
     * Keyed by slide id, not story id. A slide found here has already run startProgress, so
     * setupProgressBars restarts its animation without waiting for the fragment's media callback.
     */
    public final HashMap<String, Boolean> startedStories = new HashMap<>();
    /**
     * Maps each story id to the index of the last slide viewed; showStory resumes at the slide
     * after it.
     */
    public Map<String, Integer> positions = new HashMap<>();
    public static final int INITIAL_INDEX = 0;

    /**
     * The raw List and Map are read as List<Story> and Map<String, Integer>.
     */
    public StoryDialog(Activity activity, List stories, int storyIndex, ThumbnailSettings config, Map positions, StoryListAdapter listener) {
        super(activity, R.style.plotline_dialog_fullscreen);
        this.stories = stories;
        this.storyIndex = storyIndex;
        this.config = config;
        this.positions = positions;
        this.listener = listener;
    }

    /**
     * Depth-first search of the overlay tree for the first BUTTON, checking a node before its
     * children in list order. A BUTTON whose onAction is null counts as no match, so the search
     * goes on to later siblings.
     */
    public static PendingAction findButton(OverlayLayout overlayLayout) {
        if (overlayLayout.layoutType.equals("BUTTON")) {
            return overlayLayout.onAction;
        }
        for (OverlayLayout layoutNode : (ArrayList<OverlayLayout>) overlayLayout.layouts) {
            PendingAction action = findButton(layoutNode);
            if (action != null) return action;
        }
        return null;
    }

    /**
     * Animates alpha from 0 to 1 over 300 ms. Null views, such as an absent overlay, are skipped.
     */
    public static void fadeIn(View view) {
        if (view == null) return;
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * Reverse of fadeIn, from 1 to 0 over 300 ms; the view stays laid out and only becomes
     * transparent.
     */
    public static void fadeOut(View view) {
        if (view == null) return;
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * Runs the first button's action from the current slide's overlay, then logs a click with the
     * button's name and closes the dialog. With no button nothing happens and the dialog stays
     * open. An unknown or null type still logs the click and dismisses.
     */
    public final void handleClick() {
        PendingAction btn = findButton(currentSlide().overlayLayout);
        if (btn == null) return;

        // value holds the URI or JSON payload, and platform gates the redirect and callback cases.
        String uri = (String) btn.value;
        String platform = (String) btn.platform;
        Activity activity = EventTracker.findActivity(getContext());

        if (btn.type != null) {
            switch (btn.type) {
                case "REDIRECT":
                    // platform is only read once uri is non-null; a null platform does not
                    // match and skips the action.
                    if (uri != null && "ANDROID".equals(platform)) {
                        try {
                            AppSingleton.getInstance();
                            AppSingleton.getInstance();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(uri));
                            if (activity != null) activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Only checks that value parses as JSON. A parse failure is printed, and the click
                // is still logged below.
                case "CALLBACK":
                    if (uri != null && "ANDROID".equals(platform)) {
                        try {
                            new JSONObject(uri);
                            AppSingleton.getInstance();
                            AppSingleton.getInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The permission cases need a non-null value but ignore its content.
                case "REQUEST_PUSH_PERMISSION":
                    if (uri != null) {
                        try {
                            PermissionNavigator.requestPushPermission(EventTracker.findActivity(getContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "REDIRECT_TO_SETTINGS":
                    if (uri != null) {
                        try {
                            PermissionNavigator.openSettings(EventTracker.findActivity(getContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        // Each case catches its own exceptions, so the click is logged and the dialog closed
        // whatever the action's outcome.
        String storyId = stories.get(storyIndex).storyId;
        String slideId = currentSlide().slideId;
        PlotlineTracker.trackStoryEvent(storyId, slideId, "click", btn.name, false);
        dismiss();
    }

    /**
     * Besides closing, this pauses the running bar and starts a background StoryViewLoadTask with
     * the list adapter's stories and the adapter as callback. It also removes the pending poll so
     * it cannot call next() after the dialog is gone.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        if (animator != null) animator.pause();
        if (listener != null) {
            StoryListAdapter carousel = listener;
            StoryListAdapter callback = carousel;
            List<Story> carouselStories = carousel.stories;
            new StoryViewLoadTask(carouselStories, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    /**
     * Marks the current slide as started, then animates its bar from 0 to 100 linearly over the
     * slide's duration in ms. For example, a duration of 5000 fills the bar in 5 s, and
     * ProgressRunnable sees 100 within the next 100 ms tick and calls next().
     */
    public final void startProgress() {
        String slideId = currentSlide().slideId;
        startedStories.put(slideId, true);
        ProgressBar pb = null;

        // Picks the bar by pager item, so the bars must already be built for the current story.
        int currentIndex = pager.getCurrentItem();
        if (progressContainer != null && currentIndex < progressContainer.getChildCount()) {
            pb = (ProgressBar) progressContainer.getChildAt(currentIndex);
        }

        Slide slide = currentSlide();
        animator = ObjectAnimator.ofInt(pb, "progress", 0, 100);
        animator.setDuration(slide.duration.intValue());
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Moves forward one slide in the story. Past the last slide it opens the next story at its
     * saved position via showStory; past the last story it dismisses.
     */
    public final void next() {
        int currentPosition = pager.getCurrentItem();
        if (pager.getAdapter() != null && currentPosition < pager.getAdapter().getItemCount() - 1) {
            // The pager must move first, because setupProgressBars and the two calls around it
            // read getCurrentItem().
            pager.setCurrentItem(currentPosition + 1, false);
            trackSlideShown();
            setupProgressBars();
            showOverlay();
        } else if (storyIndex < stories.size() - 1) {
            storyIndex++;
            showStory();
        } else {
            dismiss();
        }
    }

    /**
     * Relies on the pager's adapter holding the slides of stories[storyIndex]; showStory sets both
     * together.
     */
    public final Slide currentSlide() {
        int position = pager.getCurrentItem();
        return (Slide) stories.get(storyIndex).slides.get(position);
    }

    /**
     * Logs a show event whose last flag is true only on the story's final slide (4 slides, item
     * 3). It then saves the item index as the story's last viewed slide on a background thread.
     */
    public final void trackSlideShown() {
        String storyId = stories.get(storyIndex).storyId;
        String slideId = currentSlide().slideId;
        PlotlineTracker.trackStoryEvent(storyId, slideId, "show", "", (stories.get(storyIndex).slides.size() == pager.getCurrentItem() + 1));

        Integer lastViewedSlideIndex = pager.getCurrentItem();
        StoryViewSaveTask task = new StoryViewSaveTask();
        task.storyId = storyId;
        task.lastViewedSlideIndex = lastViewedSlideIndex;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Replaces the overlay for the current slide. The slide's overlay tree is wrapped as a message
     * keyed by slide id and rendered by ViewFactory. Any action in the rendered view goes to
     * handleClick, which ignores the callback's arguments and acts on the first button in the
     * tree.
     */
    public final void showOverlay() {
        int position = pager.getCurrentItem();
        Story story = stories.get(storyIndex);
        Slide slide = (Slide) story.slides.get(position);

        CampaignMessage campaign = new CampaignMessage();
        campaign.id = slide.slideId;
        campaign.root = slide.overlayLayout;

        Activity activity = EventTracker.findActivity(getContext());
        // Without an activity the previous overlay stays in place.
        if (activity == null) return;

        slideContainer.removeView(slideView);
        slideView = ViewFactory.createRootView(activity, campaign, new DialogManager.ActionCallback() {
            @Override
            public void onAction(String url, String label, String platform, String type, String method, boolean status1, boolean status2) {
                handleClick();
            }
        });

        if (slideView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // 81 is Gravity.BOTTOM (80) | CENTER_HORIZONTAL (1), which pins the overlay to the
            // bottom centre.
            params.gravity = 81;
            slideView.setLayoutParams(params);
            slideContainer.addView(slideView);
        }
    }

    /**
     * Rebuilds one horizontal bar per slide of the current story and restarts the poll. Bars
     * before the current item are full and the rest are empty, so going back a slide shows the
     * earlier bars full again.
     */
    public final void setupProgressBars() {
        progressContainer.removeAllViews();
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }

        int slideCount = stories.get(storyIndex).slides.size();
        int totalWidth = MediaUtils.getContentWidth(getContext());
        double spacing = MediaUtils.dpToPx(3f);
        // The content width, less a 3 dp gap between each pair of bars, is split evenly. For 1080
        // px, 4 slides and 3 dp = 9 px: (1080 - 27) / 4 = 263.25, cast to 263 px. The margin
        // actually placed between bars is 6 dp.
        double itemWidth = (totalWidth - spacing * (slideCount - 1)) / slideCount;
        double margin = MediaUtils.dpToPx(6f);

        for (int i = 0; i < slideCount; i++) {
            ProgressBar pb = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            int color = Color.parseColor("#ffffff");
            int backgroundColor = Color.parseColor("#898989");
            UiStyles.setProgressTint(pb, color);
            UiStyles.setProgressBackgroundTint(pb, backgroundColor);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // No right margin after the last bar.
            if (i < slideCount - 1) {
                params.setMargins(0, 0, (int) margin, 0);
            }
            pb.setLayoutParams(params);
            progressContainer.addView(pb);

            if (i < pager.getCurrentItem()) {
                pb.setProgress(100);
            } else {
                pb.setProgress(0);
            }
        }

        // Posted at once; it checks every 100 ms until the current bar is full.
        progressRunnable = new ProgressRunnable(this);
        handler.post(progressRunnable);

        Object storyId = currentSlide().slideId;
        // A revisited slide whose media already loaded starts at once. A new slide waits for
        // StoryFragment to call startProgress.
        if (startedStories.containsKey(storyId)) {
            startProgress();
        }
    }

    /**
     * Loads the story at storyIndex: header title, round thumbnail and close icon, then a new
     * pager adapter for its slides, positioned at the resume slide.
     */
    public final void showStory() {
        int position = storyIndex;
        Story story = stories.get(position);
        ThumbnailSettings settings = this.config;

        Context context = title.getContext();
        OverlayLayout emptyLayout = new OverlayLayout();
        ViewFactory.applyTextStyle(context, emptyLayout, settings.slideTitleStyle, title, story.storyTitle, true);

        // Load image thumbnail
        Glide.with(thumbnail.getContext())
                .load(story.thumbnailImg)
                .transform(new CircleCrop()).into(thumbnail);

        Context context1 = closeButton.getContext();
        String closeButtonUrl = settings.closeButtonUrl;
        Glide.with(context1).load(closeButtonUrl).into((ImageView) closeButton);

        Story currentStory = stories.get(storyIndex);
        int savedSlideIndex = positions.containsKey(currentStory.storyId)
                ? positions.get(currentStory.storyId)
                : -1;

        // Resumes at the slide after the last one viewed, or at the first slide if none was saved
        // or the saved one was the last. With 5 slides: saved 2 gives 3, saved 4 gives 0, and no
        // entry (-1) gives 0.
        int targetSlideIndex = (currentStory.slides.size() - 1 > savedSlideIndex)
                ? savedSlideIndex + 1
                : INITIAL_INDEX;
        // The cast needs the dialog's context to resolve to a FragmentActivity, because
        // FragmentStateAdapter takes its fragment manager and lifecycle.
        FragmentActivity activity = (FragmentActivity) EventTracker.findActivity(this.getContext());

        StoryPagerAdapter adapter = new StoryPagerAdapter(
                activity,
                stories.get(storyIndex).slides,
                settings,
                this
        );

        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new PagerCallback(adapter));
        // Must follow setAdapter; the calls below all read getCurrentItem().
        pager.setCurrentItem(targetSlideIndex);

        setupProgressBars();
        trackSlideShown();
        showOverlay();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before showStory, which reads all of them.
        setContentView(R.layout.plotline_dialog_stories);

        slideContainer = findViewById(R.id.plotline_fl_story);

        pager = findViewById(R.id.view_pager_stories);
        pager.setPageTransformer(pageTransformer);
        // Swipe paging is off, so slides change only through next() and through TouchHandler's
        // taps and flings.
        pager.setUserInputEnabled(false);

        thumbnail = findViewById(R.id.story_thumbnail);
        title = findViewById(R.id.tv_story_title);
        closeButton = findViewById(R.id.iv_close_button);
        progressContainer = findViewById(R.id.progress_container);

        // A failure while loading the first story is printed, and the dialog still opens.
        try {
            showStory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        Animation animantion = AnimationUtils.loadAnimation(
                getContext(),
                R.anim.plotline_story_slide_in_bottom
        );
        // Plays the slide-in animation resource on the window's decor view as the dialog appears.
        getWindow().getDecorView().startAnimation(animantion);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
