/*
 * Builds the app's object graph by hand. Each provider field is created with a slot number, and
 * SwitchingProvider.get turns that number into one object, pulling what it needs from the
 * component's other providers. A request for apiRepository, for example, runs case 6, which needs
 * the API service (7), Retrofit (8), the converter factory (9) and the OkHttp client (10); that
 * client's token interceptor (11) in turn needs preferences, the converter and the application.
 * inject then gives MainApplication a Hilt worker factory built from the four worker-factory
 * providers, plus the Mixpanel client, the analytics sink and the lifecycle observer. Every
 * Context in the graph comes from the ContextHolder passed to the constructor.
 */
package app.di;

import app.ads.AnalyticsSink;
import app.ads.FirebaseAnalyticsSink;
import app.ads.TimepassApiService;

import app.analytics.MixpanelModule;

import app.context.ContextHolder;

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
import android.content.pm.ApplicationInfo;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.danikula.videocache.HttpProxyCacheServer;

import okhttp3.OkHttpClient;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.moengage.core.analytics.MoEAnalyticsHelper;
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


import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;


import io.realm.kotlin.Realm;
import io.realm.kotlin.RealmConfiguration;
import kotlin.collections.SetsKt;
import kotlin.jvm.JvmClassMappingKt;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;
import app.json.AdapterFactory;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor;
import com.syvalix.timepass.network.ApiConfig;

/**
 * Overrides getDisableFragmentGetContextFix, inject and retainedComponentBuilder from
 * FragmentComponentBase. Its only state is the final provider fields, each set once in the
 * constructor.
 */
public final class AppComponent extends FragmentComponentBase {

    /**
     * Self-reference handed to every SwitchingProvider and to each ApplicationComponentHolder.
     */
    public final AppComponent component = this;
    /**
     * Supplies the Context read by cases 1, 3, 10, 12, 22 and 25, each after a null check.
     */
    public final ContextHolder appModule;
    public final Provider<SharedPrefsService> sharedPrefsService;
    public final Provider<MainApplication> application;
    public final Provider<MixpanelAPI> mixpanelApi;
    /**
     * Holds the WorkerAssistedFactory from case 0; the other three Object-typed worker fields hold
     * the factories from cases 4, 5 and 14.
     */
    public final Provider<Object> appInitializerWorkerFactory;
    public final Provider<Object> bulkApiCallsWorkerFactory;
    public final Provider<AdapterFactory> moshiConverterFactory;
    public final Provider<TimepassPreferences> timepassPreferences;
    /**
     * Holds the AccessTokenInterceptor that case 11 builds.
     */
    public final Provider<AccessTokenInterceptor> repository;
    public final Provider<OkHttpClient> okHttpClient;
    public final Provider<Retrofit> retrofit;
    public final Provider<TimepassApiService> timepassApi;
    public final Provider<TimepassRepository> apiRepository;
    public final Provider<Realm> realm;
    public final Provider<Object> bulkUploadFavouritePlayGameWorkerFactory;
    public final Provider<Object> contactsSyncWorkerFactory;
    public final Provider<FirebaseAnalytics> firebaseAnalytics;
    public final Provider<FirebaseCrashlytics> firebaseCrashlytics;
    public final Provider<MoEAnalyticsHelper> moEAnalyticsHelper;
    public final Provider<AnalyticsSink> analytics;
    public final Provider<AppLifecycleObserver> bootstrapService;
    public final Provider<GameStorage> realmStorage;
    public final Provider<SvgRepository> contentRepository;
    public final Provider<ResourceHelper> resourceHelper;
    public final Provider<HttpProxyCacheServer> videoCache;
    public final Provider<ExoPlayer> exoPlayer;
    public final Provider<PlayerControls> playerRepository;
    public final Provider<TokenSource> gameStats;
    public final Provider<CoroutineContext> configProvider;

    /**
     * Each number passed pairs a field with the switch case in SwitchingProvider.get that builds
     * its type: 1 builds SharedPrefsService, 3 returns the context as the application, 13 opens
     * the Realm, 27 gives the coroutine context.
     */
    public AppComponent(ContextHolder appModule) {
        this.appModule = appModule;
        this.sharedPrefsService = LazyGridExt.provider(this, 1);
        this.application = LazyGridExt.provider(this, 3);
        this.mixpanelApi = LazyGridExt.provider(this, 2);
        // The four worker factories are wrapped with SingleCheck.provider rather than LazyGridExt.provider;
        // the indices 0, 4, 5 and 14 still have to match their switch cases.
        this.appInitializerWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 0));
        this.bulkApiCallsWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 4));
        this.moshiConverterFactory = LazyGridExt.provider(this, 9);
        this.timepassPreferences = LazyGridExt.provider(this, 12);
        this.repository = LazyGridExt.provider(this, 11);
        this.okHttpClient = LazyGridExt.provider(this, 10);
        this.retrofit = LazyGridExt.provider(this, 8);
        this.timepassApi = LazyGridExt.provider(this, 7);
        this.apiRepository = LazyGridExt.provider(this, 6);
        this.realm = LazyGridExt.provider(this, 13);
        this.bulkUploadFavouritePlayGameWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 5));
        this.contactsSyncWorkerFactory = SingleCheck.provider(new SwitchingProvider<>(component, 14));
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

    /**
     * Contributes no entries; every call returns an empty immutable set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Sets the worker factory first, then mixpanelAPI, analytics and appLifecycleObserver. Calling
     * analytics.get() reaches cases 2, 16, 17 and 18. FirebaseCrashlytics.getInstance, and
     * FirebaseApp.getInstance unless ANALYTICS is already set, throw IllegalStateException if the
     * default Firebase app is not initialized, so that app must exist before inject runs.
     */
    @Override
    public void inject(MainApplication appContext) {
        Provider<Object> appInitializerWorkerFactory = this.appInitializerWorkerFactory;
        Provider<Object> bulkApiCallsWorkerFactory = this.bulkApiCallsWorkerFactory;
        Provider<Object> bulkUploadFavouritePlayGameWorkerFactory = this.bulkUploadFavouritePlayGameWorkerFactory;
        Provider<Object> contactsSyncWorkerFactory = this.contactsSyncWorkerFactory;
        // Guava's checkNotNull throws NullPointerException with the worker's class name as its
        // message if a provider field is null.
        Preconditions.checkNotNull(appInitializerWorkerFactory, "com.syvalix.timepass.app.workManager.AppInitializerWorker");
        Preconditions.checkNotNull(bulkApiCallsWorkerFactory, "com.syvalix.timepass.app.workManager.BulkApiCallsWorkManager");
        Preconditions.checkNotNull(bulkUploadFavouritePlayGameWorkerFactory, "com.syvalix.timepass.app.workManager.BulkUploadFavouritePlayGameWorker");
        Preconditions.checkNotNull(contactsSyncWorkerFactory, "com.syvalix.timepass.app.workManager.ContactsSyncWorker");
        // The map holds the 4 entries, each key followed by its value. A key has to be the exact
        // fully qualified worker class name, because a renamed worker class stops matching its
        // string.
        Map factories = ImmutableMap.of("com.syvalix.timepass.app.workManager.AppInitializerWorker", appInitializerWorkerFactory, "com.syvalix.timepass.app.workManager.BulkApiCallsWorkManager", bulkApiCallsWorkerFactory, "com.syvalix.timepass.app.workManager.BulkUploadFavouritePlayGameWorker", bulkUploadFavouritePlayGameWorkerFactory, "com.syvalix.timepass.app.workManager.ContactsSyncWorker", contactsSyncWorkerFactory);
        // Hilt's provideFactory turns the name-to-provider map into the WorkerFactory stored on
        // the application; a worker whose class name is not one of the four keys gets no factory
        // from this map.
        appContext.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories);
        appContext.mixpanelAPI = this.mixpanelApi.get();
        appContext.analytics = this.analytics.get();
        SharedPrefsService sharedPrefsService = this.sharedPrefsService.get();
        appContext.appLifecycleObserver = this.bootstrapService.get();
    }

    /**
     * Each call returns a new holder wrapping this same component, so all holders share the
     * objects this component provides.
     */
    @Override
    public ApplicationComponentHolder retainedComponentBuilder() {
        return new ApplicationComponentHolder(this.component);
    }

    /**
     * Maps an index to one recipe and keeps no value: each get runs the recipe again, so any
     * caching is up to the wrapper, such as SingleCheck for the four worker factories. It reads
     * the component's provider fields only when get runs.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final int index;

        public SwitchingProvider(AppComponent appComponent, int i) {
            this.component = appComponent;
            this.index = i;
        }

        @Override
        public T get() {
            // Indices 0 to 27 are handled; any other index throws AssertionError carrying that
            // index.
            switch (this.index) {
                case 0:
                    // The anonymous factory asks the component for SharedPrefsService and Mixpanel
                    // on each create call, so every worker gets whatever those providers return at
                    // that moment.
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters params) {
                            return new AppInitializerWorker(context, params, component.sharedPrefsService.get(), component.mixpanelApi.get());
                        }
                    };
                case 1:
                    // Checks the module's context for null before it is used; the same call comes
                    // before every use of appModule.context below.
                    Context context = this.component.appModule.context;
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    return (T) new SharedPrefsService(context);
                case 2:
                    // Mixpanel is built from the application provider, case 3.
                    return (T) MixpanelModule.provideMixpanel(this.component.application.get());
                case 3:
                    Context context2 = this.component.appModule.context;
                    dagger.internal.Preconditions.checkNotNullFromProvides(context2);
                    // The cast to T is unchecked; a caller expecting MainApplication, as the
                    // application field does, gets ClassCastException unless the holder's context
                    // really is the MainApplication.
                    return (T) context2;
                case 4:
                    // Needs nothing from the component; its workers receive only the context and
                    // parameters.
                    return (T) new BulkApiCallsWorkerFactory();
                case 5:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters params) {
                            // Each create pulls the API repository (case 6, which reaches the
                            // whole network stack), the Realm from case 13 and SharedPrefsService.
                            return new BulkUploadFavouritePlayGameWorker(context, params, component.apiRepository.get(), component.realm.get(), component.sharedPrefsService.get());
                        }
                    };
                case 6:
                    TimepassApiService timepassApiService = this.component.timepassApi.get();
                    // Kotlin's checkNotNullParameter throws if the value is null and names the
                    // quoted parameter; the same guard precedes every constructor call in the
                    // cases below.
                    Intrinsics.checkNotNullParameter(timepassApiService, "timepassAPI");
                    return (T) new TimepassRepository(timepassApiService);
                case 7:
                    Retrofit retrofit = this.component.retrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    // Retrofit builds a dynamic proxy implementing TimepassApiService from the
                    // interface's annotated methods.
                    Object create = retrofit.create(TimepassApiService.class);
                    Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                    return (T) create;
                case 8:
                    AdapterFactory newMoshiConverterFactory = this.component.moshiConverterFactory.get();
                    OkHttpClient okHttpClient = this.component.okHttpClient.get();
                    Intrinsics.checkNotNullParameter(newMoshiConverterFactory, "moshiConverterFactory");
                    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Retrofit's baseUrl throws IllegalArgumentException if the URL's path does
                    // not end in '/'.
                    builder.baseUrl(ApiConfig.getBaseUrl());
                    builder.client(okHttpClient);
                    // The only converter added, so every request and response body this Retrofit
                    // serializes goes through AdapterFactory.
                    builder.addConverterFactory(newMoshiConverterFactory);
                    return (T) builder.build();
                case 9:
                    Moshi.Builder builder2 = new Moshi.Builder();
                    // Moshi is built with no adapters added to the builder before AdapterFactory
                    // wraps it.
                    Moshi moshi = builder2.build();
                    return (T) new AdapterFactory(moshi);
                case 10:
                    AccessTokenInterceptor interceptor = this.component.repository.get();
                    // Checks the context before ChuckerInterceptor and getApplicationInfo below
                    // use it.
                    dagger.internal.Preconditions.checkNotNullFromProvides(this.component.appModule.context);
                    Intrinsics.checkNotNullParameter(interceptor, "interceptor");
                    OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                    // Interceptors run in the order they are added: the access-token interceptor
                    // first, then Chucker's (the no-op build: requests pass unchanged) and, in a
                    // debuggable build only, the OkHttp Profiler's, which logs each call (tokens
                    // and bodies too) to the device log for the IDE plugin.
                    builder3.addInterceptor(interceptor);
                    ChuckerInterceptor request = new ChuckerInterceptor(this.component.appModule.context);
                    builder3.addInterceptor(request);
                    // FLAG_DEBUGGABLE mirrors the manifest's debuggable setting, so a
                    // non-debuggable build leaves the profiler out.
                    if ((this.component.appModule.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        builder3.addInterceptor(new OkHttpProfilerInterceptor());
                    }
                    // Connect, read and write timeouts are all 30 seconds, against OkHttp's
                    // 10-second defaults. A connect, or a single read or write, that waits longer
                    // fails with a timeout.
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    builder3.readTimeout(30L, timeUnit);
                    builder3.writeTimeout(30L, timeUnit);
                    builder3.connectTimeout(30L, timeUnit);
                    return (T) builder3.build();
                case 11:
                    // The interceptor takes the client's inputs but not the client itself, so
                    // building it never calls back into case 10.
                    SharedPrefsService sharedPrefsService = this.component.sharedPrefsService.get();
                    AdapterFactory adapterFactory = this.component.moshiConverterFactory.get();
                    TimepassPreferences timepassPreferences = this.component.timepassPreferences.get();
                    MainApplication mainApplication = this.component.application.get();
                    Intrinsics.checkNotNullParameter(sharedPrefsService, "sharedPrefsService");
                    Intrinsics.checkNotNullParameter(adapterFactory, "moshiConverterFactory");
                    Intrinsics.checkNotNullParameter(timepassPreferences, "timepassPreferences");
                    Intrinsics.checkNotNullParameter(mainApplication, "application");
                    return (T) new AccessTokenInterceptor(sharedPrefsService, adapterFactory, timepassPreferences, mainApplication);
                case 12:
                    Context context3 = this.component.appModule.context;
                    dagger.internal.Preconditions.checkNotNullFromProvides(context3);
                    return (T) new TimepassPreferences(context3);
                case 13:
                    // Schema of the default Realm. A model class left out here cannot be stored.
                    Set allClasses = SetsKt.setOf(JvmClassMappingKt.getKotlinClass(GameObject.class), JvmClassMappingKt.getKotlinClass(GameUpdateObject.class), JvmClassMappingKt.getKotlinClass(ParentGameDataRealm.class), JvmClassMappingKt.getKotlinClass(FavoriteUpdateObject.class), JvmClassMappingKt.getKotlinClass(ExperimentRealm.class), JvmClassMappingKt.getKotlinClass(ExperimentProperties.class));
                    // The file is "default.realm" at schema version 7. Changing the schema set or
                    // the file name alters which Realm file is opened.
                    RealmConfiguration newRealmConfig = new RealmConfiguration.Builder(allClasses).name("default.realm").schemaVersion(7L).build();
                    // Realm.open creates the file or opens the existing one. A change to the
                    // schema set also needs a higher schema version here, or the stored file will
                    // not open.
                    return (T) Realm.Companion.open(newRealmConfig);
                case 14:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters params) {
                            // Same as case 5 but without the Realm: each create pulls the API
                            // repository and SharedPrefsService.
                            return new ContactsSyncWorker(context, params, component.apiRepository.get(), component.sharedPrefsService.get());
                        }
                    };
                case 15:
                    // The sink takes the four analytics clients from cases 2, 16, 17 and 18 plus
                    // the application from case 3.
                    MixpanelAPI mixpanelAPI = this.component.mixpanelApi.get();
                    FirebaseAnalytics firebaseAnalytics = this.component.firebaseAnalytics.get();
                    FirebaseCrashlytics firebaseCrashlytics = this.component.firebaseCrashlytics.get();
                    MoEAnalyticsHelper moEAnalyticsHelper = this.component.moEAnalyticsHelper.get();
                    MainApplication mainApplication2 = this.component.application.get();
                    Intrinsics.checkNotNullParameter(mixpanelAPI, "mixpanelAPI");
                    Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
                    Intrinsics.checkNotNullParameter(firebaseCrashlytics, "firebaseCrashlytics");
                    Intrinsics.checkNotNullParameter(moEAnalyticsHelper, "moEAnalyticsHelper");
                    Intrinsics.checkNotNullParameter(mainApplication2, "context");
                    return (T) new FirebaseAnalyticsSink(mixpanelAPI, firebaseAnalytics, firebaseCrashlytics, moEAnalyticsHelper, mainApplication2);
                case 16:
                    // Double-checked locking: the outer test skips the lock once ANALYTICS is set,
                    // and the inner test, under LOCK, stops two threads that both saw null from
                    // each creating an instance.
                    FirebaseAnalytics instance = AnalyticsKt.getANALYTICS();
                    if (AnalyticsKt.getANALYTICS() == null) {
                        synchronized (AnalyticsKt.getLOCK()) {
                            if (AnalyticsKt.getANALYTICS() == null) {
                                // Throws IllegalStateException if the default Firebase app has not
                                // been initialized.
                                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                                // The default Firebase app is read before the analytics instance
                                // is built from that app's context.
                                firebaseApp.getApplicationContext();
                                AnalyticsKt.setANALYTICS(FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext()));
                            }
                        }
                    }
                    FirebaseAnalytics analytics = AnalyticsKt.getANALYTICS();
                    // Passes the instance through a null check before it is returned.
                    Intrinsics.checkNotNull(analytics);
                    return (T) analytics;
                case 17:
                    // Also depends on the default Firebase app being initialized.
                    return (T) FirebaseCrashlytics.getInstance();
                case 18:
                    // Kotlin object singleton, so every call returns the same helper.
                    MoEAnalyticsHelper analyticsHelper = MoEAnalyticsHelper.INSTANCE;
                    dagger.internal.Preconditions.checkNotNullFromProvides(analyticsHelper);
                    return (T) analyticsHelper;
                case 19:
                    // No dependencies; a new observer is built whenever this case runs.
                    return (T) new AppLifecycleObserver();
                case 20:
                    // Building the repository pulls realmStorage (case 21, which opens the Realm
                    // through case 13) and the API service (case 7), so its first build sets up
                    // both storage and network.
                    MainApplication mainApplication3 = this.component.application.get();
                    GameStorage gameStorage = this.component.realmStorage.get();
                    TimepassApiService timepassApiService2 = this.component.timepassApi.get();
                    SharedPrefsService sharedPrefsService2 = this.component.sharedPrefsService.get();
                    TimepassPreferences timepassPreferences2 = this.component.timepassPreferences.get();
                    MixpanelAPI mixpanelAPI2 = this.component.mixpanelApi.get();
                    Intrinsics.checkNotNullParameter(mainApplication3, "application");
                    Intrinsics.checkNotNullParameter(gameStorage, "realmStorage");
                    Intrinsics.checkNotNullParameter(timepassApiService2, "api");
                    Intrinsics.checkNotNullParameter(sharedPrefsService2, "sharedPrefsService");
                    Intrinsics.checkNotNullParameter(timepassPreferences2, "dataStore");
                    Intrinsics.checkNotNullParameter(mixpanelAPI2, "mixpanelAPI");
                    return (T) new SvgRepositoryImpl(mainApplication3, gameStorage, timepassApiService2, sharedPrefsService2, timepassPreferences2, mixpanelAPI2);
                case 21:
                    Realm realm = this.component.realm.get();
                    Intrinsics.checkNotNullParameter(realm, "realm");
                    return (T) new RealmGameStorage(realm);
                case 22:
                    Context context4 = this.component.appModule.context;
                    dagger.internal.Preconditions.checkNotNullFromProvides(context4);
                    // Built with no arguments; nothing from the context is passed to it.
                    DefaultImpl impl = new DefaultImpl();
                    context4.getResources();
                    return (T) impl;
                case 23:
                    // The files directory is internal app storage, which Android does not trim as
                    // cache, so cached videos stay until the app's data is cleared.
                    Context cacheContext = (MainApplication) this.component.application.get();
                    Intrinsics.checkNotNullParameter(cacheContext, "application");
                    // The cache directory is the app's files directory, not the builder's default
                    // (video-cache in the external or internal cache directory).
                    return (T) new HttpProxyCacheServer.Builder(cacheContext).cacheDirectory(cacheContext.getFilesDir()).build();
                case 24:
                    // Wraps the player built by case 25.
                    ExoPlayer exoPlayer = this.component.exoPlayer.get();
                    Intrinsics.checkNotNullParameter(exoPlayer, "exoPlayer");
                    return (T) new ExoPlayerControls(exoPlayer);
                case 25:
                    Context context5 = this.component.appModule.context;
                    dagger.internal.Preconditions.checkNotNullFromProvides(context5);
                    // ExoPlayer is tied to one application thread, taken at build time from the
                    // building thread's Looper or else the main Looper, so the thread running this
                    // case decides where the player must be used.
                    return (T) new ExoPlayer.Builder(context5).build();
                case 26:
                    // No dependencies.
                    return (T) new FirebaseTokenSource();
                case 27:
                    // The empty context adds no dispatcher or job, so code given it runs with
                    // whatever the surrounding scope or caller supplies.
                    return (T) EmptyCoroutineContext.INSTANCE;
                default:
                    throw new AssertionError(this.index);
            }
        }
    }

    /**
     * Factory for BulkApiCallsWorkManager, registered in inject under that worker's class name; it
     * takes nothing from the component.
     */
    public static final class BulkApiCallsWorkerFactory implements WorkerAssistedFactory {
        @Override // WorkerAssistedFactory
        public ListenableWorker create(Context context, WorkerParameters params) {
            return new BulkApiCallsWorkManager(context, params);
        }
    }
}
