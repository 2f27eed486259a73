/*
 * Feeds two pushes to the messaging service and inspects what the notification manager then holds.
 * A push with push_from set to moengage must post nothing under id 200. A notification push must
 * post there on the GameNotifications channel with the app's raw sound. Its content intent must
 * name MainActivity, which is then started with that intent to confirm it reaches the home screen.
 */
package com.syvalix.timepass.app.firebase

import android.app.NotificationManager
import androidx.core.os.bundleOf
import app.dialogs.HomeFragment
import backend.TimepassBackend
import com.google.firebase.messaging.RemoteMessage
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.R
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push reaches the manifest's messaging service; a MoEngage push goes to MoEngage, any
 * other is posted on the game channel with the app's sound, and its tap opens MainActivity.
 */
@RunWith(AppTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * RemoteMessage is built from a Bundle, so each pair becomes one data key of the incoming
     * message.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(bundleOf(*data))

    @Test
    fun postsThePushAndItsTapOpensMainActivity() = TimepassBackend().start().use { backend ->
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        // The backend property is set first, so the MainActivity started at the end calls this
        // test's backend.
        val app = RuntimeEnvironment.getApplication()
        // create() runs the service's onCreate; onMessageReceived is then called directly, as the
        // messaging library would call it.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)

        service.onMessageReceived(push("push_from" to "moengage", "gcm_title" to "Hi", "gcm_alert" to "From MoEngage"))
        // Checked before the second push, so a notification at 200 at this point could only have
        // come from the first.
        assertNull(notifications.getNotification(200))

        // gcm.n.title and gcm.n.body carry the notification's title and body, which the assertions
        // below expect as the posted texts.
        service.onMessageReceived(push("gcm.n.e" to "1", "gcm.n.title" to "Your turn", "gcm.n.body" to "Ravi played 2048"))
        val notification = notifications.getNotification(200)
        assertEquals("GameNotifications", notification.channelId)
        assertEquals("Your turn", shadowOf(notification).contentTitle)
        assertEquals("Ravi played 2048", shadowOf(notification).contentText)
        // The channel's sound is a resource URI built from the package name and the raw resource's
        // id.
        assertEquals(
            "android.resource://${app.packageName}/${R.raw.alert_hero_short}",
            manager.getNotificationChannel("GameNotifications").sound.toString()
        )
        // savedIntent is the intent that the PendingIntent wraps, as Robolectric's shadow keeps
        // it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // Started with the exact tapped intent; after 3 s of clock, a HomeFragment shows the tap
        // leads to the home screen.
        val opened = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        StartApp.settle(Duration.ofSeconds(3))
        assertTrue(opened.supportFragmentManager.fragments.any { it is HomeFragment })
    }
}
