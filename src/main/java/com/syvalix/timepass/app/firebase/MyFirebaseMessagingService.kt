/*
 * Receives FCM messages and new registration tokens. Each message first makes sure a shared
 * MoEngage push helper exists, then routes on the push_from data key: a moengage value sends the
 * data map to MoEngage's Firebase helper and stops. Any other message is shown only if it carries
 * a notification payload, with a custom raw sound on the GameNotifications channel. New tokens go
 * to shared preferences and then to MoEngage, which needs onCreate to have run first.
 */
package com.syvalix.timepass.app.firebase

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
import com.moengage.core.internal.logger.Logger
import com.moengage.pushbase.MoEPushHelper as MoEngageHelper
import app.preferences.SharedPrefsService
import androidx.core.app.NotificationCompat

/**
 * The manifest's FCM service: MoEngage pushes go to the MoEngage SDK, any other push with a
 * notification is posted on the game channel and opens MainActivity when tapped.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set in onCreate and read in onNewToken, so it must not be touched before the service is
     * created.
     */
    lateinit var sharedPrefsService: SharedPrefsService

    override fun onCreate() {
        super.onCreate()
        sharedPrefsService = SharedPrefsService(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The class lock is taken only when no instance exists, and the instance is read again
        // inside the lock so two threads cannot each install their own helper.
        val moEngageHelper = MoEngageHelper.instance ?: synchronized(MoEngageHelper::class.java) {
            (MoEngageHelper.instance ?: MoEngageHelper()).also { MoEngageHelper.instance = it }
        }

        val FLAG_PUSH_PLATFORM = "push_from"
        val FLAG_PLATFORM_MOENGAGE = "moengage"

        // Starts false, so a missing push_from key or an exception while reading the data sends
        // the message down the regular notification path.
        var isFromMoEngage = false
        try {
            if (message.data.containsKey(FLAG_PUSH_PLATFORM)) {
                isFromMoEngage = FLAG_PLATFORM_MOENGAGE == message.data[FLAG_PUSH_PLATFORM]
            }
        } catch (e: Exception) {
            // The failure is only logged, and the message still falls through to the regular
            // notification handling below.
            Logger.print(1, e) { "$moEngageHelper: could not check push platform" }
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
            if (message.data.containsKey("gcm_notificationType") && "gcm_silentNotification" == message.data["gcm_notificationType"]) {
                (MoEFireBaseHelper.getInstance() as MoEFireBaseHelper).passPushPayload(applicationContext, message.data)
            } else {
                (MoEFireBaseHelper.getInstance() as MoEFireBaseHelper).passPushPayload(applicationContext, message.data)
            }
            // Returning here keeps a MoEngage push from also being posted as a regular
            // notification.
            return
        }

        // Data-only messages not tagged for MoEngage have no notification part and produce
        // nothing.
        message.notification?.let { pushMessage ->
            val intent = Intent(this, MainActivity::class.java).apply {
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task
                // instead of stacking another copy on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            // ONE_SHOT lets the intent fire only once; IMMUTABLE is required for PendingIntents on
            // API 31 and later unless MUTABLE is given.
            val intentPendingFlags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE

            val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, intentPendingFlags)

            // Custom notification sound
            val soundUri: Uri? = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/" + R.raw.alert_hero_short
            )

            // Create notification
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Below API 26 nothing is built or posted, so these notifications appear only on
            // Android O and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (soundUri != null) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()

                    // Creating a channel that already exists leaves its sound and importance
                    // unchanged, so the sound set here takes effect only when the channel is first
                    // created.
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

                // The ID must match the channel created above, because from API 26 on the
                // channel's settings control sound and importance.
                val builder = NotificationCompat.Builder(this, "GameNotifications")
                builder.setSmallIcon(R.drawable.ic_notification_logo)
                builder.setContentTitle(pushMessage.title)
                builder.setContentText(pushMessage.body)
                // auto-cancel when tapped
                builder.setAutoCancel(true)
                // sound with sonification content type and notification usage; the default stream
                // leaves it to those audio attributes instead of a legacy stream type.
                builder.setSound(soundUri)
                builder.setContentIntent(pendingIntent)
                // The fixed ID 200 makes each new push replace the notification already shown, so
                // no second one is added.
                notificationManager.notify(200, builder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // apply() writes in the background. The token is stored under fcm_token before it is
        // passed to MoEngage on the next line.
        sharedPrefsService.getPreferences().edit().putString("fcm_token", token).apply()
        MoEFireBaseHelper.getInstance().passPushToken(applicationContext, token)
    }
}
