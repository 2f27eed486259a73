package app.storage2;

import h9.o_2;
import h9.s_2;

/**
 * Placeholders are bound as slide index, then time, then storyId.
 */
public final class StoryViewUpdateQuery extends s_2 {
    public StoryViewUpdateQuery(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE storyview SET last_viewed_slide_index = ?, lastUpdated = ? "
                + " WHERE storyId = ?";
    }
}
