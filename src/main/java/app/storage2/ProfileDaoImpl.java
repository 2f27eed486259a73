/*
 * Hand-written Room access to the per-event usage rows. The constructor prepares an insertion
 * adapter and a shared update statement once. Both lookups run through one cursor reader that maps
 * each row to a UserRecord, and updateRecord rewrites an existing row inside a transaction.
 * Updates never touch first_used, so it keeps the value it was inserted with.
 */
package app.storage2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the events table: one row per event name with its count, first and last use,
 * latest timestamps and last properties. Written like its sibling DAOs.
 */
public final class ProfileDaoImpl implements ProfileDao {
    public final RoomDatabase db;
    /**
     * INSERT OR ABORT makes an insert that breaks a table constraint fail rather than replace the
     * row, so in this class existing rows change only through updateRecord.
     */
    public final EntityInsertionAdapter<UserRecord> insertAdapter;
    public final SharedSQLiteStatement updateStatement;

    public ProfileDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<UserRecord>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `events`(`eventName`,`count`,`first_used`,`last_used`,`timestamps`,`properties`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserRecord entity) {
                // Indexes are 1-based and follow the column list in createQuery; keep both in step
                // when a column is added.
                bindStringOrNull(statement, 1, entity.key);
                statement.bindLong(2, entity.count);
                statement.bindLong(3, entity.firstTime);
                statement.bindLong(4, entity.lastTime);
                bindStringOrNull(statement, 5, entity.timestamps);
                bindStringOrNull(statement, 6, entity.extraData);
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "UPDATE events SET count = ?, last_used = ?, timestamps = ?, properties = ? WHERE eventName = ?";
            }
        };
    }

    /**
     * A null value becomes SQL NULL through bindNull instead of reaching bindString.
     */
    static void bindStringOrNull(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Null when no row has this event name.
     */
    public final UserRecord getRecord(String key) {
        // A null key compares eventName = NULL, which SQL never treats as true, so the result is
        // null; LIMIT 1 keeps only the first row if several share the name.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM events where eventName = ? LIMIT 1", 1);
        bindStringOrNull(statement, 1, key);
        List<UserRecord> records = read(statement);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * The rows of the given event names; names without a row are left out.
     */
    public final List<UserRecord> getRecords(List<String> keys) {
        StringBuilder builder = new StringBuilder("SELECT * FROM events where eventName IN (");
        // One placeholder per key, so three keys give IN (?,?,?); the same count goes to acquire
        // so the pooled query holds every argument.
        StringUtil.appendPlaceholders(builder, keys.size());
        builder.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), keys.size());
        int argIndex = 1;
        // A null key binds NULL, which an IN test never matches; a repeated key still yields its
        // row once, since the filter runs over table rows.
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, key);
            }
            argIndex++;
        }
        return read(statement);
    }

    private List<UserRecord> read(RoomSQLiteQuery statement) {
        // Throws when called inside a coroutine-based Room transaction, where this blocking query
        // is not allowed.
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = this.db.query(statement, null);
        try {
            // Columns are found by name and a missing one throws, so a renamed column fails here
            // instead of filling the wrong field.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int firstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_used");
            int lastIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used");
            int timestampsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamps");
            int propertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properties");
            ArrayList<UserRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UserRecord record = new UserRecord();
                record.key = cursor.getString(keyIndex);
                record.count = cursor.getInt(countIndex);
                record.firstTime = cursor.getLong(firstIndex);
                record.lastTime = cursor.getLong(lastIndex);
                record.timestamps = cursor.getString(timestampsIndex);
                record.extraData = cursor.getString(propertiesIndex);
                records.add(record);
            }
            return records;
        } finally {
            // Both the cursor and the pooled query are given back on every path, including a
            // failure while mapping rows.
            cursor.close();
            statement.release();
        }
    }

    public final void updateRecord(String key, int count, long lastTime, String timestamps, String properties) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        statement.bindLong(1, count);
        statement.bindLong(2, lastTime);
        bindStringOrNull(statement, 3, timestamps);
        bindStringOrNull(statement, 4, properties);
        bindStringOrNull(statement, 5, key);
        // A key with no row updates nothing and raises no error; the statement is released only
        // after the transaction has ended.
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateStatement.release(statement);
        }
    }
}
