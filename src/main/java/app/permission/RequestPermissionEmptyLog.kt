/*
 * Returns the requestNotificationPermission() log prefix with nothing after the colon, led by the
 * activity's b value.
 */
package app.permission

import com.moengage.pushbase.internal.activity.PermissionActivity
import kotlin.jvm.functions.Function0

internal class RequestPermissionEmptyLog(private val activity: PermissionActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        return "${activity.b} requestNotificationPermission() : "
    }
}
