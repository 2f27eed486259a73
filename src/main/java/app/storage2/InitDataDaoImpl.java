package app.storage2;

import android.database.Cursor;

import h9.o_2;
import h9.q_2;

import so.plotline.insights.Database.UserDatabase;

import uy.k_2;

/**
 * Reads and writes the single init_data row that PatchApplyTask replaces.
 */
public final class InitDataDaoImpl implements InitDataDao {
    public final o_2 db;
    public final InitDataInsertAdapter insertAdapter;
    public final InitDataDeleteQuery deleteQuery;

    public InitDataDaoImpl(UserDatabase db) {
        this.db = db;
        this.insertAdapter = new InitDataInsertAdapter(db);
        this.deleteQuery = new InitDataDeleteQuery(db);
    }

    /**
     * Returns the first row of init_data, or null when the table is empty; with a single stored
     * row, LIMIT 1 gives that row.
     */
    public final InitData getInitData() {
        final String sql = "SELECT * FROM init_data LIMIT 1";
        final q_2 statement = q_2.c(0, sql);
        this.db.b();
        InitData result = null;
        Cursor cursor = this.db.m(statement, null);
        try {
            int idColumnIndex = k_2.h(cursor, "id");
            int initDataColumnIndex = k_2.h(cursor, "initData");
            if (cursor.moveToFirst()) {
                result = new InitData();
                result.rowId = cursor.getInt(idColumnIndex);
                result.initDataJson = cursor.getString(initDataColumnIndex);
            }
            return result;
        } finally {
            cursor.close();
            statement.d();
        }
    }
}
