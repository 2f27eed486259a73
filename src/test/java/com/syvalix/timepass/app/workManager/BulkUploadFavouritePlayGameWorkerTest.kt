/*
 * Runs the favourite-and-play bulk-upload worker end to end against a local TimepassBackend. The
 * test signs in through the app's own API client and saves the access token. It records one
 * favourite and one play in Realm, enqueues the worker under the tag the app uses, and polls
 * WorkManager until the work finishes. It then reads the favourites and recently played lists back
 * through the same API, and checks that Realm has nothing left pending.
 */
package com.syvalix.timepass.app.workManager

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppComponent
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.api.responses.sms.login.request.SmsLoginRequest
import com.syvalix.timepass.api.responses.sms.verify.request.VerifyRequest
import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A favourite and a play kept on the device reach the server when the network comes back: the
 * bulk-upload worker, enqueued as NetworkChangeCallback enqueues it and built by the app graph's
 * worker factory, posts them to the stand-in backend and leaves nothing pending.
 */
@RunWith(AppTestRunner::class)
class BulkUploadFavouritePlayGameWorkerTest {
    /**
     * Started as the instance is built, so each test method gets its own server, which stop()
     * closes.
     */
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        // Cleared so the next test's URL is not mixed up with this server's.
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun pendingFavouriteAndPlayReachTheServer() = runBlocking {
        // Set before the graph is asked for the API client below.
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val graph = app.generatedComponent() as AppComponent
        val api = graph.timepassApi.get()
        api.smsLogin(SmsLoginRequest("+91", "9876543210", "SMS"))
        // The backend keeps the code it issued for the number, and the !! fails the test if none
        // was issued.
        val otp = backend.otpFor("+91", "9876543210")!!
        // Verifying the code returns the access token, which is saved in the app's preferences
        // before the worker is enqueued.
        graph.sharedPrefsService.get().setAccessToken(api.verifySms(VerifyRequest("device", 9876543210L, otp, "SMS", "+91")).body()!!.access)
        val storage = graph.realmStorage.get()
        // One game marked favourite and one game cached as played give the worker exactly one item
        // of each kind to send, matching the one-element lists checked at the end.
        storage.updateGameState("g-ludo", true, false, "2026-12-13T10:00:00Z")
        storage.getCachedGame("g-chess", "2026-12-13T10:05:00Z")

        val request = OneTimeWorkRequest.Builder(BulkUploadFavouritePlayGameWorker::class.java)
            .addTag("BULK_UPLOAD_FAVOURITE_PLAY_GAME_TAG").build()
        // Android names an app's process after its package when the manifest names none; Robolectric
        // leaves the name unset, and WorkManager then takes this for a secondary process and only
        // hands the work to JobScheduler, which does not run here.
        app.applicationInfo.processName = app.packageName
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        var state = WorkInfo.State.ENQUEUED
        // Up to 200 rounds of draining the main looper and sleeping 50 ms give the work about ten
        // seconds; once the state is finished the remaining rounds do nothing, and a state that
        // never finishes fails the SUCCEEDED check.
        repeat(200) {
            if (!state.isFinished) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
                state = workManager.getWorkInfoById(request.id).get()!!.state
            }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)

        // The uploads are judged by what the server now returns, not by the worker's own result.
        assertEquals(listOf("g-ludo"), api.getFavoriteGames("en").body()!!.results.mapNotNull { it.game?.uuid })
        assertEquals(listOf("g-chess"), api.getRecentlyPlayedGames("en").body()!!.results.map { it.uuid })
        val realm = graph.realm.get()
        // Neither query may match after the upload: no favourite still unsynced and no game with a
        // count above zero.
        assertTrue(realm.query(FavoriteUpdateObject::class, "isSynced == $0", false).find().isEmpty())
        assertTrue(realm.query(GameUpdateObject::class, "count > $0", 0).find().isEmpty())
    }
}
