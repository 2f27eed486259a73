/*
 * Walks down the baseContext chain one wrapper at a time and returns the first Activity it meets.
 * A context that is not a ContextWrapper ends the walk with null.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind [context], unwrapping the context wrappers that Compose and Hilt put around
 * it; null when there is none (an application context).
 */
fun findActivity(context: Context): Activity? {
    var current: Context = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
