/*
 * Returns the log line for a granted notification permission, prefixed with the activity's b
 * value.
 */
package app.permission

import com.moengage.pushbase.internal.activity.PermissionActivity
import kotlin.jvm.functions.Function0

internal class LauncherGrantedLog(private val activity: PermissionActivity) : Function0<Any?>{
    override fun invoke(): Any? {
        return "${activity.b} requestNotificationPermissionLauncher : Permission Granted."
    }
}
