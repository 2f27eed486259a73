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
import com.syvalix.timepass.api.responses.sms.login.request.SmsLoginRequest
import com.syvalix.timepass.api.responses.sms.verify.request.VerifyRequest
import com.syvalix.timepass.api.responses.sms.verify.response.VerifyResponse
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
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pn.b_2
import repository.TimepassRepository
import app.analytics.d0_2
import svg.coroutines.SvgRepository

class AuthViewModel(
    private val application: Application,
    private val firebaseMessagingTokenProvider: TokenSource,
    private val coroutineContext: CoroutineContext,
    private val timepassRepository: TimepassRepository,
    private val api: TimepassApiService,
    private val svgRepository: SvgRepository,
    private val analyticsService: AnalyticsSink
) : ViewModel() {

    //Truecaller Callback
    private val _trueCallerState = MutableStateFlow<UiState?>(null)
    val trueCallerState = _trueCallerState.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    val trueCallerCallback = object : ITrueCallback {
        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            Log.d(
                "AuthViewModel",
                "onSuccessProfileShared: $trueProfile"
            )
            viewModelScope.launch(coroutineContext) {
                _trueCallerState.value =
                    UiState.LoadingState(null)

                try {
                    // The !! turns a missing token into a NullPointerException, which the catch
                    // reports as a failed Truecaller login instead of sending a request without a
                    // token.
                    val firebaseToken = firebaseMessagingTokenProvider
                        .fetchToken()!!

                    val request = TruecallerVerificationRequest(
                        payload = trueProfile.payload,
                        signature = trueProfile.signature,
                        loginType = "TRUECALLER",
                        fcmToken = firebaseToken
                    )
                    // The cast throws ClassCastException on any non-Success result, so every
                    // non-Success outcome lands in the catch below, which logs a failed login and
                    // clears the Truecaller state.
                    val result = timepassRepository.truecallerLogin(request)
                            as NetworkResult.Success<TruecallerVerificationResponse>
                    val data = result.data!!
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
                    analyticsService.trackEvent(
                        eventName = "Login Status",
                        params = hashMapOf(
                            "LOGIN_TYPE" to "TRUECALLER",
                            "LOGIN_STATUS" to "FAILED",
                            "SCREEN_NAME" to screenName,
                            "SEGMENT_NAME" to segmentName
                        )
                    )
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
            // Error types 1, 2, 13 and 14 are excluded from the "Truecaller Error" event; every
            // other code is reported with its number.
            if (trueError.errorType != 1 &&
                trueError.errorType != 2 &&
                trueError.errorType != 13 &&
                trueError.errorType != 14
            ) {
                analyticsService.trackEvent(
                    eventName = "Truecaller Error",
                    params = hashMapOf(
                        "TRUECALLER_ERROR_CODE" to trueError.errorType
                    )
                )
            }
        }

        override fun onVerificationRequired(error: TrueError?) {
            Log.d(
                "AuthViewModel",
                "onVerificationRequired: $error"
            )
            _trueCallerState.value = null
        }

    }
    private val _otpState = MutableStateFlow<AuthState>(AuthState.EnteringNumber(null))
    val otpStateFlow = _otpState.asStateFlow()
    private val _phoneNumber = MutableStateFlow("")
    val phoneNumberFlow = _phoneNumber.asStateFlow()
    private val _countryCode = MutableStateFlow("+91")
    val countryCodeFlow = _countryCode.asStateFlow()
    private val _otp = MutableStateFlow("")
    val otpFlow = _otp.asStateFlow()
    private val _resendTimer = MutableStateFlow(30)
    val resendTimerFlow = _resendTimer.asStateFlow()

    // State for screen and segment names
    var screenName = "Splash"
    var segmentName = "Splash"

    private var loginJob: Job? = null

    fun getOtp() {
        analyticsService.trackEvent(
            eventName = "Get Otp Pressed"
        )
        // An empty number does nothing beyond the analytics event already sent above.
        if (_phoneNumber.value.isEmpty()) return

        viewModelScope.launch(coroutineContext) {
            try {

                _otpState.value = AuthState.EnteringNumber(state = UiState.LoadingState(null))
                val response = requestSmsLogin()
                // The 300 ms pause keeps the loading state visible briefly before the result is
                // shown.
                delay(300)
                if (response.isSuccessful && response.body() != null) {
                    _otp.value = ""
                    _otpState.value =
                        AuthState.EnteringOtp(state = null)
                    // Called after every successful OTP request; each call launches another
                    // countdown and overwrites loginJob without cancelling the one before it.
                    startResendTimer()
                } else {
                    val error = ColorFactory.getErrorMessage(response) ?: "Failed to start login"
                    // The session is cleared with the error message before the error is shown,
                    // both for a failed response and for an exception.
                    svgRepository.clearUserSession(error)
                    _otpState.value = AuthState.EnteringNumber(state = UiState.ErrorState(error))
                }
            } catch (e: Exception) {
                val errorMessage = e.message ?: "Failed to start login"
                svgRepository.clearUserSession(errorMessage)
                _otpState.value = AuthState.EnteringNumber(UiState.ErrorState(errorMessage))
            }
        }
    }

    suspend fun onLoginSuccess(response: VerifyResponse, trueProfile: TrueProfile?) {
        svgRepository.onPhoneVerified(response)
        analyticsService.trackEvent(
            "Login Status",
            hashMapOf(
                "LOGIN_TYPE" to if (trueProfile == null) "SMS" else "TRUECALLER",
                "LOGIN_STATUS" to "SUCCESS",
                "SCREEN_NAME" to screenName,
                "SEGMENT_NAME" to segmentName
            )
        )

        // Set UXCam user identity with country code + mobile
        val userId = response.userData.countryCode + response.userData.mobile
        UXCam.setUserIdentity(userId)
        d0_2.c?.let { sdkInstance ->
            b_2.b(application, userId, sdkInstance)
        }
        if (!userId.isBlank()) {
            b_2.d(
                application,
                userId,
                "USER_ATTRIBUTE_USER_MOBILE"
            )
        }
        // Enqueued as a plain one-time request, so each successful login adds another upload job
        // carrying the same tag.
        val uploadFavDataWorkerRequest =
            OneTimeWorkRequestBuilder<BulkUploadFavouritePlayGameWorker>()
                .addTag("BULK_UPLOAD_FAVOURITE_PLAY_GAME_TAG")
                .build()
        WorkManager.getInstance(application)
            .enqueue(uploadFavDataWorkerRequest)

        // When verifyTrueCallerProfile returns null, no success state is published and the screen
        // keeps its loading state, even though the session, analytics identity and upload worker
        // were already set up above.
        val userData = svgRepository.verifyTrueCallerProfile(application, trueProfile) ?: return
        // A null trueProfile marks an SMS login, so success goes to the OTP flow; otherwise it
        // goes to the Truecaller flow.
        if (trueProfile == null) {
            _otpState.value = AuthState.EnteringOtp(state = UiState.SuccessState(userData))
        } else {
            _trueCallerState.value = UiState.SuccessState(userData)
        }
    }

    /**
     * Restores every field to its starting value, including the "+91" code and the 30-second
     * timer, and stops the countdown held in loginJob.
     */
    fun resetLoginState() {
        _trueCallerState.value = null
        _isLoading.value = false
        _otpState.value = AuthState.EnteringNumber(null)
        _phoneNumber.value = ""
        _countryCode.value = "+91"
        _otp.value = ""
        _resendTimer.value = 30
        loginJob?.cancel()
        loginJob = null
    }

    fun filterPhoneNumber(value: String) {
        var phoneNumber = value
        // Keeps only the leading run of digits: "98a76" becomes "98", and input starting with a
        // non-digit becomes "".
        for (i in phoneNumber.indices) {
            if (!phoneNumber[i].isDigit()) {
                phoneNumber = phoneNumber.substring(0, i)
                break
            }
        }
        this._phoneNumber.value = phoneNumber
    }

    fun verifyOtp() {
        analyticsService.trackEvent(
            eventName = "Verify OTP"
        )
        // An empty OTP does nothing beyond the analytics event already sent above.
        if (_otp.value.isEmpty()) return
        viewModelScope.launch(coroutineContext) {
            try {
                _otpState.value =
                    AuthState.EnteringOtp(state = UiState.LoadingState(null))
                val result = api.verifySms(
                    VerifyRequest(
                        fcmtoken = firebaseMessagingTokenProvider
                            .fetchToken()!!,
                        mobile = _phoneNumber.value.toLong(),
                        otp = _otp.value,
                        login_type = "SMS",
                        countryCode = _countryCode.value
                    )
                )
                // Success needs both a 2xx status and a non-null body; anything else is reported
                // as a failed SMS login.
                if (result.isSuccessful && result.body() != null) {
                    onLoginSuccess(result.body()!!, null)
                    return@launch
                }
                analyticsService.trackEvent(
                    eventName = "Login Status",
                    params = hashMapOf(
                        "LOGIN_TYPE" to "SMS",
                        "LOGIN_STATUS" to "FAILED",
                        "SCREEN_NAME" to screenName,
                        "SEGMENT_NAME" to segmentName
                    )
                )
                val error = ColorFactory.getErrorMessage(result) ?: "Failed to login"
                svgRepository.clearUserSession(error)
                _otpState.value = AuthState.EnteringOtp(UiState.ErrorState(error))
            } catch (e: Exception) {
                Log.e(
                    "AuthViewModel",
                    "verifyOtp: ",
                    e
                )
                analyticsService.trackEvent(
                    eventName = "Login Status",
                    params = hashMapOf(
                        "LOGIN_TYPE" to "SMS",
                        "LOGIN_STATUS" to "FAILED",
                        "SCREEN_NAME" to screenName,
                        "SEGMENT_NAME" to segmentName
                    )
                )
                svgRepository.clearUserSession("Failed to login")
                // The exception message is dropped here, so the OTP screen returns to its default
                // state without an error text.
                _otpState.value =
                    AuthState.EnteringOtp()
            }
        }
    }

    init {
        // The SDK is set up once per ViewModel, with trueCallerCallback receiving all profile
        // results; that callback updates the state flows above.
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

    private fun startResendTimer() {
        _resendTimer.value = 30
        // loginJob holds only the most recent countdown, and resetLoginState cancels that one.
        loginJob = viewModelScope.launch(coroutineContext) {
            // Counts 30 down to 0, one step per second; the loop ends at 0 and the timer stays
            // there.
            while (_resendTimer.value > 0) {
                delay(1000)
                _resendTimer.value -= 1
            }
        }
    }

    private suspend fun requestSmsLogin() = api.smsLogin(
        SmsLoginRequest(
            _countryCode.value,
            _phoneNumber.value,
            "SMS"
        )
    )
}
