/*
 * An OkHttp interceptor that adds a bearer token and fixed client headers to each request, but
 * only when the active network has a Wi-Fi or cellular transport; otherwise it throws
 * NetworkError. If a sent request returns 401, it uses the stored refresh token to call a separate
 * Retrofit service. On success it saves the new token pair and retries once. On failure it clears
 * the stored tokens and preference data and resends the request without Authorization. The whole
 * method runs under a lock on this instance, so only one request at a time can read, refresh or
 * write tokens.
 */
package app.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ads.TimepassApiService
import app.json.AdapterFactory
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.api.responses.accessToken.request.AccessTokenRequest
import com.syvalix.timepass.network.ApiConfig
import com.syvalix.timepass.network.NetworkError
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class AccessTokenInterceptor(
    private val tokenStorage: SharedPrefsService,
    adapterFactory: AdapterFactory,
    private val refreshService: TimepassPreferences,
    application: MainApplication
) : Interceptor {
    private val context: Context = application
    /**
     * The refresh client is built lazily, on the first 401. Its OkHttpClient only sets timeouts
     * and has no interceptors, so the refresh call itself never passes through this interceptor.
     */
    private val apiService = lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(OkHttpClient.Builder().run {
                readTimeout(30, TimeUnit.SECONDS)
                connectTimeout(30, TimeUnit.SECONDS)
                build()
            }).addConverterFactory(adapterFactory)
            .build()
            .create(TimepassApiService::class.java)
    }

    /**
     * Locking serializes every request through this instance, including slow network calls. A
     * waiting request reads tokens only after an earlier refresh has stored them.
     */
    override fun intercept(chain: Interceptor.Chain): Response = synchronized(this) {
        val connectivityManager = context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
        var connected = false
        val capabilities = connectivityManager.activeNetwork
        val actNw =
            capabilities?.let { connectivityManager.getNetworkCapabilities(it) }
        if (actNw != null) {
            // Any other transport, such as ethernet, leaves connected false and leads to
            // NetworkError.
            connected = when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        }
        if (connected) {
            runBlocking {
                val access = tokenStorage.getAccessToken()
                val refresh =
                    tokenStorage.getPreferences().getString("refresh_token", "") ?: ""
                val anonymousId = tokenStorage.getPreferences().getString("anonymous_user_id","") ?: ""
                // header() replaces any caller-set Authorization, while the addHeader calls below
                // append, so a caller-supplied value for those names would be sent twice.
                val request = chain.request().newBuilder().header("Authorization", "Bearer $access")
                val interceptedRequest = request.build().newBuilder().addHeader("anonymous-user-id", anonymousId).addHeader("build-number", "167").addHeader("platform-name", "ANDROID").build()

                // The retry keeps the anonymous-user-id, build-number and platform-name headers
                // and only strips Authorization.
                fun interceptNoAuthentication(): Response {
                    val noTokenRequest = interceptedRequest.newBuilder()
                    noTokenRequest.removeHeader("Authorization")
                    return chain.proceed(noTokenRequest.build())
                }

                // A blank token, meaning empty or whitespace only, skips authentication entirely,
                // so no refresh is attempted.
                return@runBlocking if (access.isBlank()) {
                    interceptNoAuthentication()
                } else {
                    val response = chain.proceed(interceptedRequest)
                    if (response.code != 401) response
                    else {
                        // On 401, refresh the tokens once and retry; on failure the original response is returned
                        try {
                            val refreshResponse = apiService.value.refreshAccessToken(
                                AccessTokenRequest(
                                    refresh
                                )
                            )
                            val accessToken = refreshResponse.body()
                            // With Retrofit, any non-2xx refresh reply has a null body, so every
                            // failed refresh takes the logout path, not only a 401.
                            if (refreshResponse.code() == 401 || accessToken == null || accessToken.access.isEmpty() || accessToken.refresh.isEmpty()) {
                                tokenStorage.setAccessToken("")
                                tokenStorage.putString2("refresh_token", "")
                                refreshService.clearData()
                                // OkHttp requires the earlier response to be closed before
                                // chain.proceed is called again.
                                response.close()
                                interceptNoAuthentication()
                            } else {
                                tokenStorage.setAccessToken(accessToken.access)
                                tokenStorage.putString2("refresh_token", accessToken.refresh)
                                val newAccessToken = accessToken.access
                                val newInterceptedRequest =
                                    interceptedRequest.newBuilder()
                                        .header("Authorization", "Bearer $newAccessToken")
                                response.close()
                                chain.proceed(newInterceptedRequest.build())
                            }
                        } catch (e: Exception) {
                            // If the refresh call throws, the stored tokens are left unchanged and
                            // the caller receives the original 401 response.
                            e.printStackTrace()
                            response
                        }
                    }
                }
            }
        } else {
            // Without a qualifying network, no request is sent and the caller gets this exception
            // instead of a response.
            throw NetworkError()
        }
    }
}
