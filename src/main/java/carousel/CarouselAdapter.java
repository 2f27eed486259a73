/*
 * Serves a list of prebuilt page views to a RecyclerView-backed pager. Each position gets an empty
 * full-size FrameLayout, and binding moves that position's page view into it. The item count is
 * the size of views.
 */
package carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Hands the carousel's pager its prebuilt pages, one per position.
 */
public final class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.PageHolder> {
    public ArrayList<View> views = new ArrayList<>();

    /**
     * A page frame; the page view is put into it when the position is bound.
     */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final FrameLayout frame;

        public PageHolder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        // Each frame fills the parent, so every page covers the whole pager.
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(frame);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        View page = this.views.get(position);
        // A view can have only one parent, so a page still held by another frame is detached
        // first. Otherwise addView would throw.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        // A recycled frame may still hold its previous page, so it is emptied before the new page
        // is added.
        holder.frame.removeAllViews();
        holder.frame.addView(page);
    }

    @Override
    public int getItemCount() {
        return this.views.size();
    }
}
