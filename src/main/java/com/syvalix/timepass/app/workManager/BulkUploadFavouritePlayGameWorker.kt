/*
 * Reads pending rows from Realm, posts them in two batch requests and writes back what the server
 * accepted. Favourites go first: each confirmed uuid is matched to its pending row, which is
 * rewritten as synced. Plays go second and are handed to RealmGameStorage. A null response body in
 * either step ends the run with failure, which WorkManager does not retry.
 */
package com.syvalix.timepass.app.workManager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.preferences.SharedPrefsService
import app.storage3.RealmGameStorage
import com.syvalix.timepass.api.responses.bulkFavorite.request.BulkFavoriteRequest
import com.syvalix.timepass.api.responses.bulkFavorite.request.GameFavorite
import com.syvalix.timepass.api.responses.bulkPlayGame.request.BulkPlayGameApiRequest
import com.syvalix.timepass.api.responses.bulkPlayGame.request.GameUpdate
import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import repository.TimepassRepository

/**
 * Sends what was changed on this device while offline or signed out: favourite changes that the
 * server has not confirmed (FavoriteUpdateObject rows with isSynced false) and plays not yet
 * reported (GameUpdateObject rows with a count), through the two bulk-update endpoints. Enqueued
 * when a network comes up (NetworkChangeCallback) and after sign-in (AuthViewModel).
 */
class BulkUploadFavouritePlayGameWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: TimepassRepository,
    private val realm: Realm,
    private val sharedPrefsService: SharedPrefsService
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The bulk endpoints update the signed-in user's lists; a signed-out user's changes stay
        // pending until the upload that follows sign-in.
        if (!sharedPrefsService.isLoggedIn()) return Result.success()

        // $0 is bound to false, so only rows not yet synced are read.
        val favourites = realm.query(FavoriteUpdateObject::class, "isSynced == $0", false).find()
        if (favourites.isNotEmpty()) {
            // Every unsynced row goes into one request, each with the device's own lastUpdatedAt.
            val request = BulkFavoriteRequest(favourites.map { GameFavorite(it.uuid, it.isFavorite, it.lastUpdatedAt) })
            // A null body stops the run before any row changes, so every favourite stays pending
            // and the play upload is skipped.
            val confirmed = repository.api.bulkUpdateFavorites(request).body() ?: return Result.failure()
            // Keyed by uuid to find each confirmed game's row; if uuids repeat, associateBy keeps
            // the last row.
            val pending = favourites.associateBy { it.uuid }
            realm.write {
                // Only what the server confirmed is marked synced, with the server's time.
                confirmed.updatedGameUuids.forEach { update ->
                    val row = pending[update.gameId] ?: return@forEach
                    // UpdatePolicy.ALL makes copyToRealm overwrite an existing row with the same
                    // primary key instead of failing, which is how the frozen query results get
                    // their updated copies.
                    copyToRealm(FavoriteUpdateObject().apply {
                        uuid = row.uuid; isFavorite = row.isFavorite; isSynced = true
                        // The server's lastUpdatedAt replaces the device's time, and language is
                        // carried over from the pending row.
                        lastUpdatedAt = update.lastUpdatedAt; language = row.language
                    }, UpdatePolicy.ALL)
                }
            }
        }

        // Only games with plays not yet reported are read; $0 is bound to 0.
        val plays = realm.query(GameUpdateObject::class, "count > $0", 0).find()
        if (plays.isNotEmpty()) {
            val request = BulkPlayGameApiRequest(plays.map { GameUpdate(it.uuid, it.lastPlayedAt, it.count) })
            // Failing here returns failure after the favourites were already written, so those
            // stay marked synced.
            val reported = repository.api.bulkUpdatePlayHistory(request).body() ?: return Result.failure()
            // The storage keeps the server's play times and resets the reported counts.
            RealmGameStorage(realm).saveBulkPlayGames(reported)
        }
        return Result.success()
    }
}
