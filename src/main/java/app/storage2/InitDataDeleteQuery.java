/*
 * Shared Room statement that deletes every init_data row; each acquired statement must be released
 * after use.
 */
package app.storage2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InitDataDeleteQuery extends SharedSQLiteStatement {
    public InitDataDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM init_data";
    }
}
