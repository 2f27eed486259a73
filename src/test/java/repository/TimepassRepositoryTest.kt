package repository

import app.ads.TimepassApiService
import app.json.AdapterFactory
import backend.TimepassBackend
import com.squareup.moshi.Moshi
import com.syvalix.timepass.api.responses.sms.login.request.SmsLoginRequest
import com.syvalix.timepass.api.responses.sms.verify.request.VerifyRequest
import com.syvalix.timepass.network.ApiConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import network.ApiResult
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

/**
 * Signs in by phone and OTP against the stand-in backend, then reads the profile, the home feed
 * and a category's games, through TimepassRepository over the Retrofit service built as
 * AppComponent builds it (the Moshi converter factory, OkHttp with 30-second timeouts, the base
 * URL from ApiConfig).
 */
class TimepassRepositoryTest {

    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun signsInAndReadsHomeFeedAndCategory() = runBlocking {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val client = OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS).build()
        val api = Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(client)
            .addConverterFactory(AdapterFactory(Moshi.Builder().build())).build()
            .create(TimepassApiService::class.java)
        val repository = TimepassRepository(api)

        assertTrue(repository.api.smsLogin(SmsLoginRequest("+91", "9876543210", "SMS")).isSuccessful)
        val otp = backend.otpFor("+91", "9876543210")!!
        val verified = repository.api.verifySms(VerifyRequest("device", 9876543210L, otp, "SMS", "+91")).body()!!

        val profile = repository.getUserProfile(verified.access)
        assertTrue(profile is ApiResult.Success)
        assertEquals("9876543210", profile.data!!.data.mobile)
        // A token the server does not know is an error for the screen, not a crash.
        assertEquals("HTTPError: code: 401", repository.getUserProfile("stale").message)

        val feed = repository.api.getHomeFeed().body()!!.data.homeFeed
        assertEquals("continue-playing", feed.minBy { it.position }.slug)

        val board = repository.api.getAllCategories().body()!!.categories.first { it.languages.en == "Board" }
        val games = repository.api.getCategoryGamesByUuid(board.uuid, 1, "en").body()!!
        assertEquals("Board", games.results.name)
        assertEquals(listOf("Ludo", "Chess"), games.results.games!!.map { it.name })
    }
}
