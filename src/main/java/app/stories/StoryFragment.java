/*
 * One pager page that shows a slide's image or video, with a loader image until the media is
 * ready. Its media callbacks start the dialog's progress animation via startProgress, so a slide's
 * timer begins only once it can be seen. For video, a background StoryMediaLoader task gets this
 * fragment as holder and the page's url; setVideoSource takes a local file path. A TouchHandler on
 * the root view turns taps, flings and long presses into dialog navigation and pausing.
 */
package app.stories;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.syvalix.timepass.R;

import listeners.ImageLoadListener;

import app.collections.StoryMediaLoader;

import app.io.VideoTextureView;

import java.io.File;

import app.inapp2.ThumbnailSettings;

public class StoryFragment extends Fragment implements StoryVideoTarget {
    public ImageView image;
    public ImageView loader;
    public DialogHost listener;
    public ThumbnailSettings storyConfig = new ThumbnailSettings();
    public VideoTextureView videoPlayer;
    public FrameLayout mediaContainer;
    /**
     * Set by a long press and cleared when the finger lifts; TouchHandler reads it to decide
     * whether to resume.
     */
    public Boolean paused = false;

    /**
     * Plays a local video at the given size and starts the dialog's progress. With a null or empty
     * path the player is still added and played, but no source is set, the loader stays visible
     * and progress is not started here.
     */
    public final void setVideoSource(int height, int width, String url) {
        try {
            if (url == null || url.isEmpty()) {
                mediaContainer.addView(videoPlayer);
                videoPlayer.play();
                return;
            }

            loader.setVisibility(View.GONE);
            videoPlayer.setHeightVideo(height);
            videoPlayer.setWidthVideo(width);
            // Uri.fromFile means url is a path on disk, not a web address.
            videoPlayer.setVideoURI(Uri.fromFile(new File(url)));
            ((StoryDialog) listener).startProgress();
            mediaContainer.addView(videoPlayer);
            videoPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // A page the system brings back has no viewer (the adapter sets it), so it shows nothing.
        if (listener == null) return null;
        // Arguments come from StoryPagerAdapter. A type other than IMAGE or VIDEO gets the video
        // layout but neither branch below, so no media loads.
        String url = getArguments().getString("story_url");
        String type = getArguments().getString("slide_type");
        View view;


        if(type!=null && type.equals("IMAGE")){
            view = inflater.inflate(R.layout.plotline_story_fragment_layout, container, false);
        }
        else
            view = inflater.inflate(R.layout.plotline_story_video_fragment_layout, container, false);

        if (type != null && type.equals("IMAGE")) {
            image = view.findViewById(R.id.story_image);
            loader = view.findViewById(R.id.story_loader);
            // The loader shows the unseen-border image at 200×200 px while the slide image stays
            // fully transparent.
            RequestBuilder request = Glide.with(this)
                    .load(storyConfig.unseenBorderUrl);
            RequestBuilder size = (RequestBuilder) request.override(200, 200);
            size.into(loader);
            image.setAlpha(0f);
            RequestBuilder image1 = Glide.with(this).load(url);
            // Progress starts only when the image is ready. On failure nothing changes: the loader
            // stays and this page never animates the bar.
            image1.listener(new ImageLoadListener<Drawable>() {
                @Override
                public final void onResourceReady(Drawable resource) {
                    ((StoryDialog) listener).startProgress();
                    loader.setVisibility(View.GONE);
                    image.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .start();
                }

                @Override
                public final void onLoadFailed(GlideException e) {
                }
            }).into(image);
        } else if (type != null && type.equals("VIDEO")) {
            loader = view.findViewById(R.id.story_loader);
            mediaContainer = view.findViewById(R.id.media_container);
            RequestBuilder request = Glide.with(this)
                    .load(storyConfig.unseenBorderUrl);
            RequestBuilder size = (RequestBuilder) request.override(200, 200);
            size.into(loader);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lp.gravity = Gravity.CENTER;
            // The player is built now but added to mediaContainer only in setVideoSource.
            videoPlayer = new VideoTextureView(getContext(), false, false);
            videoPlayer.setLayoutParams(lp);

            try {
                Context taskContext = getContext();
                // Hands the url to the task with this fragment, a StoryVideoTarget, as holder. An
                // error starting the task is printed, and the page keeps its loader.
                StoryMediaLoader.VideoCleanupTask task = new StoryMediaLoader.VideoCleanupTask();
                task.width = 0;
                task.height = 0;
                task.keepCount = 15;
                task.context = taskContext;
                task.url = url;
                task.holder = this;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Attached for every type. TouchHandler reads the width of image or mediaContainer, and
        // those fields stay unset for other types.
        view.setOnTouchListener(new TouchHandler(this, type));
        return view;
    }
}
