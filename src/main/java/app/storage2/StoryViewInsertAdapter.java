package app.storage2;

import h9.e_2;
import h9.o_2;

import l9.f_2;

/**
 * Binds the StoryView fields in column order; null fields are stored as SQL NULL.
 */
public final class StoryViewInsertAdapter extends e_2 {

    public StoryViewInsertAdapter(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // ABORT makes inserting an existing storyId fail, which is why saving looks up the row
        // first.
        return "INSERT OR ABORT INTO `storyview`(`storyId`,`last_viewed_slide_index`,`lastUpdated`)" +
                " VALUES (?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        StoryView entity = (StoryView) value;
        if (entity.storyId == null) {
            statement.b1(1);
        } else {
            statement.y0(1, entity.storyId);
        }
        if (entity.lastViewedSlideIndex == null) {
            statement.b1(2);
        } else {
            statement.O0(2, entity.lastViewedSlideIndex);
        }
        if (entity.lastUpdated == null) {
            statement.b1(3);
        } else {
            statement.O0(3, entity.lastUpdated);
        }
    }
}
