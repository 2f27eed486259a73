/*
 * Runs one end-to-end test under AppTestRunner. A system property points the app at a freshly
 * started TimepassBackend, and the repository and prefs come from the application's generated
 * component. The calls run in the order their state needs: the OTP exists only after smsLogin, and
 * the profile calls use the token stored from verifySms.
 */
package repository

import app.di.AppComponent
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.api.responses.sms.login.request.SmsLoginRequest
import com.syvalix.timepass.api.responses.sms.verify.request.VerifyRequest
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Signs in by phone and OTP against the stand-in backend, then reads the profile, the home feed
 * and a category's games, through the TimepassRepository that the app graph builds: its Retrofit
 * service, Moshi converter and OkHttp client with AccessTokenInterceptor, which sends the signed-in
 * token that the app keeps in SharedPrefsService and refreshes it when the server refuses it.
 */
@RunWith(AppTestRunner::class)
class TimepassRepositoryTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly started
     * backend, which stop closes again.
     */
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        // Cleared so that a later test in the same JVM does not keep reaching this closed backend
        // through a leftover address.
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun signsInAndReadsHomeFeedAndCategory() = runBlocking {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
        val repository = graph.apiRepository.get()

        assertTrue(repository.api.smsLogin(SmsLoginRequest("+91", "9876543210", "SMS")).isSuccessful)
        // The backend records the OTP it issued for this country code and number; the !! fails the
        // test if smsLogin issued none.
        val otp = backend.otpFor("+91", "9876543210")!!
        val verified = repository.api.verifySms(VerifyRequest("device", 9876543210L, otp, "SMS", "+91")).body()!!
        val prefs = graph.sharedPrefsService.get()
        prefs.setAccessToken(verified.access)

        val profile = repository.getUserProfile(verified.access)
        assertTrue(profile is ApiResult.Success)
        assertEquals("9876543210", profile.data!!.data.mobile)
        // An access token the server no longer knows is refreshed once with the stored refresh
        // token, and the call goes through with the new one.
        prefs.setAccessToken("stale")
        prefs.putString2("refresh_token", verified.refresh)
        assertTrue(repository.getUserProfile("stale") is ApiResult.Success)
        assertNotEquals("stale", prefs.getAccessToken())

        val feed = repository.api.getHomeFeed().body()!!.data.homeFeed
        // Checks the entry with the lowest position rather than the first in the list, so the test
        // holds however the server orders the feed.
        assertEquals("continue-playing", feed.minBy { it.position }.slug)

        val board = repository.api.getAllCategories().body()!!.categories.first { it.languages.en == "Board" }
        val games = repository.api.getCategoryGamesByUuid(board.uuid, 1, "en").body()!!
        assertEquals("Board", games.results.name)
        assertEquals(listOf("Ludo", "Chess"), games.results.games!!.map { it.name })
    }
}
