/*
 * Reads the cached widget data for one story id on a background thread and picks the first
 * campaign in it that is enabled, still within its maximum age and passing its user filters. For
 * story groups, each story is filtered on its own, and a group left with no stories is passed over
 * for the next campaign. On the main thread the chosen campaign is dispatched by displayType:
 * DEFAULT records the campaign id and loads story items for its message, and STORIES posts a
 * StoryRunnable to the main looper. The listener is cast to SdkSettings, so it must be one.
 */
package app.storage2;

import app.flows.AppSingleton;
import app.flows.SdkSettings;
import app.collections.StoryMediaLoader;
import app.inapp2.CampaignPayload;
import app.inapp2.Story;
import app.mediation.StoryItemsCallback;
import app.runnables.StoryRunnable;
import app.types.DebugLog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONArray;

public final class StoryLoadTask extends AsyncTask<Void, Void, CampaignPayload> {
    public final String storyId;
    public final StoryLoadCallback listener;

    public StoryLoadTask(Context context, String storyId, StoryLoadCallback listener) {
        this.storyId = storyId;
        this.listener = listener;
        // The database is initialised at construction, before doInBackground reads userDatabase.
        AppSingleton.getInstance().initDatabase(context);
    }

    @Override
    public final CampaignPayload doInBackground(Void... voids) {
        CampaignPayload payload = null;
        try {
            WidgetDataSource widgetDao = AppSingleton.getInstance().userDatabase.storyDao();
            WidgetData data = ((WidgetDataStore) widgetDao).getWidgetData(storyId);
            // With no stored row for storyId, payload stays null and nothing is shown.
            if (data != null) {
                JSONArray array = new JSONArray(data.widgetData);
                for (int i=0; i<array.length(); i++) {
                    CampaignPayload item = new CampaignPayload(array.getJSONObject(i));
                    // Story Type will be DEFAULT or STORIES
                    if ((item.message != null && item.message.enabled) || item.storyGroup.enabled) {
                        // Age is measured from the row's lastUpdated, which all items share; for
                        // example, data saved 10 minutes ago with maxAgeMillis 600000 still
                        // passes, since the check is inclusive.
                        if (System.currentTimeMillis() - data.lastUpdated <= item.maxAgeMillis) {
                            DebugLog.log();
                            if (JsonUtil.matchesFilters(item.filters)) {
                                if (item.storyGroup.enabled) {
                                    ArrayList<Story> filteredStories = new ArrayList<>();
                                    for (Story story : item.storyGroup.stories) {
                                        if (JsonUtil.matchesFilters(story.userFilters)) {
                                            filteredStories.add(story);
                                        }
                                    }

                                    // The group's story list is replaced in place by the filtered
                                    // stories, so the returned payload carries only the matching
                                    // stories.
                                    item.storyGroup.stories.clear();
                                    item.storyGroup.stories.addAll(filteredStories);
                                    // Continue checking if the size of the story group is 0
                                    if (item.storyGroup.stories.size() != 0) {
                                        payload = item;
                                        break;
                                    }
                                } else {
                                    payload = item;
                                    break;
                                }
                            }
                        } else {
                            DebugLog.log();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Returns null here, since payload is set only right before breaking out of the loop.
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public final void onPostExecute(CampaignPayload result) {
        super.onPostExecute(result);
        if (listener != null) {
            SdkSettings settings = (SdkSettings) listener;
            // A result whose message is null and whose story group is disabled is not shown.
            if (result != null && (result.message != null || result.storyGroup.enabled)) {
                DebugLog.log();
                switch (result.displayType) {
                    case "DEFAULT":
                        settings.activeCampaignId = result.campaignId;
                        StoryMediaLoader.loadStoryItems(settings.getContext(), result.message, new StoryItemsCallback(settings, result.message, result));
                        break;

                    case "STORIES":
                        StoryRunnable storyRunnable = new StoryRunnable(settings, 7, result);
                        new Handler(Looper.getMainLooper()).post(storyRunnable);
                        break;

                    default:
                        break;
                }
            } else {
                DebugLog.log();
            }
        }
    }

    public interface StoryLoadCallback {

    }
}
