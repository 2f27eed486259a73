/*
 * Empty click action for the dark-theme card; invoking it does nothing.
 */
package app.settings

internal object DarkThemeNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
