/*
 * Room data access for the storyview table, which keeps, for each story, the last viewed slide
 * index and when it was updated. Lookups by one id or by a list of ids map cursor rows to
 * StoryView objects and keep SQL NULL as null in the boxed fields. Writes go through the shared
 * update statement or, from StoryViewSaveTask, through the insert adapter exposed here. Every read
 * and write asserts it is not in a suspending transaction and releases its statement in finally.
 */
package app.storage2;

import android.database.Cursor;

import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class StoryViewDaoImpl implements StoryViewDao {
    public final RoomDatabase db;
    public final StoryViewUpdateQuery updateQuery;
    public final StoryViewInsertAdapter insertAdapter;

    public StoryViewDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new StoryViewInsertAdapter(db);
        this.updateQuery = new StoryViewUpdateQuery(db);
    }

    /**
     * Returns the first row whose storyId matches, or null when none does. A null storyId is bound
     * as NULL, and because storyId = NULL is never true in SQL, that call returns null.
     */
    public final StoryView findByStoryId(String storyId) {
        final String SQL = "SELECT * FROM storyview where storyId = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SQL, 1);

        if (storyId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, storyId);
        }
        this.db.assertNotSuspendingTransaction();
        StoryView widget = null;
        Cursor cursor = this.db.query(statement, null);
        try {
            int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "storyId");
            int _cursorIndexOfLastViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_viewed_slide_index");
            int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor,"lastUpdated");
            if (cursor.moveToFirst()) {
                widget = new StoryView();
                widget.storyId = cursor.getString(_cursorIndexOfStoryId);
                // isNull is checked first, so a NULL column stays null instead of being read as a
                // number, which keeps an unset index distinct from slide 0.
                if (cursor.isNull(_cursorIndexOfLastViewedIndex)) {
                    widget.lastViewedSlideIndex = null;
                } else {
                    widget.lastViewedSlideIndex = cursor.getInt(
                            _cursorIndexOfLastViewedIndex);
                }
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                    widget.lastUpdated = null;
                } else {
                    widget.lastUpdated = cursor.getLong(
                            _cursorIndexOfLastUpdated);
                }
            }
            return widget;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Builds an IN clause with one placeholder per id and binds the ids from index 1 in list
     * order; for example, three ids give storyId IN (?,?,?). Ids with no row are absent from the
     * result.
     */
    public final ArrayList<StoryView> findByStoryIds(ArrayList<String> storyIds) {
        String SQL = "SELECT * FROM storyview where storyId IN (";

        int _inputSize = storyIds.size();
        StringBuilder _stringBuilder = new StringBuilder(SQL);
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        SQL = _stringBuilder.toString();

        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SQL, _inputSize);

        int _argIndex = 1;
        for (String _item: storyIds) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = this.db.query(statement, null);
        try {
            int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "storyId");
            int _cursorIndexOfLastViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_viewed_slide_index");
            int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor,"lastUpdated");
            // The list is sized to the cursor's row count, and moveToNext from the start position
            // before the first row visits every row.
            final ArrayList<StoryView> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final StoryView widget = new StoryView();
                widget.storyId = cursor.getString(_cursorIndexOfStoryId);
                if (cursor.isNull(_cursorIndexOfLastViewedIndex)) {
                    widget.lastViewedSlideIndex = null;
                } else {
                    widget.lastViewedSlideIndex = cursor.getInt(
                            _cursorIndexOfLastViewedIndex);
                }
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                    widget.lastUpdated = null;
                } else {
                    widget.lastUpdated = cursor.getLong(
                            _cursorIndexOfLastUpdated);
                }
                _result.add(widget);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Sets the index and the time for the row matching storyId in one transaction, binding in SQL
     * order: index, time, id. A missing row is not created, so StoryViewSaveTask inserts when
     * findByStoryId returns null. updateTime must be non-null, because bindLong takes a primitive
     * long.
     */
    public final void updateLastViewed(String storyId, Integer lastViewedSlideIndex, Long updateTime) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateQuery.acquire();
        if (lastViewedSlideIndex == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, lastViewedSlideIndex);
        }
        statement.bindLong(2, updateTime);
        if (storyId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, storyId);
        }
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateQuery.release(statement);
        }
    }
}
