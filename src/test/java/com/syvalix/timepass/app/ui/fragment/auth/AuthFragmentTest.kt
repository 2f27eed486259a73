package com.syvalix.timepass.app.ui.fragment.auth

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import backend.TimepassBackend
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.R
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * From the started app, the sign-in screen takes a phone number, asks the stand-in backend
 * for an OTP, refuses a wrong code with the backend's message, takes the code the backend "sent"
 * and signs the user in.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AuthFragmentTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() = stopSignedOut(backend)

    @Test
    fun signsInWithPhoneNumberAndOtp() {
        val activity = startSignedOut(backend)
        activity.navigationProvider.showLoginScreen(screenSource = "Profile", segmentName = "Login", errorMessage = "")
        ComposeSemantics.settle(Duration.ofSeconds(1))

        signIn(activity, backend, "9876543210", wrongOtpFirst = true)

        assertTrue(ShadowToast.showedToast("Invalid OTP"))
        // The sign-in's toast follows the stored session; a busy machine shows it a little later.
        settleUntil { ShadowToast.getTextOfLatestToast() == "Logged in successfully" }
        assertEquals("Logged in successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.sharedPrefsService.isLoggedIn())
        assertNull(activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name))
    }

    /** A signed-in user's calls carry their access token, which the device's log never shows. */
    @Test
    fun accessTokenStaysOutOfTheDeviceLog() {
        val activity = startSignedOut(backend)
        activity.navigationProvider.showLoginScreen(screenSource = "Profile", segmentName = "Login", errorMessage = "")
        ComposeSemantics.settle(Duration.ofSeconds(1))

        signIn(activity, backend, "9876543210")

        val token = activity.sharedPrefsService.getAccessToken()
        assertTrue(token.isNotEmpty())
        assertTrue(ShadowLog.getLogs().none { token in it.msg.orEmpty() })
    }

    /**
     * On a device without the Truecaller app (the SDK stand-in answers as one), its sign-in
     * button says so and the user stays on the phone number sign-in.
     */
    @Test
    fun truecallerSignInNeedsTheTruecallerApp() {
        val activity = startSignedOut(backend)
        activity.navigationProvider.showLoginScreen(screenSource = "Profile", segmentName = "Login", errorMessage = "")
        settleUntil { activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name)?.view != null }
        val auth = activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name)!!
        settleUntil { auth.nodes().any { it.hasText("Login Via") } }

        auth.nodeWithText("Login Via").config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofMillis(500))

        assertEquals("Truecaller not installed", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.sharedPrefsService.isLoggedIn())
        assertTrue(auth.nodes().any { it.hasText("Get OTP") })
    }

    companion object {
        /**
         * Starts the app from its launcher against [backend], on a device that has run it before:
         * Firebase keeps the push token it got then (this device has no Play services to get one),
         * and the sign-in call sends it.
         */
        fun startSignedOut(backend: TimepassBackend): MainActivity {
            System.setProperty("timepass.baseUrl", backend.baseUrl)
            // The sign-in screen's background grid scrolls forever; frames then come only as the
            // clock moves.
            ShadowChoreographer.setPaused(true)
            val context = RuntimeEnvironment.getApplication()
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            val token = JSONObject().put("token", "device-push-token").put("appVersion", versionCode.toString())
                .put("timestamp", System.currentTimeMillis())
            FirebaseApp.getInstance().applicationContext.getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*", token.toString()).commit()
            // FirebaseMessaging keeps its token store in a static field, which would still read the
            // preferences of an earlier test's application; it is built again from this one's.
            FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, null)
            return StartApp.startFromLauncher() as MainActivity
        }

        /** Undoes what [startSignedOut] and a sign-in set for the process, and stops [backend]. */
        fun stopSignedOut(backend: TimepassBackend) {
            // The paused frame clock is process-wide; later tests draw their frames as usual.
            ShadowChoreographer.setPaused(false)
            backend.close()
            System.clearProperty("timepass.baseUrl")
            // A sign-in starts WorkManager (the favourites upload), which keeps its instance in a
            // static field bound to this test's application; a later test gets its own.
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }

        /**
         * On the open sign-in screen: types [mobile], asks for the OTP and types the code sent;
         * with [wrongOtpFirst], first another code, until the screen has shown the refusal.
         */
        fun signIn(activity: MainActivity, backend: TimepassBackend, mobile: String, wrongOtpFirst: Boolean = false) {
            settleUntil { activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name)?.view != null }
            val auth = activity.supportFragmentManager.findFragmentByTag(AuthFragment::class.java.name)!!
            settleUntil { auth.editableNodes().isNotEmpty() }
            auth.editableNodes().first().setText(mobile)
            ComposeSemantics.settle(Duration.ofMillis(500))
            auth.nodeWithText("Get OTP").config[SemanticsActions.OnClick].action!!.invoke()
            settleUntil { backend.otpFor("+91", mobile) != null && auth.nodes().none { it.hasText("Get OTP") } }
            // The number box leaves while the OTP box comes in: until it is gone, the first
            // editable field is still the number's (on a slow machine the test gets there first).
            settleUntil { auth.editableNodes().size == 1 && auth.nodes().any { it.hasText("Change") } }
            val otp = backend.otpFor("+91", mobile)!!
            if (wrongOtpFirst) {
                auth.editableNodes().first().setText(String.format("%04d", (otp.toInt() + 1) % 10000))
                settleUntil { ShadowToast.showedToast("Invalid OTP") }
            }
            // The code last sent: on a busy machine the screen's resend timer may have run out.
            auth.editableNodes().first().setText(backend.otpFor("+91", mobile)!!)
            settleUntil { activity.sharedPrefsService.isLoggedIn() && !auth.isAdded }
            ComposeSemantics.settle(Duration.ofMillis(500))
        }

        /** Lets the app run (up to 60 s of real time, for a busy machine) until [done]; fails if it never is. */
        fun settleUntil(done: () -> Boolean) {
            ComposeSemantics.settleUntil(done = done)
            if (!done()) throw AssertionError("not reached in 60 s")
        }
    }
}

/** The semantics nodes of a Compose screen, as a Compose UI test would see them. */
fun Fragment.nodes(): List<SemanticsNode> {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    return ((view as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
}

fun Fragment.editableNodes() = nodes().filter { SemanticsActions.SetText in it.config }

fun Fragment.nodeWithText(text: String) = nodes().first { it.hasText(text) }

fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

fun SemanticsNode.setText(text: String) {
    config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}
