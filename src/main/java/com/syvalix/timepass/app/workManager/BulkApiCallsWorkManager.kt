/*
 * A worker whose doWork returns success at once, with no other effect, so a run of it never fails
 * or retries.
 */
package com.syvalix.timepass.app.workManager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Registered in the app graph's worker map (AppComponent) with no dependencies, and enqueued
 * nowhere in the app: its factory hands it no service to call, so it has nothing to send and
 * completes at once. The bulk uploads themselves run in BulkUploadFavouritePlayGameWorker.
 */
class BulkApiCallsWorkManager(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = Result.success()
}
