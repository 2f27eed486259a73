package app.storage2;

import app.compose.modifier.Http2Utils;

import android.database.Cursor;

import com.google.android.gms.internal.vision.p0_2;

import h9.o_2;
import h9.q_2;

import java.util.ArrayList;

import l9.f_2;

import uy.k_2;

public final class StoryViewDaoImpl implements StoryViewDao {
    public final o_2 db;
    public final StoryViewUpdateQuery updateQuery;
    public final StoryViewInsertAdapter insertAdapter;

    public StoryViewDaoImpl(o_2 db) {
        this.db = db;
        this.insertAdapter = new StoryViewInsertAdapter(db);
        this.updateQuery = new StoryViewUpdateQuery(db);
    }

    /**
     * Returns the first row whose storyId matches, or null if none matches.
     */
    public final StoryView findByStoryId(String storyId) {
        final String SQL = "SELECT * FROM storyview where storyId = ? LIMIT 1";
        final q_2 statement = q_2.c(1, SQL);

        // Binding NULL makes "storyId = ?" match no row, so a null id gives null.
        if (storyId == null) {
            statement.b1(1);
        } else {
            statement.y0(1, storyId);
        }
        this.db.b();
        StoryView widget = null;
        Cursor cursor = this.db.m(statement, null);
        try {
            int _cursorIndexOfStoryId = k_2.h(cursor, "storyId");
            int _cursorIndexOfLastViewedIndex = k_2.h(cursor, "last_viewed_slide_index");
            int _cursorIndexOfLastUpdated = k_2.h(cursor,"lastUpdated");
            if (cursor.moveToFirst()) {
                widget = new StoryView();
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
            }
            return widget;
        } finally {
            cursor.close();
            statement.d();
        }
    }

    /**
     * Builds an IN clause with one placeholder per id; each id is then bound in order starting at
     * index 1.
     */
    public final ArrayList<StoryView> findByStoryIds(ArrayList<String> storyIds) {
        String SQL = "SELECT * FROM storyview where storyId IN (";

        int _inputSize = storyIds.size();
        StringBuilder _stringBuilder = Http2Utils.newBuilderWith(SQL);
        // This appends the placeholder list for _inputSize ids inside the parentheses.
        p0_2.e(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        SQL = _stringBuilder.toString();

        final q_2 statement = q_2.c(_inputSize, SQL);

        int _argIndex = 1;
        for (String _item: storyIds) {
            if (_item == null) {
                statement.b1(_argIndex);
            } else {
                statement.y0(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.b();
        Cursor cursor = this.db.m(statement, null);
        try {
            int _cursorIndexOfStoryId = k_2.h(cursor, "storyId");
            int _cursorIndexOfLastViewedIndex = k_2.h(cursor, "last_viewed_slide_index");
            int _cursorIndexOfLastUpdated = k_2.h(cursor,"lastUpdated");
            // The list is sized from the cursor's row count; ids with no row are simply missing
            // from the result.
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
            statement.d();
        }
    }

    /**
     * Sets the slide index and time for storyId inside a transaction; the parameter order matches
     * the UPDATE's placeholders.
     */
    public final void updateLastViewed(String storyId, Integer lastViewedSlideIndex, Long updateTime) {
        this.db.b();
        f_2 statement = this.updateQuery.a();
        if (lastViewedSlideIndex == null) {
            statement.b1(1);
        } else {
            statement.O0(1, lastViewedSlideIndex);
        }
        statement.O0(2, updateTime);
        if (storyId == null) {
            statement.b1(3);
        } else {
            statement.y0(3, storyId);
        }
        this.db.c();
        try {
            statement.C();
            this.db.o();
        } finally {
            this.db.j();
            this.updateQuery.d(statement);
        }
    }
}
