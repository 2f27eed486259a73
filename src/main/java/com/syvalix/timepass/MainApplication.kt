/*
 * Application class that registers the injected lifecycle observer on the process lifecycle at
 * start. It also gives WorkManager a configuration built around the injected worker factory.
 * Reading any of these lateinit fields before injection throws
 * UninitializedPropertyAccessException, so the registration comes after super.onCreate.
 */
package com.syvalix.timepass

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.ads.AnalyticsSink
import app.di.HiltBaseApplication
import app.lifecycle.AppLifecycleObserver
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * The app's Application. HiltBaseApplication builds the app component and fills these fields
 * before onCreate's own work; WorkManager asks this class for its configuration, so the named
 * workers are built with their dependencies by the injected worker factory.
 */
class MainApplication : HiltBaseApplication(), Configuration.Provider {

    lateinit var workerFactory: HiltWorkerFactory

    lateinit var mixpanelAPI: MixpanelAPI

    lateinit var analytics: AnalyticsSink

    lateinit var appLifecycleObserver: AppLifecycleObserver

    override fun onCreate() {
        super.onCreate()
        // The graph builds the observer but nothing else registers it: navigation waits for the
        // foreground that it reports (NavigationProviderImpl), from the whole process's lifecycle.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    /**
     * Built anew on each read from workerFactory, so WorkManager must not ask for it before
     * injection has filled that field.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
