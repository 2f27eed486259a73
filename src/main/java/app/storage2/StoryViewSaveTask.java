/*
 * Records on a background thread how far a story was viewed, with storyId and lastViewedSlideIndex
 * set before execute. It looks up the existing storyview row and inserts a new one stamped with
 * the current time when none exists; otherwise it only moves the stored index forward. Nothing
 * runs when the database is not initialised, and errors are caught and printed.
 */
package app.storage2;

import app.flows.AppSingleton;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import so.plotline.insights.Database.UserDatabase;

public final class StoryViewSaveTask extends AsyncTask<Void, Void, Void> {
    public String storyId;
    public Integer lastViewedSlideIndex;

    @Override
    public final Void doInBackground(Void... voids) {
        String storyId = this.storyId;
        Integer lastViewedSlideIndex = this.lastViewedSlideIndex;
        UserDatabase db = AppSingleton.getInstance().userDatabase;
        if (db != null) {
            try {
                StoryViewDaoImpl widgetDao = (StoryViewDaoImpl) db.widgetDao();
                StoryView widget = widgetDao.findByStoryId(storyId);
                if (widget == null) {
                    widget = new StoryView();
                    widget.storyId = storyId;
                    widget.lastViewedSlideIndex = lastViewedSlideIndex;
                    widget.lastUpdated = System.currentTimeMillis();
                    StoryView[] widgets = {widget};
                    RoomDatabase database = widgetDao.db;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        widgetDao.insertAdapter.insert(widgets);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } else if (null != widget) {
                    // The stored index only grows: stored 3 and new 5 updates the row, while new 2
                    // leaves it unchanged. If either index is null, no update is made.
                    if (lastViewedSlideIndex != null && widget.lastViewedSlideIndex != null) {
                        if (lastViewedSlideIndex > widget.lastViewedSlideIndex) {
                            widgetDao.updateLastViewed(storyId, lastViewedSlideIndex, System.currentTimeMillis());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
