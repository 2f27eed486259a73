/*
 * Room database implementation for five tables at schema version 4: events, attributes,
 * widget_data, init_data and storyview. createOpenHelper supplies a RoomOpenHelper delegate that
 * creates, drops and validates those tables and writes the identity hash into room_master_table.
 * On open, the delegate hands the database to the invalidation tracker before running registered
 * callbacks. createInvalidationTracker names the same five tables, so observers hear of writes to
 * them. Each DAO accessor builds its implementation on first call under this object's monitor and
 * returns the cached instance after that. clearAllTables empties every table in one transaction.
 */
package so.plotline.insights.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import app.storage2.AttributeDao;
import app.storage2.AttributeStore;
import app.storage2.InitDataDao;
import app.storage2.InitDataDaoImpl;
import app.storage2.ProfileDao;
import app.storage2.ProfileDaoImpl;
import app.storage2.StoryViewDao;
import app.storage2.StoryViewDaoImpl;
import app.storage2.WidgetDataSource;
import app.storage2.WidgetDataStore;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class UserDatabase_Impl extends UserDatabase {

    /**
     * Each of these five cache fields is written once, inside synchronized(this), and read without
     * the lock by its accessor, which is why they are volatile.
     */
    public volatile ProfileDaoImpl userDao;

    public volatile AttributeStore eventDao;

    public volatile WidgetDataStore storyDao;

    public volatile InitDataDaoImpl initDataDao;

    public volatile StoryViewDaoImpl widgetDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap _shadowTablesMap = new HashMap<>(0);
        final HashMap _viewTables = new HashMap<>(0);
        // These names must match the CREATE TABLE statements. A write to any other table would not
        // notify observers. The maps are empty because nothing here declares views or shadow
        // tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events", "attributes", "widget_data", "init_data", "storyview");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 4 is the schema version compared with the file's stored version. The two hash
        // strings after the delegate are the identity hashes RoomOpenHelper checks against
        // room_master_table. The first is the same value createAllTables writes.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eventName` TEXT NOT NULL, `count` INTEGER, `first_used` INTEGER, `last_used` INTEGER, `timestamps` TEXT, `properties` TEXT, PRIMARY KEY(`eventName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attributes` (`attributeName` TEXT NOT NULL, `attribute_value` TEXT, PRIMARY KEY(`attributeName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`clientElementId` TEXT NOT NULL, `widgetData` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`clientElementId`))");
                // init_data is the only table with a generated key. AUTOINCREMENT stops SQLite
                // from reusing ids of deleted rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `init_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initData` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `storyview` (`storyId` TEXT NOT NULL, `last_viewed_slide_index` INTEGER, `lastUpdated` INTEGER, PRIMARY KEY(`storyId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps a single hash row, so recreating the
                // schema overwrites it instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c70296570fcbb43d4c2cbacb92361d8')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the five entity tables are dropped. room_master_table survives, and the
                // next createAllTables replaces its hash row.
                _db.execSQL("DROP TABLE IF EXISTS `events`");
                _db.execSQL("DROP TABLE IF EXISTS `attributes`");
                _db.execSQL("DROP TABLE IF EXISTS `widget_data`");
                _db.execSQL("DROP TABLE IF EXISTS `init_data`");
                _db.execSQL("DROP TABLE IF EXISTS `storyview`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int _size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database must be stored and the tracker set up before user callbacks run, so
                // queries those callbacks issue are observed.
                UserDatabase_Impl.this.mDatabase = _db;
                UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    int _size = UserDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step. It clears Room's FTS sync triggers, which would
                // otherwise fire during table changes.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected final void validateMigration(SupportSQLiteDatabase _db) {
                // Each Column takes name, SQL type, not-null flag, primary-key position, default
                // value and creation source. eventName is TEXT, not null, and first in the key
                // (1). count is a nullable INTEGER outside the key (0).
                final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<>(6);
                _columnsEvents.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 1, null, 0));
                _columnsEvents.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 0));
                _columnsEvents.put("first_used", new TableInfo.Column("first_used", "INTEGER", false, 0, null, 0));
                _columnsEvents.put("last_used", new TableInfo.Column("last_used", "INTEGER", false, 0, null, 0));
                _columnsEvents.put("timestamps", new TableInfo.Column("timestamps", "TEXT", false, 0, null, 0));
                _columnsEvents.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, null, 0));
                final HashSet _foreignKeysEvents = new HashSet<>(0);
                final HashSet _indicesEvents = new HashSet<>(0);
                final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                final TableInfo _existingEvents = TableInfo.read(_db, "events");
                // TableInfo.read describes the live table. Any difference in columns, key, foreign
                // keys or indices throws with both descriptions, so a faulty migration fails at
                // open instead of later.
                if (!_infoEvents.equals(_existingEvents)) {
                    throw new IllegalStateException("Migration didn't properly handle events(so.plotline.insights.Database.Event).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents);
                }
                final HashMap<String, TableInfo.Column> _columnsAttributes = new HashMap<>(2);
                _columnsAttributes.put("attributeName", new TableInfo.Column("attributeName", "TEXT", true, 1, null, 0));
                _columnsAttributes.put("attribute_value", new TableInfo.Column("attribute_value", "TEXT", false, 0, null, 0));
                final HashSet _foreignKeysAttributes = new HashSet<>(0);
                final HashSet _indicesAttributes = new HashSet<>(0);
                final TableInfo _infoAttributes = new TableInfo("attributes", _columnsAttributes, _foreignKeysAttributes, _indicesAttributes);
                final TableInfo _existingAttributes = TableInfo.read(_db, "attributes");
                if (!_infoAttributes.equals(_existingAttributes)) {
                    throw new IllegalStateException("Migration didn't properly handle attributes(so.plotline.insights.Database.Attribute).\n"
                            + " Expected:\n" + _infoAttributes + "\n"
                            + " Found:\n" + _existingAttributes);
                }
                final HashMap<String, TableInfo.Column> _columnsWidgetData = new HashMap<>(3);
                _columnsWidgetData.put("clientElementId", new TableInfo.Column("clientElementId", "TEXT", true, 1, null, 0));
                _columnsWidgetData.put("widgetData", new TableInfo.Column("widgetData", "TEXT", false, 0, null, 0));
                _columnsWidgetData.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, 0));
                final HashSet _foreignKeysWidgetData = new HashSet<>(0);
                final HashSet _indicesWidgetData = new HashSet<>(0);
                final TableInfo _infoWidgetData = new TableInfo("widget_data", _columnsWidgetData, _foreignKeysWidgetData, _indicesWidgetData);
                final TableInfo _existingWidgetData = TableInfo.read(_db, "widget_data");
                if (!_infoWidgetData.equals(_existingWidgetData)) {
                    throw new IllegalStateException("Migration didn't properly handle widget_data(so.plotline.insights.Database.WidgetData).\n"
                            + " Expected:\n" + _infoWidgetData + "\n"
                            + " Found:\n" + _existingWidgetData);
                }
                final HashMap<String, TableInfo.Column> _columnsInitData = new HashMap<>(2);
                // id is checked only as a not-null INTEGER key. AUTOINCREMENT is not among the
                // compared properties.
                _columnsInitData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 0));
                _columnsInitData.put("initData", new TableInfo.Column("initData", "TEXT", false, 0, null, 0));
                final HashSet _foreignKeysInitData = new HashSet<>(0);
                final HashSet _indicesInitData = new HashSet<>(0);
                final TableInfo _infoInitData = new TableInfo("init_data", _columnsInitData, _foreignKeysInitData, _indicesInitData);
                final TableInfo _existingInitData = TableInfo.read(_db, "init_data");
                if (!_infoInitData.equals(_existingInitData)) {
                    throw new IllegalStateException("Migration didn't properly handle init_data(so.plotline.insights.Database.InitData).\n"
                            + " Expected:\n" + _infoInitData + "\n"
                            + " Found:\n" + _existingInitData);
                }
                final HashMap<String, TableInfo.Column> _columnsStoryView = new HashMap<>(3);
                _columnsStoryView.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 1, null, 0));
                _columnsStoryView.put("last_viewed_slide_index", new TableInfo.Column("last_viewed_slide_index", "INTEGER", false, 0, null, 0));
                _columnsStoryView.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, 0));
                final HashSet _foreignKeysStoryView = new HashSet<>(0);
                final HashSet _indicesStoryView = new HashSet<>(0);
                final TableInfo _infoStoryView = new TableInfo("storyview", _columnsStoryView, _foreignKeysStoryView, _indicesStoryView);
                final TableInfo _existingStoryView = TableInfo.read(_db, "storyview");
                if (!_infoStoryView.equals(_existingStoryView)) {
                    throw new IllegalStateException("Migration didn't properly handle storyview(so.plotline.insights.Database.StoryView).\n"
                            + " Expected:\n" + _infoStoryView + "\n"
                            + " Found:\n" + _existingStoryView);
                }
            }
        }, "0c70296570fcbb43d4c2cbacb92361d8", "1a4d7935bc992c6ced855ec371368fb1");
        final Context context = config.context;
                // config.name selects the database file. With a null name, SQLiteOpenHelper opens
                // an in-memory database instead.
                final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Required of every Room database; empties the five tables in one transaction.
     */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. If one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back, so the tables are never half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            _db.execSQL("DELETE FROM `attributes`");
            _db.execSQL("DELETE FROM `widget_data`");
            // DELETE does not reset AUTOINCREMENT. If init_data held ids 1 to 3 before clearing,
            // the next insert still gets id 4.
            _db.execSQL("DELETE FROM `init_data`");
            _db.execSQL("DELETE FROM `storyview`");
            super.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed whether the deletes succeeded or not.
            super.endTransaction();
        }
    }

    @Override
    public final AttributeDao eventDao() {
        // Fast path without locking once the DAO exists. Only the first callers contend for the
        // lock.
        if (eventDao != null) {
            return eventDao;
        }
        // All five accessors lock on the database object itself, so they share one monitor with
        // any other code that synchronizes on it.
        synchronized(this) {
            // Checked again under the lock, so two threads racing on the first call still create
            // only one AttributeStore.
            if(eventDao == null) {
                eventDao = new AttributeStore(this);
            }
            return eventDao;
        }
    }

    @Override
    public final ProfileDao userDao() {
        if (userDao != null) {
            return userDao;
        }
        synchronized(this) {
            // Same double check as eventDao: one ProfileDaoImpl, created on first use and cached
            // for the database's lifetime.
            if(userDao == null) {
                userDao = new ProfileDaoImpl(this);
            }
            return userDao;
        }
    }

    @Override
    public final InitDataDao initDataDao() {
        if (initDataDao != null) {
            return initDataDao;
        }
        synchronized(this) {
            // A single InitDataDaoImpl is created under the shared monitor; later calls return the
            // cached one.
            if(initDataDao == null) {
                initDataDao = new InitDataDaoImpl(this);
            }
            return initDataDao;
        }
    }

    @Override
    public final StoryViewDao widgetDao() {
        if (widgetDao != null) {
            return widgetDao;
        }
        synchronized(this) {
            // widgetDao is backed by StoryViewDaoImpl; the double check leaves exactly one
            // instance.
            if(widgetDao == null) {
                widgetDao = new StoryViewDaoImpl(this);
            }
            return widgetDao;
        }
    }

    @Override
    public final WidgetDataSource storyDao() {
        if (storyDao != null) {
            return storyDao;
        }
        synchronized(this) {
            // storyDao is backed by WidgetDataStore and follows the same lazy, locked creation as
            // the other accessors.
            if(storyDao == null) {
                storyDao = new WidgetDataStore(this);
            }
            return storyDao;
        }
    }
}
