/*
 * Renders a UiState as loading, error or success content, with an optional cross-fade between
 * states. One shared lambda picks the slot by state subtype, and the animated flag only chooses
 * the container (AnimatedContent keyed by contentKey, or a plain centered Box), so both paths
 * render states identically. The default error slot wires onRetryClick to a refresh button.
 */
package app.banner

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.UiState
import androidx.compose.material3.IconButton

@Composable
fun <T> showResult(
    modifier: Modifier = Modifier,
    result: UiState<T>,
    onRetryClick: () -> Unit,
    animated: Boolean = false,
    contentKey: (UiState<T>) -> Any? = StatusLabel,
    loadingContent: @Composable () -> Unit = {
        Text(
            text = "Loading...",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = Color(0xFF9B8565),
                textAlign = TextAlign.Center,
            ),
        )
    },
    errorContent: @Composable () -> Unit = {
        IconButton(onClick = onRetryClick) {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = "Retry",
            )
        }
    },
    content: @Composable (T) -> Unit,
) {
    // Defined once so the animated and static paths render each state the same way; a SuccessState
    // hands its data to the content slot.
    val renderedState: @Composable (UiState<T>) -> Unit = { renderedState ->
        when (renderedState) {
            is UiState.ErrorState -> {
                errorContent()
            }

            is UiState.LoadingState -> {
                loadingContent()
            }

            is UiState.SuccessState -> {
                content(renderedState.data)
            }

        }
    }

    if (animated) {
        // A transition runs only when the contentKey value changes: with StatusLabel, Loading to
        // Success(5) goes from "loading" to "success:5" and fades, while two errors with the same
        // message share a key and swap without fading. The old content fades out over 90 ms and
        // the new one fades in over 220 ms after a 90 ms delay, so they never overlap.
        AnimatedContent(
            targetState = result,
            modifier = modifier,
            transitionSpec = {
                fadeIn(animationSpec = tween(220, delayMillis = 90)) togetherWith fadeOut(
                    animationSpec = tween(
                        90
                    )
                )
            },
            contentAlignment = Alignment.Center,
            label = "",
            contentKey = contentKey,
        ) { targetState ->
            renderedState(targetState)
        }
    } else {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            renderedState(result)
        }
    }
}
