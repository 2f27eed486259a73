package com.syvalix.timepass.app.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.syvalix.timepass.R
import com.syvalix.timepass.app.ui.activity.MainActivity
import logging.Logger
import moengage.MoEngageHelper
import app.preferences.SharedPrefsService
import s4.o_2

class MyFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var sharedPrefsService: SharedPrefsService

    override fun onCreate() {
        super.onCreate()
        sharedPrefsService = SharedPrefsService(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Double-checked creation keeps a single shared helper even when messages arrive on
        // several threads.
        val moEngageHelper = MoEngageHelper.instance ?: synchronized(MoEngageHelper::class.java) {
            (MoEngageHelper.instance ?: MoEngageHelper()).also { MoEngageHelper.instance = it }
        }

        val FLAG_PUSH_PLATFORM = "push_from"
        val FLAG_PLATFORM_MOENGAGE = "moengage"

        var isFromMoEngage = false
        try {
            // Missing key or any lookup failure leaves the message on the local display path
            // below.
            if (message.data.containsKey(FLAG_PUSH_PLATFORM)) {
                isFromMoEngage = FLAG_PLATFORM_MOENGAGE == message.data[FLAG_PUSH_PLATFORM]
            }
        } catch (e: Exception) {
            Logger.log(1, e) { "$moEngageHelper: could not check push platform" }
        }

        // MoEngage pushes are handed to the MoEngage SDK instead of being shown here
        if (isFromMoEngage) {
            if (MoEngageHelper.instance == null) {
                synchronized(MoEngageHelper::class.java) {
                    if (MoEngageHelper.instance == null) {
                        MoEngageHelper.instance = MoEngageHelper()
                    }
                }
            }
            // Both branches pass the same payload, so silent and visible MoEngage pushes are
            // handled alike.
            if (message.data.containsKey("gcm_notificationType") && "gcm_silentNotification" == message.data["gcm_notificationType"]) {
                (MoEFireBaseHelper.getInstance() as MoEFireBaseHelper).passPushPayload(applicationContext, message.data)
            } else {
                (MoEFireBaseHelper.getInstance() as MoEFireBaseHelper).passPushPayload(applicationContext, message.data)
            }
            // Returning here keeps MoEngage pushes from also being shown by this service.
            return
        }

        // Data-only messages carry no notification block and show nothing here.
        message.notification?.let { pushMessage ->
            val intent = Intent(this, MainActivity::class.java).apply {
                // Reuses an existing MainActivity on top of the stack rather than stacking a new
                // copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            // FLAG_IMMUTABLE is needed when targeting Android 12 and up; ONE_SHOT lets the intent
            // fire only once.
            val intentPendingFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE

            // Request code 0 with the same intent means each new push replaces the prior pending
            // intent.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, intentPendingFlags)

            // Custom notification sound
            val soundUri: Uri? = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/" + R.raw.alert_hero_short
            )

            // Create notification
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notifications are only posted on API 26 and up; older devices show nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (soundUri != null) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()

                    // A channel's sound is fixed once it exists, so changing the sound later needs
                    // a new channel id.
                    val channel =
                        NotificationChannel(
                            "GameNotifications",
                            "Game Notifications",
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                    channel.description = "Game notifications"
                    channel.setSound(soundUri, audioAttributes)

                    notificationManager.createNotificationChannel(channel)
                }

                // The channel id must match the one created above or the notification is not
                // shown.
                val builder = o_2(this, "GameNotifications")
                builder.w.icon = R.drawable.ic_notification_logo
                builder.e = o_2.b(pushMessage.title)
                builder.f = o_2.b(pushMessage.body)
                // auto-cancel when tapped
                builder.c(16, true)
                // sound with sonification content type and notification usage
                val notification: Notification = builder.w
                notification.sound = soundUri
                // -1 leaves the stream to the audio attributes instead of a legacy stream type.
                notification.audioStreamType = -1
                notification.audioAttributes = o_2.a_2.a(o_2.a_2.e(o_2.a_2.c(o_2.a_2.b(), 4), 5))
                builder.g = pendingIntent
                // Fixed id 200 means each new push replaces the previous one instead of stacking.
                notificationManager.notify(200, builder.a())
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Stored so other code can read the latest token; apply writes it asynchronously.
        sharedPrefsService.getPrefs().edit().putString("fcm_token", token).apply()
        // MoEngage needs every refreshed token, or its pushes go to a stale registration.
        MoEFireBaseHelper.getInstance().passPushToken(applicationContext, token)
    }
}
