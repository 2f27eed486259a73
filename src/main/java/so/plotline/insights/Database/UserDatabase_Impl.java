package so.plotline.insights.Database;

import a0.s_2;

import android.content.Context;

import app.storage2.AttributeDao;
import app.storage2.AttributeStore;
import app.storage2.InitDataDao;
import app.storage2.InitDataDaoImpl;
import app.storage2.ProfileDao;
import app.storage2.RecordDao;
import app.storage2.StoryViewDao;
import app.storage2.StoryViewDaoImpl;
import app.storage2.WidgetDataSource;
import app.storage2.WidgetDataStore;

import h9.h_2;
import h9.p_2;

import java.util.HashMap;
import java.util.HashSet;

import uy.l_2;

/**
 * Each DAO field is created once, lazily, and is volatile so the unsynchronized first read sees a
 * fully built instance.
 */
@SuppressWarnings("unchecked")
public final class UserDatabase_Impl extends UserDatabase {

    public volatile RecordDao userDao;

    public volatile AttributeStore eventDao;

    public volatile WidgetDataStore storyDao;

    public volatile InitDataDaoImpl initDataDao;

    public volatile StoryViewDaoImpl widgetDao;

    @Override
    public final h_2 d() {
        final HashMap _shadowTablesMap = new HashMap<>(0);
        final HashMap _viewTables = new HashMap<>(0);
        // These five table names must match the tables created and checked in the open callback
        // below.
        return new h_2(this, _shadowTablesMap, _viewTables, "events", "attributes", "widget_data", "init_data", "storyview");
    }

    @Override
    public final l9.c_2 e(h9.b_2 config) {
        // The 4 passed here is the schema version; changing tables without raising it makes the
        // identity hash check below fail.
        p_2 _openCallback = new p_2(config, new p_2.a_2(4) {
            @Override
            public final void a(m9.c_2 _db) {
                _db.B("CREATE TABLE IF NOT EXISTS `events` (`eventName` TEXT NOT NULL, `count` INTEGER, `first_used` INTEGER, `last_used` INTEGER, `timestamps` TEXT, `properties` TEXT, PRIMARY KEY(`eventName`))");
                _db.B("CREATE TABLE IF NOT EXISTS `attributes` (`attributeName` TEXT NOT NULL, `attribute_value` TEXT, PRIMARY KEY(`attributeName`))");
                _db.B("CREATE TABLE IF NOT EXISTS `widget_data` (`clientElementId` TEXT NOT NULL, `widgetData` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`clientElementId`))");
                _db.B("CREATE TABLE IF NOT EXISTS `init_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initData` TEXT)");
                _db.B("CREATE TABLE IF NOT EXISTS `storyview` (`storyId` TEXT NOT NULL, `last_viewed_slide_index` INTEGER, `lastUpdated` INTEGER, PRIMARY KEY(`storyId`))");
                // The hash written here must equal the first hash passed to the callback, or
                // opening treats the schema as changed.
                _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c70296570fcbb43d4c2cbacb92361d8')");
            }

            @Override
            public final void b(m9.c_2 _db) {
                // Every table is dropped, so any data in it is lost when this path runs.
                _db.B("DROP TABLE IF EXISTS `events`");
                _db.B("DROP TABLE IF EXISTS `attributes`");
                _db.B("DROP TABLE IF EXISTS `widget_data`");
                _db.B("DROP TABLE IF EXISTS `init_data`");
                _db.B("DROP TABLE IF EXISTS `storyview`");
            }

            @Override
            public final void c(m9.c_2 _db) {
                // The callback list may be null, so it is checked before looping.
                if (UserDatabase_Impl.this.f != null) {
                    int _size = UserDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserDatabase_Impl.this.f.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(m9.c_2 _db) {
                // The database handle is stored before callbacks run so they see an open database.
                UserDatabase_Impl.this.a = _db;
                UserDatabase_Impl.this.k(_db);
                if (UserDatabase_Impl.this.f != null) {
                    int _size = UserDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserDatabase_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e(m9.c_2 _db) {
                s_2.C(_db);
            }

            @Override
            public final void g(m9.c_2 _db) {
                // Each expected table is compared column by column with the live one; any mismatch
                // throws and stops the open.
                final HashMap<String, j9.a_2.a_3> _columnsEvents = new HashMap<>(6);
                _columnsEvents.put("eventName", new j9.a_2.a_3(1, "eventName", "TEXT", null, true, 0));
                _columnsEvents.put("count", new j9.a_2.a_3(0, "count", "INTEGER", null, false, 0));
                _columnsEvents.put("first_used", new j9.a_2.a_3(0, "first_used", "INTEGER", null, false, 0));
                _columnsEvents.put("last_used", new j9.a_2.a_3(0, "last_used", "INTEGER", null, false, 0));
                _columnsEvents.put("timestamps", new j9.a_2.a_3(0, "timestamps", "TEXT", null, false, 0));
                _columnsEvents.put("properties", new j9.a_2.a_3(0, "properties", "TEXT", null, false, 0));
                final HashSet _foreignKeysEvents = new HashSet<>(0);
                final HashSet _indicesEvents = new HashSet<>(0);
                final j9.a_2 _infoEvents = new j9.a_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                final j9.a_2 _existingEvents = j9.a_2.a(_db, "events");
                if (!_infoEvents.equals(_existingEvents)) {
                    throw new IllegalStateException("Migration didn't properly handle events(so.plotline.insights.Database.Event).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents);
                }
                final HashMap<String, j9.a_2.a_3> _columnsAttributes = new HashMap<>(2);
                _columnsAttributes.put("attributeName", new j9.a_2.a_3(1, "attributeName", "TEXT", null, true, 0));
                _columnsAttributes.put("attribute_value", new j9.a_2.a_3(0, "attribute_value", "TEXT", null, false, 0));
                final HashSet _foreignKeysAttributes = new HashSet<>(0);
                final HashSet _indicesAttributes = new HashSet<>(0);
                final j9.a_2 _infoAttributes = new j9.a_2("attributes", _columnsAttributes, _foreignKeysAttributes, _indicesAttributes);
                final j9.a_2 _existingAttributes = j9.a_2.a(_db, "attributes");
                if (!_infoAttributes.equals(_existingAttributes)) {
                    throw new IllegalStateException("Migration didn't properly handle attributes(so.plotline.insights.Database.Attribute).\n"
                            + " Expected:\n" + _infoAttributes + "\n"
                            + " Found:\n" + _existingAttributes);
                }
                final HashMap<String, j9.a_2.a_3> _columnsWidgetData = new HashMap<>(3);
                _columnsWidgetData.put("clientElementId", new j9.a_2.a_3(1, "clientElementId", "TEXT", null, true, 0));
                _columnsWidgetData.put("widgetData", new j9.a_2.a_3(0, "widgetData", "TEXT", null, false, 0));
                _columnsWidgetData.put("lastUpdated", new j9.a_2.a_3(0, "lastUpdated", "INTEGER", null, false, 0));
                final HashSet _foreignKeysWidgetData = new HashSet<>(0);
                final HashSet _indicesWidgetData = new HashSet<>(0);
                final j9.a_2 _infoWidgetData = new j9.a_2("widget_data", _columnsWidgetData, _foreignKeysWidgetData, _indicesWidgetData);
                final j9.a_2 _existingWidgetData = j9.a_2.a(_db, "widget_data");
                if (!_infoWidgetData.equals(_existingWidgetData)) {
                    throw new IllegalStateException("Migration didn't properly handle widget_data(so.plotline.insights.Database.WidgetData).\n"
                            + " Expected:\n" + _infoWidgetData + "\n"
                            + " Found:\n" + _existingWidgetData);
                }
                final HashMap<String, j9.a_2.a_3> _columnsInitData = new HashMap<>(2);
                // The id column is flagged as the primary key and not null, matching its
                // AUTOINCREMENT definition.
                _columnsInitData.put("id", new j9.a_2.a_3(1, "id", "INTEGER", null, true, 0));
                _columnsInitData.put("initData", new j9.a_2.a_3(0, "initData", "TEXT", null, false, 0));
                final HashSet _foreignKeysInitData = new HashSet<>(0);
                final HashSet _indicesInitData = new HashSet<>(0);
                final j9.a_2 _infoInitData = new j9.a_2("init_data", _columnsInitData, _foreignKeysInitData, _indicesInitData);
                final j9.a_2 _existingInitData = j9.a_2.a(_db, "init_data");
                if (!_infoInitData.equals(_existingInitData)) {
                    throw new IllegalStateException("Migration didn't properly handle init_data(so.plotline.insights.Database.InitData).\n"
                            + " Expected:\n" + _infoInitData + "\n"
                            + " Found:\n" + _existingInitData);
                }
                final HashMap<String, j9.a_2.a_3> _columnsStoryView = new HashMap<>(3);
                _columnsStoryView.put("storyId", new j9.a_2.a_3(1, "storyId", "TEXT", null, true, 0));
                _columnsStoryView.put("last_viewed_slide_index", new j9.a_2.a_3(0, "last_viewed_slide_index", "INTEGER", null, false, 0));
                _columnsStoryView.put("lastUpdated", new j9.a_2.a_3(0, "lastUpdated", "INTEGER", null, false, 0));
                final HashSet _foreignKeysStoryView = new HashSet<>(0);
                final HashSet _indicesStoryView = new HashSet<>(0);
                final j9.a_2 _infoStoryView = new j9.a_2("storyview", _columnsStoryView, _foreignKeysStoryView, _indicesStoryView);
                final j9.a_2 _existingStoryView = j9.a_2.a(_db, "storyview");
                if (!_infoStoryView.equals(_existingStoryView)) {
                    throw new IllegalStateException("Migration didn't properly handle storyview(so.plotline.insights.Database.StoryView).\n"
                            + " Expected:\n" + _infoStoryView + "\n"
                            + " Found:\n" + _existingStoryView);
                }
            }
        }, "0c70296570fcbb43d4c2cbacb92361d8", "1a4d7935bc992c6ced855ec371368fb1");
        final Context context = config.a;
        // This throws if the context is null, before any helper is built.
        l_2.f(context, "context");
        final l9.c_2.b_2 _sqliteConfig = new l9.c_2.b_2(context, config.b, _openCallback, false, false);
        final l9.c_2 _helper = config.c.e(_sqliteConfig);
        return _helper;
    }

    @Override
    public final AttributeDao eventDao() {
        if (eventDao != null) {
            return eventDao;
        }
        // This double-checked lock means concurrent first callers share one DAO instance.
        synchronized(this) {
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
            if(userDao == null) {
                userDao = new RecordDao(this);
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
            if(storyDao == null) {
                storyDao = new WidgetDataStore(this);
            }
            return storyDao;
        }
    }
}
