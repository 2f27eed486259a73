/*
 * Reads the device's contacts, sends them in one request with the stored access token, and maps
 * the HTTP outcome to success or failure. schedule enqueues the worker as unique work, so repeated
 * calls collapse to the latest one.
 */
package com.syvalix.timepass.app.workManager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.events.loadContacts
import app.preferences.SharedPrefsService
import com.syvalix.timepass.api.models.ContactsData
import repository.ContactsSyncer
import repository.TimepassRepository

/**
 * Uploads the phone's contacts to the user's profile (ContactsSyncer, "update-contacts"), so the
 * server can tell which contacts are on Timepass.
 */
class ContactsSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: TimepassRepository,
    private val sharedPrefsService: SharedPrefsService
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val contacts = loadContacts(applicationContext)
        val response = ContactsSyncer(repository, sharedPrefsService.getAccessToken(), ContactsData(contacts)).fetch()
        // A non-2xx response ends in failure rather than retry, so a failed sync waits for the
        // next schedule call. An exception from loading or sending escapes doWork, which
        // WorkManager also counts as failure.
        return if (response.isSuccessful) Result.success() else Result.failure()
    }

    companion object {
        /** The name the sync runs under: one at a time, a new one replacing any still waiting. */
        const val NAME = "CONTACTS_SYNC"

        /** Syncs the contacts once the user has let the app read them (the invite screen). */
        fun schedule(context: Context) {
            // REPLACE cancels any sync still pending or running under NAME and enqueues a fresh
            // one with no constraints.
            WorkManager.getInstance(context).enqueueUniqueWork(NAME, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(ContactsSyncWorker::class.java))
        }
    }
}
