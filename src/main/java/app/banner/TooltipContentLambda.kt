/*
 * Composable function object that keeps a modifier, style, text and the persistent and focusable
 * flags, and composes OtpDigit with exactly those values on each invoke.
 */
package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TooltipContentLambda(
    val modifier: Modifier,
    val style: Int,
    val text: String,
    val persistent: Boolean,
    val focusable: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = OtpDigit(
        modifier = modifier,
        style = style,
        text = text,
        persistent = persistent,
        focusable = focusable,
    )
}
