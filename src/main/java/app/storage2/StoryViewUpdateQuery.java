/*
 * Shared update statement for one storyview row. Its placeholders take the index, the update time
 * and then storyId, the order StoryViewDaoImpl.updateLastViewed binds.
 */
package app.storage2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryViewUpdateQuery extends SharedSQLiteStatement {
    public StoryViewUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE storyview SET last_viewed_slide_index = ?, lastUpdated = ? "
                + " WHERE storyId = ?";
    }
}
