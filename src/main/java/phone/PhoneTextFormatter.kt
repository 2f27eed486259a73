/*
 * Shows a phone field's typed characters as the output of a PhoneFormatter for one region. It also
 * builds tables that map cursor offsets between the typed and the formatted text. filter reruns
 * the formatter from scratch on every call and then scans its output. OffsetMapper answers
 * Compose's offset queries from those tables through DigitPositions.
 */
package phone

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import formatting.PhoneFormatter
import phonedata.DigitPositions

class PhoneTextFormatter(regionIso: String) : VisualTransformation {

    init {
        // Initializes the PhoneNumberUtil singleton before the formatter is built.
        PhoneNumberUtil.getInstance()
    }

    private val formatter: PhoneFormatter = PhoneFormatter(regionIso)

    override fun filter(text: AnnotatedString): TransformedText {
        var withDots: String? = null
        val selectedAt: Int = Selection.getSelectionEnd(text)
        // Clearing lets each call format the whole text anew instead of appending to the last run.
        formatter.clear()
        val cursorAt = selectedAt - 1
        var selected = false
        var rawAt = 0
        var rawDigit: Char = 0.toChar()
        // Digits are fed one behind, so the last digit at or before the cursor can be marked for position tracking.
        for (i in 0 until text.text.length) {
            val rawChar = text.text[i]
            val len = rawAt + 1
            if (PhoneNumberUtils.isNonSeparator(rawChar)) {
                if (rawDigit != 0.toChar()) {
                    withDots = if (selected) formatter.inputDigit(rawDigit, true) else formatter.inputDigit(rawDigit, false)
                    selected = false
                }
                rawDigit = rawChar
            }
            // Trace of "123" with cursorAt 1: '1' is fed unmarked, '2' is marked and '3' is
            // unmarked. If the cursor index holds a separator, the next digit marks the pending
            // digit before it.
            if (rawAt == cursorAt) {
                selected = true
            }
            rawAt = len
        }
        // Feeds the digit still pending after the loop.
        if (rawDigit != 0.toChar()) {
            withDots = if (selected) formatter.inputDigit(rawDigit, true) else formatter.inputDigit(rawDigit, false)
        }
        // Positions of the digits in the formatted text, and for every formatted char the index of its digit.
        val digitAt = mutableListOf<Int>()
        val formattedAt = mutableListOf<Int>()
        if (withDots != null) {
            rawAt = 0
            var dotCount = 0
            for (i in withDots.indices) {
                val ch: Char = withDots[i]
                rawAt += 1
                if (!PhoneNumberUtils.isNonSeparator(ch)) {
                    dotCount += 1
                } else {
                    digitAt.add(rawAt - 1)
                }
                // Each entry is the index minus the separators seen so far. For "12 3" this gives
                // digitAt [0, 1, 3] and formattedAt [0, 1, 1, 2].
                formattedAt.add(rawAt - 1 - dotCount)
            }
        }
        // Sentinels one past the end cover a cursor after the last char: "12 3" adds 4 and 3, and
        // empty output leaves [0] in both.
        digitAt.add(digitAt.lastOrNull()?.plus(1) ?: 0)
        formattedAt.add(formattedAt.lastOrNull()?.plus(1) ?: 0)

        return TransformedText(
            text = AnnotatedString(withDots ?: ""), offsetMapping = OffsetMapper(DigitPositions(
                withDots, digitAt, formattedAt
            ))
        )
    }

    internal class OffsetMapper(private val digits: DigitPositions) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return digits.getTransformedPos(offset)
        }

        override fun transformedToOriginal(offset: Int): Int {
            return try {
                digits.getOriginalPos(offset)
            } catch (ignored: Exception) {
                // An offset that cannot be mapped falls back to the last index of the
                // originalToTransformed table.
                digits.originalToTransformed.lastIndex
            }
        }
    }
}
