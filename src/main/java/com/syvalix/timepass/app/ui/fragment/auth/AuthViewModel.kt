/*
 * Drives phone sign-in by two paths: an SMS one-time code and a Truecaller profile share. The SMS
 * path moves otpState from EnteringNumber, through getOtp (which sends the number and starts the
 * resend countdown), to EnteringOtp and then verifyOtp. The Truecaller path starts in
 * trueCallerCallback, which the SDK set up in init calls, and posts to trueCallerState. Both paths
 * end in onLoginSuccess. It stores the session through svgRepository, gives the user's identity to
 * the analytics SDKs, queues a favourites upload and then publishes the profile as a success state
 * on that path's own flow. Failures log a "Login Status" FAILED event and put back an error or
 * null state.
 */
package com.syvalix.timepass.app.ui.fragment.auth

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import app.util.ColorFactory
import app.push.TokenSource
import app.ui.compose.UiState
import com.syvalix.timepass.R
import app.flows.AppSingleton
import com.syvalix.timepass.app.data.UserData
import com.syvalix.timepass.api.responses.sms.login.request.SmsLoginRequest
import com.syvalix.timepass.api.responses.sms.verify.request.VerifyRequest
import com.syvalix.timepass.api.responses.sms.verify.response.VerifyResponse
import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.syvalix.timepass.api.responses.truecaller.login.requests.TruecallerVerificationRequest
import com.syvalix.timepass.api.responses.truecaller.login.response.TruecallerVerificationResponse
import com.syvalix.timepass.app.workManager.BulkUploadFavouritePlayGameWorker
import network.ApiResult as NetworkResult
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import com.uxcam.UXCam
import com.moengage.core.analytics.MoEAnalyticsHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.TimepassRepository
import svg.coroutines.SvgRepository

/**
 * Every launch in this class passes coroutineContext, which is added to viewModelScope's own
 * context for that coroutine.
 */
class AuthViewModel(
    val application: Application,
    private val firebaseMessagingTokenProvider: TokenSource,
    val coroutineContext: CoroutineContext,
    private val timepassRepository: TimepassRepository,
    private val api: TimepassApiService,
    private val svgRepository: SvgRepository,
    val analyticsService: AnalyticsSink
) : ViewModel() {

    //Truecaller Callback
    private val _trueCallerState = MutableStateFlow<UiState<UserData>?>(null)
    /**
     * null means no Truecaller attempt is running or the last one ended without a user;
     * LoadingState covers server verification, and SuccessState carries the signed-in UserData.
     */
    val trueCallerState = _trueCallerState.asStateFlow()
    val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()
    /**
     * The SDK reports the result of a profile share through these three methods; each outcome
     * other than a finished login sets trueCallerState back to null.
     */
    val trueCallerCallback = object : ITrueCallback {
        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            Log.d(
                "AuthViewModel",
                "onSuccessProfileShared: $trueProfile"
            )
            // The callback is not a suspend function, so server verification runs in a coroutine,
            // and the state turns to Loading first so the UI can show progress.
            viewModelScope.launch(coroutineContext) {
                _trueCallerState.value =
                    UiState.LoadingState(null)

                try {
                    val firebaseToken = firebaseMessagingTokenProvider
                        .fetchToken()!!

                    val request = TruecallerVerificationRequest(
                        payload = trueProfile.payload,
                        signature = trueProfile.signature,
                        type = "TRUECALLER",
                        deviceId = firebaseToken
                    )
                    // A result that is not Success fails this cast. Like a null token or null
                    // data, it then ends in the catch block below.
                    val result = timepassRepository.truecallerLogin(request)
                            as NetworkResult.Success<TruecallerVerificationResponse>
                    val data = result.data!!
                    // The Truecaller reply is copied into a VerifyResponse so both paths can share
                    // onLoginSuccess; a non-null trueProfile is what routes the outcome to
                    // trueCallerState.
                    onLoginSuccess(
                        response = VerifyResponse(
                            access = data.access,
                            userData = data.userData,
                            message = data.message,
                            refresh = data.refresh
                        ),
                        trueProfile = trueProfile
                    )
                } catch (e: Exception) {
                    Log.e("AuthViewModel", "onSuccessProfileShared: ", e)
                    // The failure event carries the screen and segment last set by
                    // updateAnalyticsContext, the same properties as the success event.
                    analyticsService.trackEvent(
                        eventName = "Login Status",
                        eventProperties = hashMapOf<String, Any?>(
                            "LOGIN_TYPE" to "TRUECALLER",
                            "LOGIN_STATUS" to "FAILED",
                            "SCREEN_NAME" to screenName,
                            "SEGMENT_NAME" to segmentName
                        )
                    )
                    // Failure clears the state to null rather than posting an ErrorState, so the
                    // Truecaller UI goes back to idle.
                    _trueCallerState.value = null
                }
            }
        }

        override fun onFailureProfileShared(trueError: TrueError) {
            Log.d(
                "AuthViewModel",
                "onFailureProfileShared: $trueError"
            )
            _trueCallerState.value = null
            // Four error types are left out of the "Truecaller Error" event; the state above is
            // cleared for every error type.
            if (trueError.errorType != 1 &&
                trueError.errorType != 2 &&
                trueError.errorType != 13 &&
                trueError.errorType != 14
            ) {
                analyticsService.trackEvent(
                    eventName = "Truecaller Error",
                    eventProperties = hashMapOf<String, Any?>(
                        "TRUECALLER_ERROR_CODE" to trueError.errorType
                    )
                )
            }
        }

        // No other verification is started here; this case is handled like a failure and only
        // clears the state.
        override fun onVerificationRequired(error: TrueError?) {
            Log.d(
                "AuthViewModel",
                "onVerificationRequired: $error"
            )
            _trueCallerState.value = null
        }

    }
    /**
     * The outer state is the screen step, and its apiResult holds the request status for that
     * step, or null when nothing is pending.
     */
    val otpState = MutableStateFlow<AuthState>(AuthState.EnteringNumber(null))
    val otpStateFlow = otpState.asStateFlow()
    val phoneNumber = MutableStateFlow("")
    val phoneNumberFlow = phoneNumber.asStateFlow()
    /**
     * Defaults to "+91", and resetLoginState restores that value.
     */
    val countryCode = MutableStateFlow("+91")
    val countryCodeFlow = countryCode.asStateFlow()
    val otp = MutableStateFlow("")
    val otpFlow = otp.asStateFlow()
    /**
     * Seconds left before a new code may be requested; startResendTimer sets and counts it down.
     */
    val resendTimer = MutableStateFlow(30)
    val resendTimerFlow = resendTimer.asStateFlow()

    // State for screen and segment names
    var screenName = "Splash"
    var segmentName = "Splash"

    /**
     * Holds only the countdown coroutine from startResendTimer; resetLoginState cancels it.
     */
    var loginJob: Job? = null

    /** The screen and segment that opened the auth screen, sent with the login events. */
    fun updateAnalyticsContext(screenName: String, segmentName: String) {
        this.screenName = screenName
        this.segmentName = segmentName
    }

    fun getOtp() {
        // The event is logged before the empty check, so presses with no number are tracked too.
        analyticsService.trackEvent(
            eventName = "Get Otp Pressed"
        )
        // Only an empty number is rejected here; length is not checked, and filterPhoneNumber
        // keeps the value to digits.
        if (phoneNumber.value.isEmpty()) return

        viewModelScope.launch(coroutineContext) {
            try {

                otpState.value = AuthState.EnteringNumber(apiResult = UiState.LoadingState(null))
                val response = requestSmsLogin()
                delay(300)
                // Success needs both a successful HTTP status and a body. The old code is then
                // cleared, the step moves to EnteringOtp, and the countdown starts.
                if (response.isSuccessful && response.body() != null) {
                    otp.value = ""
                    otpState.value =
                        AuthState.EnteringOtp(apiResult = null)
                    startResendTimer()
                } else {
                    // The message is shown twice: through svgRepository.setMessage and inside the
                    // ErrorState. The fixed text is used when getErrorMessage returns null.
                    val error = ColorFactory.getErrorMessage(response) ?: "Failed to start login"
                    svgRepository.setMessage(error)
                    otpState.value = AuthState.EnteringNumber(apiResult = UiState.ErrorState(error))
                }
            } catch (e: Exception) {
                val errorMessage = e.message ?: "Failed to start login"
                svgRepository.setMessage(errorMessage)
                otpState.value = AuthState.EnteringNumber(UiState.ErrorState(errorMessage))
            }
        }
    }

    /** The in-app notifications that the last sign-in's reply carried, for the home screen to show. */
    var notifications: List<NotificationItem> = listOf()

    /**
     * Order matters: onPhoneVerified runs first with the server reply, and updateUserProfile runs
     * last. Only that last call's result decides which flow gets a success, and the choice follows
     * whether trueProfile is null.
     */
    suspend fun onLoginSuccess(response: VerifyResponse, trueProfile: TrueProfile?) {
        svgRepository.onPhoneVerified(response)
        // orEmpty turns a missing list into an empty one, and the previous sign-in's notifications
        // are replaced in either case.
        notifications = response.notification.orEmpty()
        analyticsService.trackEvent(
            "Login Status",
            eventProperties = hashMapOf<String, Any?>(
                "LOGIN_TYPE" to if (trueProfile == null) "SMS" else "TRUECALLER",
                "LOGIN_STATUS" to "SUCCESS",
                "SCREEN_NAME" to screenName,
                "SEGMENT_NAME" to segmentName
            )
        )

        // Set UXCam user identity with country code + mobile
        val userId = response.userData.country_code + response.userData.mobile
        UXCam.setUserIdentity(userId)
        MoEAnalyticsHelper.setUniqueId(application, userId)
        // The Plotline SDK starts again for the user who signed in.
        AppSingleton.initialize(application, application.getString(R.string.plotline_api_key), userId)
        // Only the mobile attribute is skipped for a blank id; the identity calls above run in any
        // case.
        if (!userId.isBlank()) {
            MoEAnalyticsHelper.setUserAttribute(
                application,
                "USER_ATTRIBUTE_USER_MOBILE",
                userId
            )
        }
        // A one-time background job, tagged so it can be found. It is queued with WorkManager and
        // does not run inside this ViewModel's coroutines.
        val uploadFavDataWorkerRequest =
            OneTimeWorkRequestBuilder<BulkUploadFavouritePlayGameWorker>()
                .addTag("BULK_UPLOAD_FAVOURITE_PLAY_GAME_TAG")
                .build()
        WorkManager.getInstance(application)
            .enqueue(uploadFavDataWorkerRequest)

        // When updateUserProfile returns null, no success state is published; the OTP flow shows
        // an error and the Truecaller state is cleared, as on a failed Truecaller login.
        val userData = svgRepository.updateUserProfile(application, trueProfile)
        if (userData == null) {
            if (trueProfile == null) {
                otpState.value = AuthState.EnteringOtp(UiState.ErrorState("Failed to login"))
            } else {
                _trueCallerState.value = null
            }
            return
        }
        // A null trueProfile means the SMS path, so the success goes to otpState; otherwise it
        // goes to trueCallerState.
        if (trueProfile == null) {
            otpState.value = AuthState.EnteringOtp(apiResult = UiState.SuccessState(userData))
        } else {
            _trueCallerState.value = UiState.SuccessState(userData)
        }
    }

    /**
     * Puts every flow back to its starting value and stops the countdown; screenName, segmentName
     * and notifications are left as they are.
     */
    fun resetLoginState() {
        _trueCallerState.value = null
        isLoading.value = false
        otpState.value = AuthState.EnteringNumber(null)
        phoneNumber.value = ""
        countryCode.value = "+91"
        otp.value = ""
        resendTimer.value = 30
        loginJob?.cancel()
        loginJob = null
    }

    /**
     * Keeps only the leading run of digits and drops everything from the first non-digit on. For
     * example, "98765-43210" becomes "98765", and "+9198..." becomes "" because index 0 is not a
     * digit.
     */
    fun filterPhoneNumber(value: String) {
        var phoneNumber = value
        for (i in phoneNumber.indices) {
            if (!phoneNumber[i].isDigit()) {
                phoneNumber = phoneNumber.substring(0, i)
                break
            }
        }
        this.phoneNumber.value = phoneNumber
    }

    fun verifyOtp() {
        analyticsService.trackEvent(
            eventName = "Verify OTP"
        )
        // As in getOtp, the event is logged before the empty-code check.
        if (otp.value.isEmpty()) return
        viewModelScope.launch(coroutineContext) {
            try {
                otpState.value =
                    AuthState.EnteringOtp(apiResult = UiState.LoadingState(null))
                // The number is parsed with toLong, so an empty number, or one with more digits
                // than a Long holds, throws NumberFormatException; the catch below turns that into
                // "Failed to login".
                val result = api.verifySms(
                    VerifyRequest(
                        deviceId = firebaseMessagingTokenProvider
                            .fetchToken()!!,
                        mobile = phoneNumber.value.toLong(),
                        otp = otp.value,
                        type = "SMS",
                        countryCode = countryCode.value
                    )
                )
                // On success onLoginSuccess sets the state itself, and the return skips the
                // failure event that follows.
                if (result.isSuccessful && result.body() != null) {
                    onLoginSuccess(result.body()!!, null)
                    return@launch
                }
                analyticsService.trackEvent(
                    eventName = "Login Status",
                    eventProperties = hashMapOf<String, Any?>(
                        "LOGIN_TYPE" to "SMS",
                        "LOGIN_STATUS" to "FAILED",
                        "SCREEN_NAME" to screenName,
                        "SEGMENT_NAME" to segmentName
                    )
                )
                // A server-side rejection keeps the user on the code step with the server's
                // message, or with the fallback text.
                val error = ColorFactory.getErrorMessage(result) ?: "Failed to login"
                svgRepository.setMessage(error)
                otpState.value = AuthState.EnteringOtp(UiState.ErrorState(error))
            } catch (e: Exception) {
                // Thrown errors, such as a network failure, a null token or a bad number, end here
                // with a generic message.
                Log.e(
                    "AuthViewModel",
                    "verifyOtp: ",
                    e
                )
                analyticsService.trackEvent(
                    eventName = "Login Status",
                    eventProperties = hashMapOf<String, Any?>(
                        "LOGIN_TYPE" to "SMS",
                        "LOGIN_STATUS" to "FAILED",
                        "SCREEN_NAME" to screenName,
                        "SEGMENT_NAME" to segmentName
                    )
                )
                svgRepository.setMessage("Failed to login")
                otpState.value =
                    AuthState.EnteringOtp()
            }
        }
    }

    init {
        // Sets the SDK up when the ViewModel is created, with trueCallerCallback receiving the
        // results; the button colours come from app resources.
        val trueSdkOptions = TruecallerSdkScope
            .Builder(application, trueCallerCallback)
            .consentMode(128)
            .buttonColor(application.resources.getColor(R.color.secondary))
            .buttonTextColor(application.resources.getColor(R.color.black))
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)
            .privacyPolicyUrl("https://studio.example/privacy/")
            .termsOfServiceUrl("https://portal.example/terms")
            .footerType(2)
            .consentTitleOption(0)
            .sdkOptions(16)
            .build()
        TruecallerSDK.init(trueSdkOptions)
    }

    /**
     * Resets to 30 before launching so the UI shows the full count at once, and keeps the job in
     * loginJob so resetLoginState can stop it.
     */
    fun startResendTimer() {
        resendTimer.value = 30
        loginJob = viewModelScope.launch(coroutineContext) {
            // Counts 30 down to -1, one step per second; the loop ends below zero, where the OTP
            // box swaps the countdown for the resend link, and the timer stays there.
            while (resendTimer.value >= 0) {
                delay(1000)
                resendTimer.value -= 1
            }
        }
    }

    /**
     * The request is built from the current flow values; the number goes as a String here, while
     * verifyOtp sends it as a Long.
     */
    suspend fun requestSmsLogin() = api.smsLogin(
        SmsLoginRequest(
            countryCode.value,
            phoneNumber.value,
            "SMS"
        )
    )
}
