/*
 * Reads and writes rows of the attributes table through Room, where each row holds a name and a
 * string value. Lookups build SQL with bound parameters and run on the caller's thread after
 * asserting that no suspending transaction is active. They then map cursor rows to AttributeEntry
 * objects. Writes run inside a transaction, so a thrown error rolls the change back. The nested
 * insert adapter and shared update statement are created once per store and reused on every insert
 * and update.
 */
package app.storage2;

import android.database.Cursor;

import androidx.room.util.StringUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class AttributeStore
    implements AttributeDao
{
    public final RoomDatabase database;

    /**
     * Built once in the constructor; each insert binds an entity into its cached INSERT statement.
     */
    public final AttributeInsertAdapter insertAdapter;

    /**
     * Reusable UPDATE statement; updateAttribute acquires it and releases it after each use.
     */
    public final AttributeUpdateStatement updateStatement;

    public AttributeStore(RoomDatabase database)
    {
        this.database = database;
        this.insertAdapter = new AttributeInsertAdapter(database);
        this.updateStatement = new AttributeUpdateStatement(database);
    }

    /**
     * Returns every row whose name is in names, or an empty list when none match; a name listed
     * twice still matches its row only once.
     */
    public final ArrayList<AttributeEntry> getAttributes(List<String> names)
    {
        StringBuilder builder = new StringBuilder("SELECT * FROM attributes where attributeName IN (");
        // One placeholder per name, so names ["a","b"] give "... IN (?,?)" and the query is
        // acquired with two bind slots.
        StringUtil.appendPlaceholders(builder, names.size());
        builder.append(")");
        String sql = builder.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, names.size());
        // SQLite bind indices start at 1, not 0.
        int _argIndex = 1;

        for (String name : names) {
            if (name == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, name);
            }
            _argIndex += 1;
        }

        this.database.assertNotSuspendingTransaction();

        Cursor cursor = this.database.query(statement, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "attributeName");
            // The value column is named attribute_value while the name column is attributeName; if
            // either name does not match the table, getColumnIndexOrThrow throws.
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "attribute_value");

            ArrayList<AttributeEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttributeEntry entry = new AttributeEntry();
                entry.attributeName = cursor.getString(columnIndexOrThrow);
                entry.attributeValue = cursor.getString(columnIndexOrThrow2);
                entries.add(entry);
            }

            return entries;
        } finally {
            // Runs on success and on failure, so the cursor is closed and the pooled query goes
            // back to Room.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Inserts all entries in one transaction; if any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the whole batch.
     */
    public final void insertAttributes(AttributeEntry... entries)
    {
        this.database.assertNotSuspendingTransaction();

        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final void updateAttribute(String attributeName, String attributeValue)
    {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        // The value fills placeholder 1 and the name fills placeholder 2, matching SET then WHERE
        // in the UPDATE query.
        if (attributeValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, attributeValue);
        }

        if (attributeName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, attributeName);
        }

        // A name with no row updates zero rows without error, which is why UserIdentifyTask checks
        // with getAttribute before choosing update over insert.
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so the shared statement can be reused even after a failed
            // update.
            this.updateStatement.release(statement);
        }
    }

    /**
     * Returns the first row with this name, or null when none exists.
     */
    public final AttributeEntry getAttribute(String attributeName)
    {
        String sql = "SELECT * FROM attributes where attributeName = ? LIMIT 1";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);

        if (attributeName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, attributeName);
        }
        this.database.assertNotSuspendingTransaction();

        Cursor cursor = this.database.query(query, null);
        try {
            int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "attributeName");
            int attrIdx = CursorUtil.getColumnIndexOrThrow(cursor, "attribute_value");

            AttributeEntry entry = null;
            if (cursor.moveToFirst()) {
                entry = new AttributeEntry();
                entry.attributeName = cursor.getString(nameIdx);
                entry.attributeValue = cursor.getString(attrIdx);
            }

            return entry;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Placeholder 1 takes the name and 2 the value, in the column order of createQuery; null
     * fields bind SQL NULL.
     */
    public static final class AttributeInsertAdapter extends EntityInsertionAdapter<AttributeEntry> {
        @Override
        public final String createQuery()
        {
            return "INSERT OR ABORT INTO `attributes`(`attributeName`,`attribute_value`) VALUES (?,?)";
        }

        public AttributeInsertAdapter(RoomDatabase database)
        {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, AttributeEntry entity)
        {
            if (entity.attributeName == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.attributeName);
            }

            if (entity.attributeValue == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.attributeValue);
            }
        }
    }

    /**
     * Holds the UPDATE text; SharedSQLiteStatement compiles and caches it for reuse across
     * updateAttribute calls.
     */
    public static final class AttributeUpdateStatement extends SharedSQLiteStatement {
        public AttributeUpdateStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public final String createQuery() {
            return "UPDATE attributes SET attribute_value = ? WHERE attributeName = ?";
        }
    }
}
