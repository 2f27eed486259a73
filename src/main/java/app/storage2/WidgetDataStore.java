package app.storage2;

import android.database.Cursor;

import h9.o_2;
import h9.q_2;

import so.plotline.insights.Database.UserDatabase;

import uy.k_2;

public final class WidgetDataStore
    implements WidgetDataSource
{
    public final o_2 database;

    public final WidgetDataInsertAdapter insertAdapter;

    public final WidgetDataDeleteAll deleteStatement;

    public WidgetDataStore(UserDatabase database)
    {
        this.database = database;
        this.insertAdapter = new WidgetDataInsertAdapter(database);
        this.deleteStatement = new WidgetDataDeleteAll(database);
    }

    /**
     * Returns null when no row matches elementId or elementId is null.
     */
    public final ProfileEditCallback getWidgetData(String elementId)
    {
        q_2 statement =
            q_2.c(1, "SELECT * FROM widget_data where clientElementId = ? LIMIT 1");

        if (elementId == null) {
            statement.b1(1);
        } else {
            statement.y0(1, elementId);
        }
        this.database.b();

        Cursor cursor = this.database.m(statement, null);

        try {
            int colIdx = k_2.h(cursor, "clientElementId");
            int colWidget = k_2.h(cursor, "widgetData");
            int colTime = k_2.h(cursor, "lastUpdated");
            ProfileEditCallback result = null;

            if (cursor.moveToFirst()) {
                result = new ProfileEditCallback();
                result.clientElementId = cursor.getString(colIdx);
                result.widgetData = cursor.getString(colWidget);

                // lastUpdated is nullable, and getLong would read NULL as 0, so isNull is checked
                // first.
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
            statement.d();
        }
    }
}
