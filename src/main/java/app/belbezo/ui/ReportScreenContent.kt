/*
 * Draws the report bottom-sheet body: title, description, a text field, a live character counter
 * out of 200 and a submit button. The raw field text lives in linkState; trimReportText derives
 * countedTextState from it, and the counter colour and ReportSubmitAction both read that derived
 * text. When the view model's reportStatus becomes non-null, ReportResultContinuation runs once
 * with the fragment, compose view and status state.
 */
package app.belbezo.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import app.components.SheetSeparator as HeaderDivider

/**
 * Keeps the fragment for strings and the view model, and the compose view so
 * ReportResultContinuation can act on it after a result arrives.
 */
class ReportScreenContent(
    private val fragment: DorreRaDialogFragment,
    private val composeView: ComposeView,
) {

    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel.value
        // Recomposes this screen whenever reportStatus emits, starting from the flow's current
        // value.
        val featureToggle = viewModel.reportStatus.collectAsState()
        if (featureToggle.value != null) {
            // Keyed on Unit, the effect runs once while a status is present; if the status returns
            // to null, the effect leaves composition and would start again on the next non-null
            // status. Passing the State lets the continuation read later values.
            LaunchedEffect(Unit) { ReportResultContinuation(fragment, composeView, featureToggle).run() }
        }

        // The rounded translucent background is drawn before the padding, so it spans the whole
        // sheet while the content is inset; imePadding adds space so the content stays above the
        // soft keyboard.
        Column(
            modifier = (
                Modifier
                    .fillMaxWidth()
                    .background(
                        Color.Black.copy(alpha = 0.66f),
                        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                    )
                    .clip(RectangleShape)
            )
                .padding(TimepassDefaults.defaultSize.medium)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Holds exactly what the text field shows; MaxLengthTextUpdater writes to it on every
            // edit.
            val linkState = remember { mutableStateOf("") }
            // Holds the derived text whose length drives the counter and which is submitted.
            val countedTextState = remember { mutableStateOf("") }
            // Keyed on the field text, so each edit cancels any unfinished run and starts a new
            // one.
            LaunchedEffect(linkState.value) { trimReportText(linkState, countedTextState) }

            // Counter colour: the limit colour at exactly 200 characters,
            // the theme colour for very short or nearly full text
            val warnLength = (200 * 0.9f).toInt()
            // warnLength is 180. The exact 200 check must come before the 180 check, or a full
            // field would get the theme colour. Lengths 0–5 and 180–199 use the theme colour, 200
            // uses the limit colour, and 6–179 use the warning colour; for example 3 and 190 give
            // the theme colour, 100 gives the warning colour.
            val counterTarget = if (countedTextState.value.length <= 5) {
                LocalColors.current.onBackgroundVariant
            } else if (countedTextState.value.length == 200) {
                TimepassColors.counterLimitColor
            } else if (countedTextState.value.length >= warnLength) {
                LocalColors.current.onBackgroundVariant
            } else {
                TimepassColors.warningColor
            }
            // Fades the counter between colours when the length crosses a threshold instead of
            // switching at once.
            val counterColor = animateColorAsState(counterTarget, label = "animated-color")

            // Title
            Text(
                fragment.getString(R.string.report),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typefaces.satoshiFontFamily,
                modifier = Modifier.padding(vertical = 8.dp),
            )

            HeaderDivider()

            // Description
            Text(
                fragment.getString(R.string.bug_description),
                color = TimepassColors.warningColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily,
            )

            // Text Input
            BasicTextField(
                value = linkState.value,
                onValueChange = remember { MaxLengthTextUpdater(linkState) },
                textStyle = TextStyle(
                    color = TimepassColors.nileBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = Typefaces.satoshiFontFamily,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                maxLines = 3,
                cursorBrush = Brush.horizontalGradient(
                    listOf(TimepassColors.cursorColor, TimepassColors.cursorColor)
                ),
                decorationBox = { innerTextField ->
                    ReportTextFieldContent(linkState, innerTextField)
                },
            )

            // Character counter
            val counterText = buildAnnotatedString {
                // The count span takes the animated colour, so only the number changes colour,
                // e.g. "37" in "37/200".
                withStyle(
                    SpanStyle(
                        color = counterColor.value,
                        fontSize = 10.sp,
                        fontFamily = Typefaces.satoshiFontFamily,
                    )
                ) {
                    // Shows the length of the derived text, not of the raw field text.
                    append(countedTextState.value.length.toString())
                }
                withStyle(
                    SpanStyle(
                        color = TimepassColors.warningColor,
                        fontSize = 10.sp,
                        fontFamily = Typefaces.satoshiFontFamily,
                    )
                ) {
                    // The limit 200 is written here and in the colour checks; change both
                    // together.
                    append("/200")
                }
            }
            // Aligns the counter to the end edge of the column.
            Text(counterText, modifier = Modifier.align(Alignment.End))

            // Submit button
            TextButton(
                onClick = ReportSubmitAction(fragment, countedTextState),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White),
            ) {
                // Passes the button's RowScope so the shared label composable can be used as
                // button content.
                TextButtonContent(fragment)(this)
            }
        }
    }
}
