/*
 * Stores the input text with leading and trailing whitespace removed in the output state; for
 * example, "  hi  " becomes "hi".
 */
package app.belbezo.ui

import androidx.compose.runtime.MutableState

internal fun trimReportText(
    rawInput: MutableState<String>,
    trimmedOutput: MutableState<String>,
) {
    val trimmed = rawInput.value.trim()
    var end = trimmed.length
    while (end > 0 && trimmed[end - 1].isWhitespace()) {
        end--
    }
    trimmedOutput.value = trimmed.subSequence(0, end).toString()
}
