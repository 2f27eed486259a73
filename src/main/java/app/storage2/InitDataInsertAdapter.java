/*
 * Room insertion adapter that writes InitData rows into init_data and aborts the statement on a
 * constraint conflict.
 */
package app.storage2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InitDataInsertAdapter extends EntityInsertionAdapter {

    public InitDataInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for the id, so an InitData whose rowId was never
        // set does not insert an explicit id of 0.
        return "INSERT OR ABORT INTO `init_data`(`id`,`initData`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        InitData entity = (InitData) value;
        statement.bindLong(1, entity.rowId);
        if (entity.initDataJson == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.initDataJson);
        }
    }
}
