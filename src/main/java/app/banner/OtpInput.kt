/*
 * Renders a one-time code entry as a row of digit boxes drawn over a single text field whose own
 * text is never shown. OtpField handles edits: it drops input longer than otpLength, reports each
 * accepted text with a completeness flag, and hides the keyboard once the code is full. For each
 * position it draws an OtpDigit, which shows the typed character, highlights the next empty box
 * and blinks a cursor there. The caller holds the text and must pass each reported value back
 * through otpText.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors
import kotlinx.coroutines.delay

/**
 * Border color of every box except the next one to be typed.
 */
private val UnselectedColor = TimepassColors.dustyBlue

@Composable
fun OtpField(
    modifier: Modifier = Modifier,
    otpText: String,
    otpLength: Int = 6,
    hasFocus: Boolean = true,
    focusable: Boolean = true,
    onOtpModified: (String, Boolean) -> Unit,
    enabled: Boolean,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The selection is always placed at the end of otpText, since the caller keeps only the text
    // and not the caret.
    BasicTextField(
        value = TextFieldValue(otpText, selection = TextRange(otpText.length)),
        onValueChange = {
            if (it.text.length <= otpLength) {
                // Longer edits are dropped without a callback, so the text stays as it was. With
                // the default length of 6, a seventh digit is ignored.
                val isComplete = it.text.length == otpLength
                onOtpModified(it.text, isComplete)
                if (isComplete) {
                    keyboardController?.hide()
                }
            }
        },
        modifier = modifier,
        enabled = enabled,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done,
        ),
        // The digits are drawn by OtpDigit; the inner text field is not shown
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // focusable is passed as enabled and only decides whether the next box blinks its
                // cursor.
                repeat(otpLength) { index ->
                    OtpDigit(
                        modifier = Modifier.weight(1f),
                        index = index,
                        text = otpText,
                        hasFocus = hasFocus,
                        enabled = focusable
                    )
                }
            }
        },
    )
}

@Composable
fun OtpDigit(
    modifier: Modifier = Modifier,
    index: Int,
    text: String, hasFocus: Boolean, enabled: Boolean) {
    // The focused box is the first empty one. With text "12", index 2 is focused, and when every
    // box is filled none is.
    val isFocused = text.length == index
    val char = when {
        index < text.length -> text[index].toString()
        else -> ""
    }
    val cursorVisible = remember { mutableStateOf(hasFocus) }
    // Blinks the cursor while this digit is the next one to be typed
    LaunchedEffect(isFocused) {
        // Keyed on isFocused alone, so moving focus cancels the loop and reruns the effect.
        // Changes to hasFocus or enabled by themselves do not restart it.
        if (isFocused && enabled) {
            while (true) {
                // The cursor shows for 500 ms and hides for 500 ms until the effect is cancelled.
                delay(500)
                cursorVisible.value = !cursorVisible.value
            }
        } else {
            cursorVisible.value = hasFocus
        }
    }
    val boxColor = when {
        isFocused -> AppTheme.colors.primary
        else -> UnselectedColor
    }

    // aspectRatio(1.25f) makes each box wider than tall, so a 50 dp wide box is 40 dp high.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.25f)
            .border(if (isFocused) 2.dp else 1.dp, boxColor, AppTheme.shapes.small),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = char,
            color = LocalContentColor.current,
            style = AppTheme.typography.title1Bold,
        )
        // The focused box never holds a character, so the cursor bar sits where the next digit
        // will appear.
        if (isFocused && cursorVisible.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(2.dp)
                    .height(24.dp)
                    .background(AppTheme.colors.primary)
            )
        }
    }
}
