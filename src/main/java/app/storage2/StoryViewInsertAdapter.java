/*
 * Room insertion adapter that writes a StoryView into storyview and aborts the statement on a
 * constraint conflict.
 */
package app.storage2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StoryViewInsertAdapter extends EntityInsertionAdapter {

    public StoryViewInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `storyview`(`storyId`,`last_viewed_slide_index`,`lastUpdated`)" +
                " VALUES (?,?,?)";
    }

    /**
     * Binds the three columns in the order of the INSERT column list and maps each null boxed
     * field to SQL NULL, so nothing is unboxed. The cast requires that only StoryView objects are
     * passed.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        StoryView entity = (StoryView) value;
        if (entity.storyId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.storyId);
        }
        if (entity.lastViewedSlideIndex == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.lastViewedSlideIndex);
        }
        if (entity.lastUpdated == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.lastUpdated);
        }
    }
}
