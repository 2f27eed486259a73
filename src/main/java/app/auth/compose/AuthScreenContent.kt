/*
 * Wraps the auth screen in the app theme, shows a blocking spinner dialog while the Truecaller
 * state is loading, and fades the whole scaffold in once an offset has been set. The view model
 * comes from the fragment. The offset state created here is handed to the fragment-package
 * AuthScreenContent body, so the fade-in waits until a non-zero value is written into it.
 */
package app.auth.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.tokens.TimepassDefaults.TimepassTheme
import app.theme.tokens.LocalTimepassColors
import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

@Composable
fun AuthScreenContent(
    fragment: AuthFragment
) {
    TimepassTheme {
        val viewModel = fragment.authViewModel
        // This is recomputed on every emission of trueCallerState. Only LoadingState counts as
        // loading, so any other state removes the dialog.
        val isLoading = viewModel.trueCallerState.collectAsState().value is UiState.LoadingState
        if (isLoading) {
            // The dismiss callback does nothing, so back presses and outside taps leave the dialog
            // up until the state moves out of LoadingState.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(),
                content = { CircularProgressIndicator() }
            )
        }
        val animatedOffset = remember { mutableStateOf(0.dp) }
        // Content stays hidden until a non-zero height has been recorded
        val animatedScale = animateFloatAsState(
            targetValue = if (animatedOffset.value == 0.dp) 0f else 1f,
            label = ""
        )
        Scaffold(
            modifier = Modifier.alpha(animatedScale.value),
            topBar = { AuthContentLambda(fragment)() },
            bottomBar = AuthComposables.termsFooter,
            containerColor = LocalTimepassColors.current.background,
            contentColor = LocalTimepassColors.current.onBackground
        ) { innerPadding ->
            com.syvalix.timepass.app.ui.fragment.auth.AuthScreenContent(fragment, animatedOffset, innerPadding)
        }
    }
}
