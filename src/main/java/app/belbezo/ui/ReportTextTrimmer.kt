package app.belbezo.ui

import androidx.compose.runtime.MutableState

private fun trimReportText(
    rawInput: MutableState<String>,
    trimmedOutput: MutableState<String>,
) {
    // Trailing characters matching e.f_2.p are removed one at a time, and an input made only of
    // them gives "".
    val trimmed = k10.p_2.S0(rawInput.value).toString()
    var end = trimmed.length
    while (end > 0 && e.f_2.p(trimmed[end - 1])) {
        end--
    }
    trimmedOutput.value = trimmed.subSequence(0, end).toString()
}
