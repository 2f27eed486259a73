package app.storage2;

import h9.o_2;
import h9.s_2;

/**
 * Removes every row of init_data, so a following insert leaves a single row.
 */
public final class InitDataDeleteQuery extends s_2 {
    public InitDataDeleteQuery(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM init_data";
    }
}
