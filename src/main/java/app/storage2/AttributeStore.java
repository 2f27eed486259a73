package app.storage2;

import app.compose.modifier.l1_2;

import android.database.Cursor;

import com.google.android.gms.internal.vision.p0_2;

import h9.e_2;
import h9.o_2;
import h9.q_2;
import h9.s_2;

import java.util.ArrayList;
import java.util.List;

import l9.f_2;

import uy.k_2;

public final class AttributeStore
    implements AttributeDao
{
    public final o_2 database;

    public final AttributeInsertAdapter insertAdapter;

    public final AttributeUpdateStatement updateStatement;

    public AttributeStore(o_2 database)
    {
        this.database = database;
        this.insertAdapter = new AttributeInsertAdapter(database);
        this.updateStatement = new AttributeUpdateStatement(database);
    }

    public final ArrayList<AttributeEntry> getAttributes(List<String> names)
    {
        // The IN list gets one placeholder per name, so the bind loop below must cover exactly
        // names.size() values.
        StringBuilder builder = l1_2.f("SELECT * FROM attributes where attributeName IN (");
        p0_2.e(names.size(), builder);
        builder.append(")");
        String sql = builder.toString();
        q_2 statement = q_2.c(names.size(), sql);
        // SQLite bind indexes start at 1, not 0.
        int _argIndex = 1;

        for (String name : names) {
            if (name == null) {
                // A null name binds SQL NULL, which never equals anything under IN, so it matches
                // no row.
                statement.b1(_argIndex);
            } else {
                statement.y0(_argIndex, name);
            }
            _argIndex += 1;
        }

        this.database.b();

        Cursor cursor = this.database.m(statement, null);
        try {
            int columnIndexOrThrow = k_2.h(cursor, "attributeName");
            // The value column is named attribute_value while the name column is camel-case, so
            // both spellings must stay as written.
            int columnIndexOrThrow2 = k_2.h(cursor, "attribute_value");

            ArrayList<AttributeEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttributeEntry entry = new AttributeEntry();
                entry.attributeName = cursor.getString(columnIndexOrThrow);
                entry.attributeValue = cursor.getString(columnIndexOrThrow2);
                entries.add(entry);
            }

            // Returns an empty list when no name matches; row order is whatever SQLite returns.
            return entries;
        } finally {
            cursor.close();
            statement.d();
        }
    }

    public final void insertAttributes(AttributeEntry... entries)
    {
        // Checked before opening the transaction so a failing check leaves no transaction open.
        this.database.b();

        this.database.c();
        try {
            this.insertAdapter.g(entries);
            this.database.o();
        } finally {
            // Ends the transaction whether or not it was marked successful; an insert that throws
            // rolls back every entry in this call.
            this.database.j();
        }
    }

    public final void updateAttribute(String attributeName, String attributeValue)
    {
        this.database.b();
        f_2 statement = this.updateStatement.a();
        // Parameter 1 is the new value and parameter 2 the WHERE key, matching the order in the
        // UPDATE text.
        if (attributeValue == null) {
            statement.b1(1);
        } else {
            statement.y0(1, attributeValue);
        }

        if (attributeName == null) {
            statement.b1(2);
        } else {
            statement.y0(2, attributeName);
        }

        this.database.c();

        try {
            // Updating a name with no row changes nothing and raises no error.
            statement.C();
            this.database.o();
        } finally {
            this.database.j();
            // The statement is handed back only after the transaction ends, including on failure.
            this.updateStatement.d(statement);
        }
    }

    public final AttributeEntry getAttribute(String attributeName)
    {
        String sql = "SELECT * FROM attributes where attributeName = ? LIMIT 1";
        q_2 query = q_2.c(1, sql);

        // A null name binds NULL, and "= NULL" never matches, so the result is null.
        if (attributeName == null) {
            query.b1(1);
        } else {
            query.y0(1, attributeName);
        }
        this.database.b();

        Cursor cursor = this.database.m(query, null);
        try {
            int nameIdx = k_2.h(cursor, "attributeName");
            int attrIdx = k_2.h(cursor, "attribute_value");

            AttributeEntry entry = null;
            if (cursor.moveToFirst()) {
                entry = new AttributeEntry();
                entry.attributeName = cursor.getString(nameIdx);
                entry.attributeValue = cursor.getString(attrIdx);
            }

            // Null when no row matches.
            return entry;
        } finally {
            cursor.close();
            query.d();
        }
    }

    public static final class AttributeInsertAdapter extends e_2<AttributeEntry> {
        @Override
        public final String c()
        {
            return "INSERT OR ABORT INTO `attributes`(`attributeName`,`attribute_value`) VALUES (?,?)";
        }

        public AttributeInsertAdapter(o_2 database)
        {
            super(database);
        }

        @Override
        public final void e(f_2 statement, AttributeEntry entity)
        {
            if (entity.attributeName == null) {
                statement.b1(1);
            } else {
                statement.y0(1, entity.attributeName);
            }

            if (entity.attributeValue == null) {
                statement.b1(2);
            } else {
                statement.y0(2, entity.attributeValue);
            }
        }
    }

    public static final class AttributeUpdateStatement extends s_2 {
        public AttributeUpdateStatement(o_2 db) {
            super(db);
        }

        @Override
        public final String c() {
            return "UPDATE attributes SET attribute_value = ? WHERE attributeName = ?";
        }
    }
}
