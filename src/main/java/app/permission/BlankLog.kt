/*
 * Builds a log line on each call: the activity's b value followed by " () : ".
 */
package app.permission

import com.moengage.pushbase.internal.activity.PermissionActivity
import kotlin.jvm.functions.Function0

internal class BlankLog(val activity: PermissionActivity): Function0<Any?> {
    override fun invoke(): Any? {
        return "${activity.b} () : "
    }
}
