/*
 * Returns the log line saying the activity is finishing, prefixed with the activity's b value.
 */
package app.permission

import com.moengage.pushbase.internal.activity.PermissionActivity
import kotlin.jvm.functions.Function0

internal class LauncherFinishingLog(private val activity: PermissionActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return "${activity.b} requestNotificationPermissionLauncher : Finishing activity."
    }
}
