// Stand-in for MoEngage's com.moengage.firebase.MoEFireBaseHelper (moe-android-sdk), which is not
// served here: only the members the app calls. The token is kept on the device where the SDK
// keeps it before its upload; a visible push is shown as the SDK shows one, from its
// gcm_title and gcm_alert, and its tap opens the app's launcher.
package com.moengage.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** Takes the FCM token and the pushes that came from the MoEngage platform. */
class MoEFireBaseHelper private constructor() {

    fun passPushToken(context: Context, token: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("push_token", token).apply()
    }

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        // A silent push only carries data for the SDK; nothing is shown for it.
        if (payload["gcm_notificationType"] == "gcm_silentNotification") return
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "General", NotificationManager.IMPORTANCE_DEFAULT))
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(payload["gcm_title"])
            .setContentText(payload["gcm_alert"])
            .setAutoCancel(true)
            .setContentIntent(launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) })
            .build()
        manager.notify((payload["gcm_campaign_id"] ?: payload.toString()).hashCode(), notification)
    }

    companion object {
        private const val PREFS = "moengage_push"

        private const val CHANNEL = "moe_default_channel"

        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
