/*
 * Reads cached widget rows from the widget_data table of the given UserDatabase through Room.
 * getWidgetData looks up at most one row by clientElementId. It binds the id as a parameter and
 * maps the cursor to a WidgetData object, or returns null when no row matches. The insert adapter
 * and delete-all statement are built once in the constructor on the same database.
 */
package app.storage2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import so.plotline.insights.Database.UserDatabase;

import androidx.room.util.CursorUtil;

public final class WidgetDataStore
    implements WidgetDataSource
{
    public final RoomDatabase database;

    public final WidgetDataInsertAdapter insertAdapter;

    public final WidgetDataDeleteAll deleteStatement;

    public WidgetDataStore(UserDatabase database)
    {
        this.database = database;
        this.insertAdapter = new WidgetDataInsertAdapter(database);
        this.deleteStatement = new WidgetDataDeleteAll(database);
    }

    /**
     * Returns the first matching row or null; the cursor and pooled query are released in finally
     * on both paths.
     */
    public final WidgetData getWidgetData(String elementId)
    {
        RoomSQLiteQuery statement =
            RoomSQLiteQuery.acquire("SELECT * FROM widget_data where clientElementId = ? LIMIT 1", 1);

        if (elementId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, elementId);
        }
        // Room requires this check before a blocking query when coroutine transactions may be in
        // use.
        this.database.assertNotSuspendingTransaction();

        Cursor cursor = this.database.query(statement, null);

        try {
            int colIdx = CursorUtil.getColumnIndexOrThrow(cursor, "clientElementId");
            int colWidget = CursorUtil.getColumnIndexOrThrow(cursor, "widgetData");
            int colTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
            WidgetData result = null;

            if (cursor.moveToFirst()) {
                result = new WidgetData();
                result.clientElementId = cursor.getString(colIdx);
                result.widgetData = cursor.getString(colWidget);

                // lastUpdated is a nullable Long, so a NULL column stays null instead of being
                // read as a number.
                if (cursor.isNull(colTime)) {
                  result.lastUpdated = null;
                } else {
                    result.lastUpdated = Long.valueOf(cursor.getLong(colTime));
                }

                return result;
            }

            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
