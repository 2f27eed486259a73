package app.banner

import android.graphics.drawable.Drawable

/**
 * One app that can take a plain-text share: its icon and label as the launcher shows them, and
 * its package, which the share intent is sent to.
 */
data class AppShareData(
    val icon: Drawable,
    val name: String,
    val packageName: String,
)
