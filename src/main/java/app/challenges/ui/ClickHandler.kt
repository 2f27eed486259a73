/*
 * Function object that forwards each invocation unchanged to the wrapped callback.
 */
package app.challenges.ui

import kotlin.Unit

internal class ClickHandler(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
