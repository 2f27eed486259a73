/*
 * Loads the last viewed slide index for a list of stories in the background and, on the main
 * thread, reorders the adapter's stories by it. doInBackground collects the story ids, queries
 * storyview for them and maps each id to its stored index; on any error it falls back to an empty
 * map. onPostExecute stores that map on the adapter, which is the listener cast to
 * StoryListAdapter. It then rebuilds the adapter's list with stories that still have slides past
 * their viewed index first and the rest after, each group keeping its earlier order.
 */
package app.storage2;

import app.flows.AppSingleton;
import app.inapp2.Story;
import app.stories.StoryListAdapter;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StoryViewLoadTask extends AsyncTask<Void, Void, Map<String, Integer>> {
    public final StoryViewLoadCallback listener;
    public final List<Story> stories;

    public StoryViewLoadTask(List<Story> stories, StoryViewLoadCallback listener) {
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    public final Map<String, Integer> doInBackground(Void... voids) {
        Map<String, Integer> viewMap;
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (Story story : stories) {
                ids.add(story.storyId);
            }

            StoryViewDao storyDao = AppSingleton.getInstance().userDatabase.widgetDao();
            ArrayList<StoryView> storyViews = ((StoryViewDaoImpl) storyDao).findByStoryIds(ids);
            viewMap = new HashMap<>();
            for (StoryView storyView : storyViews) {
                viewMap.put(storyView.storyId, storyView.lastViewedSlideIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewMap = new HashMap<>();
        }
        return viewMap;
    }

    @Override
    public final void onPostExecute(Map<String, Integer> result) {
        super.onPostExecute(result);
        if (listener != null) {
            StoryListAdapter adapter = (StoryListAdapter) listener;
            adapter.viewedIndexes = result;
            ArrayList<Story> seenStories = new ArrayList<>();
            ArrayList<Story> unseenStories = new ArrayList<>();
            for (Story story : adapter.stories) {
                int viewedSlideIndex = -1;
                if (result.containsKey(story.storyId)) {
                    viewedSlideIndex = result.get(story.storyId);
                }

                // For example, a story with 5 slides and viewed index 2 satisfies 4 > 2 and goes
                // into the first group, while index 4 or higher puts it after. With no stored
                // index, the value -1 places any story with at least one slide first.
                if ((story.slides.size() - 1) > viewedSlideIndex) {
                    seenStories.add(story);
                } else {
                    unseenStories.add(story);
                }

            }

            // Clear and add again
            adapter.stories.clear();
            adapter.stories.addAll(seenStories);
            adapter.stories.addAll(unseenStories);
            adapter.notifyDataSetChanged();
        }
    }

    public interface StoryViewLoadCallback {

    }
}
