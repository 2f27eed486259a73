package app.storage2;

import h9.e_2;
import h9.o_2;

import l9.f_2;

/**
 * Binds InitData into init_data; nullif turns a rowId of 0 into NULL so the database assigns the
 * id.
 */
public final class InitDataInsertAdapter extends e_2 {

    public InitDataInsertAdapter(o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `init_data`(`id`,`initData`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        InitData entity = (InitData) value;
        statement.O0(1, entity.rowId);
        // A null JSON is stored as SQL NULL.
        if (entity.initDataJson == null) {
            statement.b1(2);
        } else {
            statement.y0(2, entity.initDataJson);
        }
    }
}
