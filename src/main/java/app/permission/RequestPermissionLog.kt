/*
 * Returns the log line for starting a permission request, led by the activity's b value.
 */
package app.permission

import com.moengage.pushbase.internal.activity.PermissionActivity
import kotlin.jvm.functions.Function0

internal class RequestPermissionLog(private val activity: PermissionActivity) : Function0<Any> {
    override fun invoke() = "${activity.b} requestNotificationPermission() : Requesting permission"
}
