/*
 * Gives the backend base URL, read again on every access: the timepass.baseUrl system property
 * when it is set, otherwise the built-in default.
 */
package com.syvalix.timepass.network

/**
 * The backend's address, set in this one place: the app graph's Retrofit and the token refresh
 * client in AccessTokenInterceptor both read it. A run or a test points the app at another server
 * (the stand-in backend on this machine) with the system property timepass.baseUrl; it must end
 * with a slash so that relative endpoint paths resolve beneath it.
 */
object ApiConfig {

    private const val DEFAULT_BASE_URL = "https://prod.apis.syvalix.com/"

    /**
     * Exposes the getter to Java callers as a static method.
     */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("timepass.baseUrl") ?: DEFAULT_BASE_URL
}
