/*
 * Room database with five abstract DAO accessors, implemented by UserDatabase_Impl, which builds
 * each DAO lazily and caches it.
 */
package so.plotline.insights.Database;

import app.storage2.AttributeDao;
import app.storage2.InitDataDao;
import app.storage2.ProfileDao;
import app.storage2.StoryViewDao;
import app.storage2.WidgetDataSource;

import androidx.room.RoomDatabase;

public abstract class UserDatabase extends RoomDatabase {

    /**
     * Accessor names do not match their types. For example, eventDao returns an AttributeDao that
     * UserDatabase_Impl backs with AttributeStore.
     */
    public abstract ProfileDao userDao();
    public abstract AttributeDao eventDao();

    public abstract WidgetDataSource storyDao();

    public abstract InitDataDao initDataDao();

    public abstract StoryViewDao widgetDao();
}
