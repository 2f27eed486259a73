/*
 * Notification-style switches whose defaults are sound off, vibration off and silent on.
 */
package app.campaign

class ToggleOptions(
    val soundEnabled: Boolean = false,
    val vibrationEnabled: Boolean = false,
    val silent: Boolean = true
)
