/*
 * Process-wide SDK state, created lazily by getInstance with defaults in every public field, plus
 * static entry points that apps call. initialize registers the lifecycle tracker once, builds the
 * Room database, stores settings in PrefsStore and starts a ResponseSyncTask; until it has run,
 * getCurrentActivity returns null, so setScreen attaches no scroll listener. setScreen ties screen
 * changes to event tracking and to a new ExposureTracker, identify and logEvent hand data to
 * background work or EventTracker, and applyStyle copies colours into static UiStyles fields.
 * Other classes read and write the public fields directly, e.g. ActivityLifecycleTracker reads
 * sourceType and screenName and stops viewTracker.
 */
package app.flows;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.graphics.RectF;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.internal.ads.q3_2;

import app.cache.CacheStore;
import app.collections.UiStyles;
import app.dispatch.Dispatcher;
import app.insights.DecisionBuffer;
import app.insights.EventBatcher;
import app.insights.ExposureTracker;
import app.insights.ResponseSyncTask;
import app.insights.ScrollListener;
import app.inapp2.CampaignManager;
import app.storage2.PrefsStore;
import app.storage2.ActionTrigger;
import app.storage2.UserIdentifyTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

public final class AppSingleton {
    public String apiKey;
    public Dispatcher dispatcher;
    public CacheStore cache;
    public ArrayList eventQueue;
    public ArrayList pendingEvents;
    public Boolean enableWidgets;
    public Set<String> seenIds;
    public Boolean enableEvents;
    public String endpoint;
    public UserDatabase userDatabase;
    public Boolean isInitialized;
    public CampaignManager campaignManager;
    public long pollIntervalMs;
    public q3_2 deviceInfo;
    public ActivityLifecycleTracker lifecycleTracker;
    public DecisionBuffer decisionBuffer;
    public String pendingAction;
    public Boolean isWidgetShowing;
    public static AppSingleton instance = null;
    public Set<String> eventNames;
    public UiStyles styleConfig;
    public HashMap<String, ArrayList<JSONObject>> pendingPayloads;
    public ExposureTracker viewTracker;
    public List<ActionTrigger> actionTriggers;
    /**
     * Starts at -1.
     */
    public int lastWidgetId;
    public EventBatcher eventBatcher;
    public JSONObject userProperties;
    public ArrayList widgetQueue;
    public Boolean isReady;
    public String userId;
    /**
     * Holds the screen as last passed through setScreen, so it carries the "a:" prefix; empty
     * until the first call.
     */
    public String screenName;
    /**
     * "NATIVE" by default; any other value makes ActivityLifecycleTracker report the stored
     * screenName instead of the activity class name.
     */
    public String sourceType;
    public DialogManager.CampaignListener headerHolder;
    public HashMap attributes;
    public HashSet shownWidgetIds;
    public Set<String> blockedKeys;
    public JSONObject pendingPayload;
    public Boolean flowActive;
    public HashMap<Pair<String, String>, Pair<RectF, Long>> viewBoundsCache;
    public String token;

    /**
     * Builds the instance on the first call and returns the same object afterwards; every field
     * below is set here, so the Boolean fields that callers unbox start non-null.
     */
    public static AppSingleton getInstance() {
        if (instance == null) {
            instance = new AppSingleton();
            // One setting points the SDK at another server (the tests point it at this machine).
            instance.endpoint = System.getProperty("plotline.baseUrl", "https://api.plotline.so");
            instance.isInitialized = false;
            instance.isWidgetShowing = false;
            instance.enableWidgets = true;
            instance.enableEvents = true;
            instance.pollIntervalMs = 1000;

            // Pre-allocate static device info
            instance.deviceInfo = new q3_2();
            instance.deviceInfo.d = "3.7.3";
            instance.deviceInfo.e = "Android";

            // Pre-allocate core data structures
            instance.eventNames = new HashSet<>();
            instance.blockedKeys = new HashSet<>();
            instance.pendingPayloads = new HashMap<>();
            instance.pendingAction = "NONE";

            // State management
            instance.seenIds = new HashSet<>();

            // Component instances
            instance.dispatcher = new Dispatcher();

            // The campaign store starts with empty collections, index 0 and empty keys, so code
            // that reads it before any data arrives finds empty values rather than null.
            CampaignManager stateStore = new CampaignManager();
            stateStore.campaigns = new ConcurrentHashMap<>();
            stateStore.eventIndex = new HashMap<>();
            stateStore.messages = new ArrayList<>();
            stateStore.messageIndex = 0;
            stateStore.activeKey = "";
            stateStore.activeSource = "";
            instance.campaignManager = stateStore;

            instance.cache = new CacheStore();

            // Event system
            instance.eventQueue = new ArrayList<>();
            instance.pendingEvents = new ArrayList<>();
            instance.userProperties = new JSONObject();

            // UI components
            instance.widgetQueue = new ArrayList<>();
            instance.styleConfig = new UiStyles();
            instance.lastWidgetId = -1;

            // App state
            instance.isReady = false;
            instance.userId = "";
            instance.screenName = "";
            instance.sourceType = "NATIVE";

            instance.headerHolder = null;
            instance.attributes = new HashMap<>();
            instance.shownWidgetIds = new HashSet<>();
            instance.actionTriggers = new ArrayList<>();
            instance.pendingPayload = null;
            instance.flowActive = false;
            instance.viewBoundsCache = new HashMap<>();
        }
        return instance;
    }


    /**
     * A null object is ignored; otherwise the task runs on the shared AsyncTask thread pool and
     * this returns at once.
     */
    public static void identify(JSONObject jsonObject) {
        if (jsonObject != null) {
            (new UserIdentifyTask(jsonObject)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Two independent parts: tracker registration, guarded by lifecycleTracker being null so it
     * happens only once per process, and the sync task, started on every call with non-null
     * context, apiKey and userId, so a repeated call skips registration but still starts another
     * task.
     */
    public static void initialize(Context context, String apiKey, String userId) {
        if (context != null && context.getApplicationContext() != null && AppSingleton.getInstance().lifecycleTracker == null) {
            AppSingleton.getInstance().lifecycleTracker = new ActivityLifecycleTracker();
            // The cast holds because an application context is the Application object.
            Application app = (Application) context.getApplicationContext();
            Activity activity = EventTracker.findActivity(context);
            if (activity != null && AppSingleton.getInstance().lifecycleTracker != null) {
                try {
                    // The activity that called initialize is already resumed, so it is tracked now.
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        try {
                            AppSingleton.getInstance().lifecycleTracker.trackActivity(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Registered after the post, so later resumes go through onActivityResumed while the
            // already resumed activity is covered by the posted call.
            if (AppSingleton.getInstance().lifecycleTracker != null) {
                app.registerActivityLifecycleCallbacks(AppSingleton.getInstance().lifecycleTracker);
            }
        }

        if (context != null && apiKey != null && userId != null) {
            ResponseSyncTask task = new ResponseSyncTask();
            task.sessionId = "";
            task.deviceId = "";
            task.context = context.getApplicationContext();

            try {
                // The database is built before the prefs are written, so if it throws, the catch
                // below skips the prefs and the version fields.
                AppSingleton.getInstance().initDatabase(context);
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String apppVersion = packageInfo.versionName;
                int sdkVersion = Build.VERSION.SDK_INT;
                // The task receives the app's version name and the platform API level as text,
                // e.g. API level 34 gives "34"; if anything in this block throws, both stay "" and
                // the task still runs.
                task.sessionId = apppVersion;
                task.deviceId = String.valueOf(sdkVersion);
                PrefsStore.putPref(context, "apiKey", apiKey);
                PrefsStore.putPref(context, "endpoint", AppSingleton.getInstance().endpoint);
                PrefsStore.putPref(context, "appVersion", apppVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }

            task.appKey = apiKey;
            task.userId = userId;


            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * Each key whose string value UiStyles.isHexColor accepts is copied to one static UiStyles
     * field, so the colour applies everywhere at once; unknown keys are ignored, and a
     * JSONException on one key is caught so the remaining keys are still read. For example
     * {"title": "#FF0000", "size": "#000000"} sets colorKey3 and ignores "size".
     */
    public static void applyStyle(JSONObject config) {
        if (config != null) {
            AppSingleton.getInstance().styleConfig.getClass();
            Iterator keys = config.keys();

            while(keys.hasNext()) {
                String key = (String)keys.next();

                try {
                    String value = config.getString(key);
                    if (UiStyles.isHexColor(value)) {
                        switch (key) {
                            case "title":
                                UiStyles.colorKey3 = value;
                                break;
                            case "description":
                                UiStyles.colorKey2 = value;
                                break;
                            case "optionBackground":
                                UiStyles.colorKey5 = value;
                                break;
                            case "optionText":
                                UiStyles.colorKey4 = value;
                                break;
                            case "optionBorder":
                                UiStyles.colorKey6 = value;
                                break;
                            case "buttonBackground":
                                UiStyles.colorKey7 = value;
                                break;
                            case "buttonText":
                                UiStyles.colorKey8 = value;
                                break;
                            case "progressValue":
                                UiStyles.colorKey9 = value;
                                break;
                            case "progressBackground":
                                UiStyles.colorKey10 = value;
                                break;
                            case "background":
                                UiStyles.colorKey1 = value;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * A null name is ignored; the properties go through as given, which may be null.
     */
    public static void logEvent(String eventName, JSONObject properties) {
        if (eventName != null) {
            EventTracker.track(eventName, properties);
        }

    }

    /**
     * Example: "Home" is stored and tracked as "a:Home", while the header holder gets "Home" with
     * the prefix stripped. A name already starting with "a:" is not prefixed again.
     */
    public static void setScreen(String screenName) {
        if (screenName != null) {
            if (!screenName.startsWith("a:")) {
                screenName = "a:" + screenName;
            }

            getInstance().screenName = screenName;
            DialogManager.CampaignListener holder = getInstance().headerHolder;
            if (holder != null) {
                holder.onScreen(screenName == null ? "" : screenName.startsWith("a:") ? screenName.substring(2) : screenName);
            }

            if (screenName != null) {
                EventTracker.track(screenName, (JSONObject)null);
            }
            // The previous tracker is flagged stopped before its replacement is built, so only the
            // new one counts as live.
            if (getInstance().viewTracker != null) {
                getInstance().viewTracker.stopped = true;
            }

            AppSingleton current = getInstance();
            ExposureTracker tracker = new ExposureTracker();
            tracker.exposedKeys = new HashSet<>();
            tracker.stopped = false;
            tracker.lastCheckTime = 0L;
            tracker.screenName = screenName;
            // The scroll listener is tied to the new tracker and added to the decor view of the
            // current activity, so scrolling anywhere in that window reaches it.
            ScrollListener scrollListener = tracker.scrollListener = new ScrollListener(tracker);
            Activity activity = getInstance().getCurrentActivity();
            if (activity != null) {
                activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }
            // The new tracker must be stored before trackExposure, because the next line reads it
            // back through getInstance.
            current.viewTracker = tracker;
            getInstance().viewTracker.trackExposure(null);
        }

    }

    // Returns the fragments of the current activity
    public ArrayList getFragments() {
        // Returns null when there is no tracker or no current activity, and an empty list when the
        // activity is not a FragmentActivity.
        ArrayList list = null;
        if (this.lifecycleTracker != null && this.lifecycleTracker.currentActivity != null) {
            list = new ArrayList<>();
            Activity activity = this.lifecycleTracker.currentActivity;
            if (activity != null && activity instanceof FragmentActivity) {
                list.addAll(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            }
        }
        return list;
    }

    public String getTestUser() {
        // Unboxes isReady, so it relies on the false set in getInstance; true gives "yes", false
        // gives "no".
        return isReady ? "yes" : "no";
    }

    public Activity getCurrentActivity() {
        return this.lifecycleTracker != null && this.lifecycleTracker.currentActivity != null ? this.lifecycleTracker.currentActivity : null;
    }

    public Boolean isWidgetShowing() {
        // Unboxing needs a non-null field; getInstance starts it at false and ShowWidgetRunnable
        // sets it to true.
        return this.isWidgetShowing.booleanValue();
    }

    public Boolean isCampaignShowing() {
        return this.flowActive.booleanValue();
    }

    /**
     * Synchronized and builds the database only once. A later schema change needs a new migration
     * appended to this chain and passed to addMigrations.
     */
    public final synchronized void initDatabase(Context context) {
        // The early return makes repeated initialize calls reuse the database built by the first
        // one.
        if (userDatabase != null) return;
        EventDbMigration1To2 MIGRATION_1_2 = new EventDbMigration1To2(1, 2);
        EventDbMigration2To3 MIGRATION_2_3 = new EventDbMigration2To3(2, 3);
        EventDbMigration3To4 MIGRATION_3_4 = new EventDbMigration3To4(3, 4);
        // A database file at version 1, 2 or 3 is upgraded by running the migrations below in
        // order, e.g. version 2 runs only 2 to 3 and 3 to 4.
        RoomDatabase.Builder<UserDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class, "event-db-4");
        builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
        userDatabase = builder.build();
    }

    public static final class EventDbMigration1To2 extends Migration {

        public EventDbMigration1To2(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // SQLite adds the column with NULL for existing rows; unlike the CREATE TABLE IF NOT
            // EXISTS statements, ADD COLUMN fails if the column already exists.
            database.execSQL("ALTER TABLE events ADD COLUMN timestamps TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`clientElementId` TEXT NOT NULL, `widgetData` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`clientElementId`))");
        }
    }

    public static final class EventDbMigration2To3 extends Migration {

        public EventDbMigration2To3(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `init_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initData` TEXT)");
        }
    }

    public static final class EventDbMigration3To4 extends Migration {

        public EventDbMigration3To4(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `storyview` (`storyId` TEXT NOT NULL PRIMARY KEY, `last_viewed_slide_index` INTEGER, `lastUpdated` INTEGER)");
            // Existing event rows get NULL for properties.
            database.execSQL("ALTER TABLE events ADD COLUMN properties TEXT");
        }
    }
}
