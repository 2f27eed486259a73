/*
 * Stores Mixpanel's anonymous id under the anonymous_user_id preference when that key is missing
 * or empty, and reports success on every run.
 */
package com.syvalix.timepass.app.workManager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.preferences.SharedPrefsService
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * First-run set-up of the analytics identity: the API client sends "anonymous_user_id" with every
 * request (AccessTokenInterceptor), and sign-in and logout store Mixpanel's anonymous id there;
 * before either has happened this stores it, so a new install is not sent with an empty id.
 */
class AppInitializerWorker(
    context: Context,
    params: WorkerParameters,
    private val sharedPrefsService: SharedPrefsService,
    private val mixpanelAPI: MixpanelAPI
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val prefs = sharedPrefsService.getPreferences()
        // isNullOrEmpty covers both a key never written and one written empty. An id already
        // present is kept, so later runs change nothing.
        if (prefs.getString("anonymous_user_id", "").isNullOrEmpty()) {
            // apply writes to disk asynchronously, and the worker returns without waiting for it.
            prefs.edit().putString("anonymous_user_id", mixpanelAPI.anonymousId).apply()
        }
        return Result.success()
    }
}
