/*
 * Signs a user in without touching the UI. Through the app's dependency graph, it calls the API's
 * SMS login and reads the code the TimepassBackend recorded for that number. It then verifies the
 * code and stores the returned access token in the app's shared preferences; the token is also
 * returned.
 */
package com.syvalix.timepass

import app.di.AppComponent
import backend.TimepassBackend
import com.syvalix.timepass.api.responses.sms.login.request.SmsLoginRequest
import com.syvalix.timepass.api.responses.sms.verify.request.VerifyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * For the jobs behind a login: signs a user in on the stand-in backend by phone and OTP through
 * the app's own API service, and keeps the access token where the app reads it
 * (SharedPrefsService). Call it after pointing timepass.baseUrl at the backend.
 */
object SignIn {
    fun newUser(backend: TimepassBackend, mobile: String = "9876543210"): String = runBlocking(Dispatchers.IO) {
        // The graph belongs to the running application, so the API client and the preferences are
        // the same instances the app itself uses.
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
        val api = graph.timepassApi.get()
        api.smsLogin(SmsLoginRequest("+91", mobile, "SMS"))
        // Fails with a NullPointerException if the backend recorded no code for this number.
        val otp = backend.otpFor("+91", mobile)!!
        // body()!! fails when the verify reply has no body, as with an error reply. The number
        // goes as a Long, which 9876543210 needs because it exceeds Int's range; a mobile with
        // non-digits fails in toLong.
        val token = api.verifySms(VerifyRequest("device", mobile.toLong(), otp, "SMS", "+91")).body()!!.access
        graph.sharedPrefsService.get().setAccessToken(token)
        token
    }
}
