/*
 * Shared Room statement whose query deletes every row in the widget_data table when executed.
 */
package app.storage2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetDataDeleteAll
    extends SharedSQLiteStatement
{
    @Override
    public final String createQuery()
    {
        return "DELETE FROM widget_data";
    }

    public WidgetDataDeleteAll(RoomDatabase database)
    {
        super(database);
    }
}
