package app.storage2;

import h9.e_2;
import h9.o_2;

import l9.f_2;

public final class WidgetDataInsertAdapter
    extends e_2<ProfileEditCallback>
{
    @Override
    public final String c()
    {
        // OR ABORT makes a duplicate key fail the insert instead of replacing the existing row.
        return "INSERT OR ABORT INTO `widget_data`(`clientElementId`,`widgetData`,`lastUpdated`) VALUES (?,?,?)";
    }

    public WidgetDataInsertAdapter(o_2 database)
    {
        super(database);
    }

    @Override
    public final void e(f_2 stmt, ProfileEditCallback entity)
    {
        // Columns are bound by position, so the order must match the column list in the SQL: id,
        // data, timestamp.
        String clientElementId = entity.clientElementId;
        if (clientElementId == null) {
            stmt.b1(1);
        } else {
            stmt.y0(1, clientElementId);
        }

        String widgetData = entity.widgetData;
        if (widgetData == null) {
            stmt.b1(2);
        } else {
            stmt.y0(2, widgetData);
        }

        Long lastUpdated = entity.lastUpdated;
        if (lastUpdated == null) {
            stmt.b1(3);
        } else {
            stmt.O0(3, lastUpdated);
        }
    }
}
