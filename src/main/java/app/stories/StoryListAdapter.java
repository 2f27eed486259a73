/*
 * Builds each thumbnail in code, with no layout file: a vertical item holding a square frame that
 * stacks the ring image and a smaller centred story image, then a title. Binding picks the seen or
 * unseen ring from viewedIndexes and loads both images with Glide. It also makes a tap open a
 * StoryDialog, which is given the story list, the settings, the index map and this adapter.
 */
package app.stories;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.textview.MaterialTextView;

import app.flows.EventTracker;
import app.inapp2.OverlayLayout;
import app.inapp2.Story;
import app.inapp2.ThumbnailSettings;
import app.io.MediaUtils;
import app.io.ViewFactory;
import app.storage2.StoryViewLoadTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The story widget's row of thumbnails: one ringed circle per story with its title. A story whose
 * last slide has been viewed wears the seen ring. A tap opens the story viewer at that story,
 * which resumes each story after its last viewed slide (viewedIndexes, read by
 * StoryViewLoadTask, which also puts the stories not yet seen to the end first).
 */
public final class StoryListAdapter extends RecyclerView.Adapter<StoryListAdapter.ThumbnailHolder>
        implements StoryViewLoadTask.StoryViewLoadCallback {
    /**
     * Positions index straight into this list, and the dialog receives the same list object.
     */
    public final List<Story> stories;
    public final ThumbnailSettings config;
    /** Story id to the index of its last viewed slide. */
    public Map<String, Integer> viewedIndexes = new HashMap<>();

    public StoryListAdapter(List<Story> stories, ThumbnailSettings config) {
        this.stories = stories;
        this.config = config;
    }

    /** One thumbnail: the ring, the story's image inside it and the title below. */
    public static final class ThumbnailHolder extends RecyclerView.ViewHolder {
        public final ImageView ring;
        public final ImageView image;
        public final MaterialTextView title;

        public ThumbnailHolder(LinearLayout item, ImageView ring, ImageView image, MaterialTextView title) {
            super(item);
            this.ring = ring;
            this.image = image;
            this.title = title;
        }
    }

    @NonNull
    @Override
    public final ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        RecyclerView.LayoutParams itemParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every item, the last included, ends with this margin; dp values from the settings become
        // pixels, cut to whole numbers by the int cast.
        itemParams.setMarginEnd((int) MediaUtils.dpToPx(config.interStorySpacing));
        item.setLayoutParams(itemParams);

        // borderSize sizes the frame and the ring, thumbnailSize the image centred in it; e.g. 70
        // dp and 64 dp leave 3 dp of ring showing on each side.
        int ringSize = (int) MediaUtils.dpToPx(config.borderSize);
        int imageSize = (int) MediaUtils.dpToPx(config.thumbnailSize);
        FrameLayout circle = new FrameLayout(context);
        circle.setLayoutParams(new LinearLayout.LayoutParams(ringSize, ringSize));
        ImageView ring = new ImageView(context);
        circle.addView(ring, new FrameLayout.LayoutParams(ringSize, ringSize));
        ImageView image = new ImageView(context);
        circle.addView(image, new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER));
        item.addView(circle);

        MaterialTextView title = new MaterialTextView(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.addView(title);
        return new ThumbnailHolder(item, ring, image, title);
    }

    @Override
    public final void onBindViewHolder(@NonNull ThumbnailHolder holder, int position) {
        Story story = stories.get(position);
        Context context = holder.itemView.getContext();
        // A story missing from the map counts as nothing viewed, index -1.
        int lastViewed = viewedIndexes.containsKey(story.storyId) ? viewedIndexes.get(story.storyId) : -1;
        // Seen once the last viewed index reaches the final slide: with 5 slides, 4 or more is
        // seen and 3 is not; a story with no slides gives -1 <= -1, so it is seen even without an
        // entry.
        boolean seen = story.slides.size() - 1 <= lastViewed;
        // Loading into the holder's view replaces the request that recycled view had before, so an
        // old image does not land on the new story.
        Glide.with(context).load(seen ? config.seenBorderUrl : config.unseenBorderUrl).into(holder.ring);
        Glide.with(context).load(story.thumbnailImg).transform(new CircleCrop()).into(holder.image);
        ViewFactory.applyTextStyle(context, new OverlayLayout(), config.storyTitleStyle, holder.title, story.storyTitle, false);
        // The position is read at tap time, not bind time, so the dialog opens at the story the
        // holder shows after any item moves.
        holder.itemView.setOnClickListener(view -> {
            // A context that leads to no Activity leaves the tap without effect.
            Activity activity = EventTracker.findActivity(view.getContext());
            if (activity != null) {
                new StoryDialog(activity, stories, holder.getBindingAdapterPosition(), config, viewedIndexes, this).show();
            }
        });
    }

    @Override
    public final int getItemCount() {
        return stories.size();
    }
}
