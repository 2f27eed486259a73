/*
 * Empty click action for the smart-downloads card; invoking it does nothing.
 */
package app.settings

internal object SmartDownloadsNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
