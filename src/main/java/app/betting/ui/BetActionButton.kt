/*
 * Draws a dark, translucent panel with rounded top corners that holds an optional prefix, a
 * collapsible bet options area and an action button that turns into a spinner while the text state
 * is loading. The load state of text controls both whether the options show and the switch between
 * button and spinner. ButtonContentLambda builds the button body: it applies the shared text style
 * and passes a measured label height through PaddedContentLambda to buttonContent.
 */
package app.betting.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.TimepassColors as AppColors
import app.theme.tokens.Typefaces
import app.ui.compose.UiState

/**
 * Bet action button with an animated bet options area above it.
 * While [text] is loading, a progress indicator replaces the button.
 */
@Composable
fun BetActionButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 12.dp),
    text: UiState<String>?,
    enabled: Boolean,
    onActionClick: () -> Unit,
    showOptions: Boolean,
    prefix: (@Composable () -> Unit)? = null,
    betOptionsContent: @Composable () -> Unit,
    buttonContent: @Composable (Dp) -> Unit
) {
    // Only LoadingState counts as loading, so a null text or any other state shows the button.
    val isLoading = text is UiState.LoadingState
    
    // Clip comes before background so the translucent fill follows the rounded top corners, and
    // padding comes last so it insets the content inside that fill.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(Color(0xFF141414).copy(alpha = 0.7f), RectangleShape)
            .padding(contentPadding),
    ) {
        val textStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Typefaces.satoshiFontFamily
        )
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        // Height of a sample label in the button text style, handed to buttonContent
        val labelHeight = remember {
            // Converted from pixels to dp with the current density, and because remember has no
            // keys the value is kept for as long as this composable stays in composition.
            with(density) { textMeasurer.measure("Play", textStyle).size.height.toDp() }
        }

        Column {
            // This gap is used only under the prefix, so the options area and the button sit
            // directly against each other.
            val spacing = 8.dp
            if (prefix != null) {
                prefix()
                Spacer(Modifier.height(spacing))
            }
            // Options show only when requested and text is neither loading nor success: with
            // showOptions true and text null they show, and reaching SuccessState collapses them.
            AnimatedVisibility(visible = showOptions && !isLoading && text !is UiState.SuccessState) {
                betOptionsContent()
            }

            // The lambda's isLoading is the target state of each animated child and hides the
            // outer value, so the outgoing child keeps drawing what it had.
            AnimatedContent(
                isLoading,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
                label = "",
            ) { isLoading ->
                if (!isLoading) {
                    Button(
                        onClick = onActionClick,
                        enabled = enabled,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = Color.DarkGray,
                            disabledContainerColor = Color.White.copy(alpha = 0.6f),
                            disabledContentColor = Color.DarkGray.copy(alpha = 0.6f)
                        )
                    ) {
                        // Here this is the Button's RowScope, and labelHeight becomes the lambda's
                        // spacing value.
                        ButtonContentLambda(textStyle, buttonContent, labelHeight)(this)
                    }
                } else {
                    CircularProgressIndicator(
                        modifier = Modifier.wrapContentSize(),
                        color = AppColors.white,
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
    }
}
