/*
 * Drives a phone sign-in screen whose Compose UI, AuthScreenContent, receives the fragment itself
 * and reads its public fields and view models. onCreate reads analytics context and flags from the
 * arguments. It then starts the SMS retriever and consent flow and registers a receiver for it. It
 * also requests a phone-number hint intent and collects two view model flows. A success result
 * from either flow goes through handleLoginSuccess, which updates the activity-scoped
 * BaseViewModel and closes the screen. An SMS consent result comes back through onActivityResult
 * with request code 26, and its leading four digits become the OTP.
 */
package com.syvalix.timepass.app.ui.fragment.auth

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.syvalix.timepass.R
import app.auth.compose.AuthScreenContent
import com.syvalix.timepass.app.auth.compose.BaseFragment
import app.auth.compose.CloseAuthCoroutine
import app.ads.AnalyticsSink
import com.syvalix.timepass.app.data.UserData
import app.lifecycle.AppLifecycleObserver
import app.navigation.NavigationProviderImpl
import app.ui.compose.UiState
import com.syvalix.timepass.app.utils.BaseViewModel
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AuthFragment : BaseFragment() {

    /**
     * Set from the SPLASH_LOGIN_KEY argument in onCreate, and used by trackLoginDismissed to
     * choose between "Login Skipped" and "Login Dismissed".
     */
    var isSplashLogin = false

    /**
     * Scoped to the host activity, so its state outlives this fragment, which is why onDestroy
     * calls resetLoginState.
     */
    val authViewModel: AuthViewModel by activityViewModels()
    private val baseViewModel: BaseViewModel by activityViewModels()
    lateinit var appLifecycleObserver: AppLifecycleObserver
    /**
     * lateinit with no assignment here, so it must be set before trackLoginDismissed runs or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsSink
    lateinit var sessionManager: NavigationProviderImpl
    /**
     * Wall-clock milliseconds of the last back press; the starting 0 makes the first press always
     * fall in the toast branch.
     */
    private var lastBackPressTime = 0L
    /**
     * Filled asynchronously by the hint request in onCreate, and left null if that request fails
     * or has not finished.
     */
    var phoneHintIntent: android.app.PendingIntent? = null
    var smsAutoFillEnabled = false
    private var screenName: String = "Splash"
    private var segmentName: String = "Splash"
    var loginMessage: String = ""
    private var gameMode: String? = null
    val dialogElevation = 24.dp

    /**
     * Shared by the OTP and trueCallerState collectors, so either sign-in path updates the same
     * BaseViewModel state.
     */
    private fun handleLoginSuccess(userData: UserData) {
        Toast.makeText(
            requireContext(),
            getString(R.string.logged_in_successfully),
            Toast.LENGTH_SHORT
        ).show()
        // A null or empty uuid leaves the previously stored uuid in place.
        userData.uuid?.let { if (it.isNotEmpty()) baseViewModel.userUuidState.value = it }
        lifecycleScope.launch { CloseAuthCoroutine(this@AuthFragment) }
        baseViewModel.loginSuccessState.value = true
        baseViewModel.refreshAll()
        baseViewModel.resetReels()
        baseViewModel.setAdShown(false)
        // The home screen shows the first notification that the sign-in's reply carried.
        baseViewModel.notifications.value = authViewModel.notifications
    }

    fun trackLoginDismissed() {
        analyticsService.trackEvent(
            eventName = if (isSplashLogin) "Login Skipped" else "Login Dismissed",
            eventProperties = HashMap(buildMap {
                put("SCREEN_NAME", screenName)
                put("SEGMENT_NAME", segmentName)
                // GAME_MODE is added only when non-empty, so a null or "" mode gives a map with
                // just the two screen keys.
                if (!gameMode.isNullOrEmpty()) put("GAME_MODE", gameMode ?: "")
            })
        )
        lifecycleScope.launch { CloseAuthCoroutine(this@AuthFragment) }
    }

    /**
     * Receives the retriever's broadcast and launches the consent activity it carries; only a
     * SUCCESS status proceeds.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val messageIntent =
                        extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // Request code 26 must match the check in onActivityResult, which reads
                        // the message the user allowed.
                        startActivityForResult(messageIntent!!, 26)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private val phoneHintRequest = GetPhoneNumberHintIntentRequest.builder().build()
    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment reaches CREATED as the Activity Result API requires.
     */
    val phoneHintLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // Strips the country prefix, so "+91" followed by ten digits is stored as just the ten
            // digits.
            authViewModel.phoneNumber.value = Identity.getSignInClient(requireActivity())
                .getPhoneNumberFromIntent(data).replace("+91", "")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 26 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message == null) return
                // Anchored to the start of the message, so "4821 is your code" yields "4821",
                // while "Your code is 4821" matches nothing and leaves the OTP untouched.
                val p: Pattern = Pattern.compile("^\\d{4}")
                val m: Matcher = p.matcher(message)
                val matcheStr = if (m.find(0)) m.group() else null
                // The OTP is filled only while the flow is in EnteringOtp, so a late SMS cannot
                // overwrite other states.
                if (!matcheStr.isNullOrEmpty() && authViewModel.otpStateFlow.value is AuthState.EnteringOtp) {
                    authViewModel.otp.value = matcheStr
                    // A match from \d{4} is always four characters, so a found code always
                    // triggers verifyOtp.
                    if (matcheStr.length == 4) {
                        authViewModel.verifyOtp()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        // Starts the SMS retriever client
        val smsClient = SmsRetriever.getClient(requireContext())
        // startSmsUserConsent(null) accepts a message from any sender; the user still confirms it
        // in the consent activity.
        smsClient.startSmsRetriever()
        smsClient.startSmsUserConsent(null)
        // Exported because Play services sends the broadcast from another process, and
        // SEND_PERMISSION limits which senders can deliver to it.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // Missing arguments fall back to "Splash" for both analytics names, false for the splash
        // flag and "" for the message.
        screenName = arguments?.getString("SCREEN_NAME") ?: "Splash"
        segmentName = arguments?.getString("SEGMENT_NAME") ?: "Splash"
        gameMode = arguments?.getString("GAME_MODE")
        isSplashLogin = arguments?.getBoolean("SPLASH_LOGIN_KEY") ?: false
        loginMessage = arguments?.getString("LOGIN_MESSAGE_KEY") ?: ""
        authViewModel.updateAnalyticsContext(screenName, segmentName)

        // lifecycleScope cancels these collectors when the fragment is destroyed.
        lifecycleScope.launch {
            authViewModel.otpStateFlow.collect { state ->
                when (state) {
                    is AuthState.EnteringOtp -> {
                        val value = state.apiResult
                        // Only a SuccessState inside EnteringOtp counts as a login, and every
                        // other state is ignored here.
                        if (value is UiState.SuccessState) {
                            val userData = value.data
                            handleLoginSuccess(userData)
                        }
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            authViewModel.trueCallerState.collect { state ->
                when (state) {
                    is UiState.SuccessState -> {
                        handleLoginSuccess(state.data)
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            try {
                // Requests the phone number hint intent from the sign-in client
                val activity = requireActivity()
                val signInClient = Identity.getSignInClient(activity)
                val task: Task<PendingIntent> = signInClient.getPhoneNumberHintIntent(phoneHintRequest)
                // await suspends until the Task completes and rethrows its failure, which the
                // catch logs.
                phoneHintIntent = task.await()
            } catch (e: Exception) {
                Log.e("AuthFragment", "onCreate: getPhoneNumberHintIntent failed due to ", e)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AuthScreenContent(this@AuthFragment)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the activity-scoped login state so the next AuthFragment starts fresh.
        authViewModel.resetLoginState()
        // Balances the registerReceiver call in onCreate.
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        // A new callback is built on every resume and bound to the view lifecycle, so it is
        // removed when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val now = System.currentTimeMillis()
                // Presses at 10000 and 11500 ms differ by 1500, so the activity finishes. A later
                // press at 14000 after 11500 differs by 2500, so it shows the toast again and
                // becomes the new reference time.
                if (now - lastBackPressTime < 2000) {
                    // Second press within 2 seconds → exit
                    isEnabled = false
                    requireActivity().finish()
                } else {
                    // First press → show toast
                    lastBackPressTime = now
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.press_back_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        try {
            // viewLifecycleOwner throws IllegalStateException when there is no view, and that
            // failure is swallowed here.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        } catch (ex: Exception) {

        }
    }

}
