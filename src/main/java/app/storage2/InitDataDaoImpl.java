/*
 * Reads the stored init data row through Room. It also holds the insert adapter and the delete
 * statement, which PatchApplyTask uses directly to replace that row.
 */
package app.storage2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import so.plotline.insights.Database.UserDatabase;

import androidx.room.util.CursorUtil;

public final class InitDataDaoImpl implements InitDataDao {
    public final RoomDatabase db;
    public final InitDataInsertAdapter insertAdapter;
    public final InitDataDeleteQuery deleteQuery;

    public InitDataDaoImpl(UserDatabase db) {
        this.db = db;
        this.insertAdapter = new InitDataInsertAdapter(db);
        this.deleteQuery = new InitDataDeleteQuery(db);
    }

    /**
     * Returns the first init_data row, or null when the table is empty. The cursor and the pooled
     * query are released in finally, even when a column lookup throws.
     */
    public final InitData getInitData() {
        final String sql = "SELECT * FROM init_data LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.db.assertNotSuspendingTransaction();
        InitData result = null;
        Cursor cursor = this.db.query(statement, null);
        try {
            // Column indexes are looked up by name, so a missing id or initData column throws
            // before any row is read.
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int initDataColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initData");
            if (cursor.moveToFirst()) {
                result = new InitData();
                result.rowId = cursor.getInt(idColumnIndex);
                result.initDataJson = cursor.getString(initDataColumnIndex);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
