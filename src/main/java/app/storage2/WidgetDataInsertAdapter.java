/*
 * Room insertion adapter for WidgetData rows: createQuery supplies the three-column INSERT OR
 * ABORT, and bind fills its placeholders from one entity.
 */
package app.storage2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WidgetDataInsertAdapter
    extends EntityInsertionAdapter<WidgetData>
{
    @Override
    public final String createQuery()
    {
        return "INSERT OR ABORT INTO `widget_data`(`clientElementId`,`widgetData`,`lastUpdated`) VALUES (?,?,?)";
    }

    public WidgetDataInsertAdapter(RoomDatabase database)
    {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, WidgetData entity)
    {
        // Placeholders 1 to 3 follow the column order in createQuery; each null field binds SQL
        // NULL instead of a value.
        String clientElementId = entity.clientElementId;
        if (clientElementId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, clientElementId);
        }

        String widgetData = entity.widgetData;
        if (widgetData == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, widgetData);
        }

        Long lastUpdated = entity.lastUpdated;
        if (lastUpdated == null) {
            stmt.bindNull(3);
        } else {
            // lastUpdated is checked for null above, so unboxing it to a long here cannot throw.
            stmt.bindLong(3, lastUpdated);
        }
    }
}
