package app.storage2;

import h9.o_2;
import h9.s_2;

public final class WidgetDataDeleteAll
    extends s_2
{
    @Override
    public final String c()
    {
        // Removes every row of widget_data, with no filter.
        return "DELETE FROM widget_data";
    }

    public WidgetDataDeleteAll(o_2 database)
    {
        super(database);
    }
}
