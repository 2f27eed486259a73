package app.di;

import a0.s_2;

import app.ads.AnalyticsSink;
import app.ads.FirebaseAnalyticsSink;
import app.ads.TimepassApiService;

import app.analytics.MixpanelModule;

import app.auth.AccessTokenInterceptor;

import app.lifecycle.AppLifecycleObserver;

import app.player.ExoPlayerControls;
import app.player.PlayerControls;

import app.preferences.SharedPrefsService;
import app.preferences.TimepassPreferences;

import app.push.FirebaseTokenSource;
import app.push.TokenSource;

import fileutils.DefaultImpl;
import app.resources.ResourceHelper;

import app.storage3.GameStorage;
import app.storage3.RealmGameStorage;

import repository.TimepassRepository;

import svg.coroutines.SvgRepository;
import svg.coroutines.SvgRepositoryImpl;

import android.content.Context;
import android.os.Environment;

import androidx.work.WorkerParameters;

import app.friends.search.m0_2;

import c20.x_2;

import com.google.android.gms.internal.play_billing.a2_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvalix.timepass.MainApplication;
import com.syvalix.timepass.app.workManager.AppInitializerWorker;
import com.syvalix.timepass.app.workManager.BulkApiCallsWorkManager;
import com.syvalix.timepass.app.workManager.BulkUploadFavouritePlayGameWorker;
import com.syvalix.timepass.app.workManager.ContactsSyncWorker;
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentProperties;
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentRealm;
import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject;
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject;
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject;
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm;

import iy.z_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import uy.e0_2;

import qx.j1_2;
import qx.n1_2;

import ri.o0_2;
import ri.p0_2;
import ri.v_2;

import zv.y_2;

/**
 * Application-wide dependency graph. Each binding is a provider keyed by an integer index that
 * SwitchingProvider.get maps to the construction code, so a field's index and its switch case must
 * stay in step.
 */
public final class AppComponent extends FragmentComponentBase {

    public final AppComponent component = this;
    public final hx.a_2 appModule;
    public final kx.b_2<SharedPrefsService> sharedPrefsService;
    public final kx.b_2<MainApplication> application;
    public final kx.b_2<mn.f_2> mixpanelApi;
    public final kx.b_2<Object> appInitializerWorkerFactory;
    public final kx.b_2<Object> bulkApiCallsWorkerFactory;
    public final kx.b_2<c30.a_2> moshiConverterFactory;
    public final kx.b_2<TimepassPreferences> timepassPreferences;
    public final kx.b_2<AccessTokenInterceptor> repository;
    public final kx.b_2<x_2> okHttpClient;
    public final kx.b_2<a30.n0_2> retrofit;
    public final kx.b_2<TimepassApiService> timepassApi;
    public final kx.b_2<TimepassRepository> apiRepository;
    public final kx.b_2<ox.d_2> realm;
    public final kx.b_2<Object> bulkUploadFavouritePlayGameWorkerFactory;
    public final kx.b_2<Object> contactsSyncWorkerFactory;
    public final kx.b_2<FirebaseAnalytics> firebaseAnalytics;
    public final kx.b_2<fj.f_2> firebaseCrashlytics;
    public final kx.b_2<pn.b_2> moEAnalyticsHelper;
    public final kx.b_2<AnalyticsSink> analytics;
    public final kx.b_2<AppLifecycleObserver> bootstrapService;
    public final kx.b_2<GameStorage> realmStorage;
    public final kx.b_2<SvgRepository> contentRepository;
    public final kx.b_2<ResourceHelper> resourceHelper;
    public final kx.b_2<ad.f_2> videoCache;
    public final kx.b_2<s6.l_2> exoPlayer;
    public final kx.b_2<PlayerControls> playerRepository;
    public final kx.b_2<TokenSource> gameStats;
    public final kx.b_2<ly.f_2> configProvider;

    /**
     * Provider order here does not fix construction order: nothing is built until get is called,
     * and a dependency is pulled through its own provider at that moment. Reusing an index makes
     * two fields build the same object.
     */
    public AppComponent(hx.a_2 appModule) {
        this.appModule = appModule;
        this.sharedPrefsService = LazyGridExt.provider(this, 1);
        this.application = LazyGridExt.provider(this, 3);
        this.mixpanelApi = LazyGridExt.provider(this, 2);
        // The four worker factories are wrapped with kx.d_2.a rather than LazyGridExt.provider;
        // the indices 0, 4, 5 and 14 still have to match their switch cases.
        this.appInitializerWorkerFactory = kx.d_2.a(new SwitchingProvider<>(component, 0));
        this.bulkApiCallsWorkerFactory = kx.d_2.a(new SwitchingProvider<>(component, 4));
        this.moshiConverterFactory = LazyGridExt.provider(this, 9);
        this.timepassPreferences = LazyGridExt.provider(this, 12);
        this.repository = LazyGridExt.provider(this, 11);
        this.okHttpClient = LazyGridExt.provider(this, 10);
        this.retrofit = LazyGridExt.provider(this, 8);
        this.timepassApi = LazyGridExt.provider(this, 7);
        this.apiRepository = LazyGridExt.provider(this, 6);
        this.realm = LazyGridExt.provider(this, 13);
        this.bulkUploadFavouritePlayGameWorkerFactory = kx.d_2.a(new SwitchingProvider<>(component, 5));
        this.contactsSyncWorkerFactory = kx.d_2.a(new SwitchingProvider<>(component, 14));
        this.firebaseAnalytics = LazyGridExt.provider(this, 16);
        this.firebaseCrashlytics = LazyGridExt.provider(this, 17);
        this.moEAnalyticsHelper = LazyGridExt.provider(this, 18);
        this.analytics = LazyGridExt.provider(this, 15);
        this.bootstrapService = LazyGridExt.provider(this, 19);
        this.realmStorage = LazyGridExt.provider(this, 21);
        this.contentRepository = LazyGridExt.provider(this, 20);
        this.resourceHelper = LazyGridExt.provider(this, 22);
        this.videoCache = LazyGridExt.provider(this, 23);
        this.exoPlayer = LazyGridExt.provider(this, 25);
        this.playerRepository = LazyGridExt.provider(this, 24);
        this.gameStats = LazyGridExt.provider(this, 26);
        this.configProvider = LazyGridExt.provider(this, 27);
    }

    @Override
    public p0_2 getScope() {
        int ignored = v_2.c;
        return p0_2.j;
    }

    /**
     * Fills the application's fields. The worker factory map has to be set before WorkManager asks
     * for a worker factory, or the named workers cannot be built with their dependencies.
     */
    @Override
    public void inject(MainApplication appContext) {
        kx.b_2<Object> appInitializerWorkerFactory = this.appInitializerWorkerFactory;
        kx.b_2<Object> bulkApiCallsWorkerFactory = this.bulkApiCallsWorkerFactory;
        kx.b_2<Object> bulkUploadFavouritePlayGameWorkerFactory = this.bulkUploadFavouritePlayGameWorkerFactory;
        kx.b_2<Object> contactsSyncWorkerFactory = this.contactsSyncWorkerFactory;
        // Each worker class name is paired with its factory; the same four name/factory pairs are
        // passed to the map below, so adding a worker means changing both places.
        com.google.android.gms.internal.vision.p0_2.g("com.syvalix.timepass.app.workManager.AppInitializerWorker", appInitializerWorkerFactory);
        com.google.android.gms.internal.vision.p0_2.g("com.syvalix.timepass.app.workManager.BulkApiCallsWorkManager", bulkApiCallsWorkerFactory);
        com.google.android.gms.internal.vision.p0_2.g("com.syvalix.timepass.app.workManager.BulkUploadFavouritePlayGameWorker", bulkUploadFavouritePlayGameWorkerFactory);
        com.google.android.gms.internal.vision.p0_2.g("com.syvalix.timepass.app.workManager.ContactsSyncWorker", contactsSyncWorkerFactory);
        // The 4 is the number of entries and the array alternates key, value, so it holds 8
        // elements. A key has to be the exact fully qualified worker class name, because a renamed
        // worker class stops matching its string.
        o0_2 factories = o0_2.h(4, new Object[]{"com.syvalix.timepass.app.workManager.AppInitializerWorker", appInitializerWorkerFactory, "com.syvalix.timepass.app.workManager.BulkApiCallsWorkManager", bulkApiCallsWorkerFactory, "com.syvalix.timepass.app.workManager.BulkUploadFavouritePlayGameWorker", bulkUploadFavouritePlayGameWorkerFactory, "com.syvalix.timepass.app.workManager.ContactsSyncWorker", contactsSyncWorkerFactory}, (Object) null);
        appContext.workerFactory = new z5.a_2(factories);
        appContext.mixpanelAPI = this.mixpanelApi.get();
        appContext.analytics = this.analytics.get();
        // The preferences service is built eagerly here, though the result is not assigned to any
        // field.
        SharedPrefsService sharedPrefsService = this.sharedPrefsService.get();
        appContext.appLifecycleObserver = this.bootstrapService.get();
    }

    @Override
    public ApplicationComponentHolder newSubcomponentBuilder() {
        return new ApplicationComponentHolder(this.component);
    }

    /**
     * Builds the binding for one index on every get call. A binding that should be shared relies
     * on the provider wrapping it, not on this class.
     */
    public static final class SwitchingProvider<T> implements kx.b_2<T> {
        public final AppComponent component;
        public final int index;

        public SwitchingProvider(AppComponent appComponent, int i) {
            this.component = appComponent;
            this.index = i;
        }

        @Override
        public T get() {
            switch (this.index) {
                case 0:
                    // Each worker factory reads its dependencies when the worker is created, not
                    // when the factory is built, so every worker gets whatever its providers
                    // return at that point.
                    return (T) new z5.b_2() {
                        @Override
                        public final androidx.work.c_2 a(Context context, WorkerParameters params) {
                            return new AppInitializerWorker(context, params, component.sharedPrefsService.get(), component.mixpanelApi.get());
                        }
                    };
                case 1:
                    // Calls p0_2.l on the module's context before it is used; the same call comes
                    // before every use of appModule.a below.
                    Context context = this.component.appModule.a;
                    com.google.android.gms.internal.vision.p0_2.l(context);
                    return (T) new SharedPrefsService(context);
                case 2:
                    // Mixpanel depends on the application binding (index 3), which hands back the
                    // same module context.
                    return (T) MixpanelModule.provideMixpanel(this.component.application.get());
                case 3:
                    Context context2 = this.component.appModule.a;
                    com.google.android.gms.internal.vision.p0_2.l(context2);
                    // Index 3 returns the module's context cast to MainApplication by the field's
                    // type, so the context in the module has to be the application instance.
                    return (T) context2;
                case 4:
                    return (T) new BulkApiCallsWorkerFactory();
                case 5:
                    return (T) new z5.b_2() {
                        @Override
                        public final androidx.work.c_2 a(Context context, WorkerParameters params) {
                            return new BulkUploadFavouritePlayGameWorker(context, params, component.apiRepository.get(), component.realm.get(), component.sharedPrefsService.get());
                        }
                    };
                case 6:
                    TimepassApiService timepassApiService = this.component.timepassApi.get();
                    uy.l_2.f(timepassApiService, "timepassAPI");
                    return (T) new TimepassRepository(timepassApiService);
                case 7:
                    a30.n0_2 retrofit = this.component.retrofit.get();
                    uy.l_2.f(retrofit, "retrofit");
                    // Retrofit builds the API interface from TimepassApiService's annotated
                    // methods; the interface has to stay an interface for this call to work.
                    Object create = retrofit.b(TimepassApiService.class);
                    uy.l_2.e(create, "create(...)");
                    return (T) create;
                case 8:
                    c30.a_2 newMoshiConverterFactory = this.component.moshiConverterFactory.get();
                    x_2 okHttpClient = this.component.okHttpClient.get();
                    uy.l_2.f(newMoshiConverterFactory, "moshiConverterFactory");
                    uy.l_2.f(okHttpClient, "okHttpClient");
                    a30.n0_2.b_2 builder = new a30.n0_2.b_2();
                    // Base URL given to Retrofit. It ends with a slash so that relative endpoint
                    // paths resolve beneath it.
                    builder.b(com.syvalix.timepass.network.ApiConfig.getBaseUrl());
                    builder.b = okHttpClient;
                    builder.a(newMoshiConverterFactory);
                    return (T) builder.c();
                case 9:
                    y_2.a_2 builder2 = new y_2.a_2();
                    y_2 moshi = new y_2(builder2);
                    return (T) new c30.a_2(moshi);
                case 10:
                    AccessTokenInterceptor interceptor = this.component.repository.get();
                    com.google.android.gms.internal.vision.p0_2.l(this.component.appModule.a);
                    uy.l_2.f(interceptor, "interceptor");
                    x_2.a_2 builder3 = new x_2.a_2();
                    // Interceptors run in the order they are added: the access-token interceptor
                    // first, then zc.b_2, then kn.a_2.
                    builder3.c.add(interceptor);
                    zc.b_2 request = new zc.b_2();
                    builder3.c.add(request);
                    builder3.c.add(new kn.a_2());
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Sets three 30-second timeouts on the OkHttp builder.
                    builder3.b(30L, timeUnit);
                    builder3.c(30L, timeUnit);
                    builder3.a(30L, timeUnit);
                    return (T) new x_2(builder3);
                // The token interceptor needs the Moshi factory, both preference stores and the
                // application, so building the HTTP client (index 10) pulls in indices 9, 1, 12
                // and 3.
                case 11:
                    SharedPrefsService sharedPrefsService = this.component.sharedPrefsService.get();
                    c30.a_2 adapterFactory = this.component.moshiConverterFactory.get();
                    TimepassPreferences timepassPreferences = this.component.timepassPreferences.get();
                    MainApplication mainApplication = this.component.application.get();
                    uy.l_2.f(sharedPrefsService, "sharedPrefsService");
                    uy.l_2.f(adapterFactory, "moshiConverterFactory");
                    uy.l_2.f(timepassPreferences, "timepassPreferences");
                    uy.l_2.f(mainApplication, "application");
                    return (T) new AccessTokenInterceptor(sharedPrefsService, adapterFactory, timepassPreferences, mainApplication);
                case 12:
                    Context context3 = this.component.appModule.a;
                    com.google.android.gms.internal.vision.p0_2.l(context3);
                    return (T) new TimepassPreferences(context3);
                case 13:
                    // Schema of the default Realm. A model class left out here cannot be stored,
                    // and a class that was not processed by the Realm compiler plugin is rejected
                    // by the loop below when the configuration is built.
                    Set allClasses = e.f_2.v(new bz.c_2[]{e0_2.a.b(GameObject.class), e0_2.a.b(GameUpdateObject.class), e0_2.a.b(ParentGameDataRealm.class), e0_2.a.b(FavoriteUpdateObject.class), e0_2.a.b(ExperimentRealm.class), e0_2.a.b(ExperimentProperties.class)});
                    for (bz.c_2 kClass : (Set<bz.c_2>) allClasses) {
                        if (b00.y_2.I(kClass) == null) {
                            throw new IllegalArgumentException("Only subclasses of RealmObject and EmbeddedRealmObject are allowed in the schema. Found: " + kClass.e() + ". If " + kClass.e() + " is a valid subclass: This class has not been modified by the Realm Compiler Plugin. Has the Realm Gradle Plugin been applied to the project with this model class?");
                        }
                    }
                    z_2 emptyListHolder = z_2.a;
                    String directory = ux.e_2.a();
                    ArrayList arrayList = new ArrayList();
                    // The list starts with ux.b_2(8), followed by the entries of z_2.a.
                    arrayList.add(new ux.b_2(8));
                    arrayList.addAll(emptyListHolder);
                    xx.a_2 fileName = new xx.a_2(1, "default.realm");
                    xx.a_2 otherFileName = new xx.a_2(1, "default.realm");
                    // The file is "default.realm" in the directory from ux.e_2.a();
                    // Long.MAX_VALUE, 7L and 5 are passed through exactly as given. Changing the
                    // schema set or the file name alters which Realm file is opened.
                    j1_2 newRealmConfig = new j1_2(directory, "default.realm", allClasses, new ox.b_2(5, arrayList), Long.MAX_VALUE, fileName, otherFileName, 7L, 5);
                    return (T) new n1_2(newRealmConfig);
                case 14:
                    return (T) new z5.b_2() {
                        @Override
                        public final androidx.work.c_2 a(Context context, WorkerParameters params) {
                            return new ContactsSyncWorker(context, params, component.apiRepository.get(), component.sharedPrefsService.get());
                        }
                    };
                case 15:
                    mn.f_2 mixpanelAPI = this.component.mixpanelApi.get();
                    FirebaseAnalytics firebaseAnalytics = this.component.firebaseAnalytics.get();
                    fj.f_2 firebaseCrashlytics = this.component.firebaseCrashlytics.get();
                    pn.b_2 moEAnalyticsHelper = this.component.moEAnalyticsHelper.get();
                    MainApplication mainApplication2 = this.component.application.get();
                    uy.l_2.f(mixpanelAPI, "mixpanelAPI");
                    uy.l_2.f(firebaseAnalytics, "firebaseAnalytics");
                    uy.l_2.f(firebaseCrashlytics, "firebaseCrashlytics");
                    uy.l_2.f(moEAnalyticsHelper, "moEAnalyticsHelper");
                    uy.l_2.f(mainApplication2, "context");
                    return (T) new FirebaseAnalyticsSink(mixpanelAPI, firebaseAnalytics, firebaseCrashlytics, moEAnalyticsHelper, mainApplication2);
                case 16:
                    // Double-checked lazy set-up: the lock is taken only when the shared instance
                    // is unset, and the value is checked again inside the lock so two threads
                    // cannot both create it.
                    FirebaseAnalytics instance = bj.a_2.a;
                    if (bj.a_2.a == null) {
                        synchronized (bj.a_2.b) {
                            if (bj.a_2.a == null) {
                                vi.e_2 firebaseApp = vi.e_2.c();
                                // The default Firebase app is read before the analytics instance
                                // is built from that app's field a.
                                firebaseApp.a();
                                bj.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                            }
                        }
                    }
                    FirebaseAnalytics analytics = bj.a_2.a;
                    // Passes the instance through uy.l_2.c before it is returned.
                    uy.l_2.c(analytics);
                    return (T) analytics;
                case 17:
                    return (T) a2_2.E();
                case 18:
                    pn.b_2 analyticsHelper = pn.b_2.a_5;
                    com.google.android.gms.internal.vision.p0_2.l(analyticsHelper);
                    return (T) analyticsHelper;
                case 19:
                    return (T) new AppLifecycleObserver();
                case 20:
                    MainApplication mainApplication3 = this.component.application.get();
                    GameStorage gameStorage = this.component.realmStorage.get();
                    TimepassApiService timepassApiService2 = this.component.timepassApi.get();
                    SharedPrefsService sharedPrefsService2 = this.component.sharedPrefsService.get();
                    TimepassPreferences timepassPreferences2 = this.component.timepassPreferences.get();
                    mn.f_2 mixpanelAPI2 = this.component.mixpanelApi.get();
                    uy.l_2.f(mainApplication3, "application");
                    uy.l_2.f(gameStorage, "realmStorage");
                    uy.l_2.f(timepassApiService2, "api");
                    uy.l_2.f(sharedPrefsService2, "sharedPrefsService");
                    uy.l_2.f(timepassPreferences2, "dataStore");
                    uy.l_2.f(mixpanelAPI2, "mixpanelAPI");
                    return (T) new SvgRepositoryImpl(mainApplication3, gameStorage, timepassApiService2, sharedPrefsService2, timepassPreferences2, mixpanelAPI2);
                case 21:
                    ox.d_2 realm = this.component.realm.get();
                    uy.l_2.f(realm, "realm");
                    return (T) new RealmGameStorage(realm);
                case 22:
                    Context context4 = this.component.appModule.a;
                    com.google.android.gms.internal.vision.p0_2.l(context4);
                    DefaultImpl impl = new DefaultImpl();
                    // The context's resources are fetched but the result is not used; DefaultImpl
                    // is built without them.
                    context4.getResources();
                    return (T) impl;
                case 23:
                    Context cacheContext = (MainApplication) this.component.application.get();
                    uy.l_2.f(cacheContext, "application");
                    File cacheDir = null;
                    dd.a_2 db = new dd.a_2(cacheContext, "AndroidVideoCache.db", null, 1);
                    w20.b_2 logger = ad.o_2.a;
                    String storageState = "";
                    // An exception here is taken to mean that external storage is absent, which
                    // leaves the state empty and not mounted.
                    try {
                        storageState = Environment.getExternalStorageState();
                    } catch (NullPointerException ignored) {
                        // treated as no external storage
                    }
                    boolean mounted = "mounted".equals(storageState);
                    w20.b_2 cacheLogger = ad.o_2.a;
                    // Uses Android/data/<package>/cache on external storage when it is mounted and
                    // the directory exists or can be made; after that it falls back to the
                    // internal cache directory, and then to a fixed /data/data path.
                    if (mounted) {
                        File externalDataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
                        File externalCacheDir = new File(new File(externalDataDir, cacheContext.getPackageName()), "cache");
                        if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
                            cacheLogger.e("Unable to create external cache directory");
                        } else {
                            cacheDir = externalCacheDir;
                        }
                    }
                    if (cacheDir == null) {
                        cacheDir = cacheContext.getCacheDir();
                    }
                    if (cacheDir == null) {
                        String fallbackPath = "/data/data/" + cacheContext.getPackageName() + "/cache/";
                        // The logged path ends in a literal "%s", since plain concatenation is
                        // used here and no format is applied.
                        cacheLogger.e("Can't define system cache directory! '" + fallbackPath + "%s' will be used.");
                        cacheDir = new File(fallbackPath);
                    }
                    // This video-cache File is never assigned, and the config below is built on
                    // getFilesDir(), so the directory picked above does not reach the cache.
                    new File(cacheDir, "video-cache");
                    bd.e_2 diskUsage = new bd.e_2();
                    m0_2 fileNameGenerator = new m0_2(0, 0);
                    s_2 headerInjector = new s_2(0);
                    File filesDir = cacheContext.getFilesDir();
                    Objects.requireNonNull(filesDir);
                    // The cache config is made from the files directory, the name generator, disk
                    // usage, the "AndroidVideoCache.db" database at version 1, and the header
                    // injector.
                    ad.c_2 config = new ad.c_2(filesDir, fileNameGenerator, diskUsage, db, headerInjector);
                    return (T) new ad.f_2(config);
                case 24:
                    s6.l_2 exoPlayer = this.component.exoPlayer.get();
                    uy.l_2.f(exoPlayer, "exoPlayer");
                    return (T) new ExoPlayerControls(exoPlayer);
                case 25:
                    Context context5 = this.component.appModule.a;
                    com.google.android.gms.internal.vision.p0_2.l(context5);
                    // Builds an ExoPlayer from the module context; index 24 wraps it in
                    // ExoPlayerControls.
                    return (T) new s6.l_2.b_2(context5).a();
                case 26:
                    return (T) new FirebaseTokenSource();
                case 27:
                    return (T) ly.h_2.a;
                default:
                    // Reaching this means an index is used in a constructor but has no case here.
                    throw new AssertionError(this.index);
            }
        }
    }

    public static final class BulkApiCallsWorkerFactory implements z5.b_2 {
        @Override // z5.b_2
        public androidx.work.c_2 a(Context context, WorkerParameters params) {
            return new BulkApiCallsWorkManager(context, params);
        }
    }
}
