/*
 * Draws a full-screen offline screen: a red "you are offline" banner and a dimmed image fill the
 * screen, and a rounded bottom sheet is drawn over them with a heading, a subtitle and two
 * actions. Both actions come in from the caller. The screen keeps one piece of local state, the
 * retry flag. Pressing try-again calls the caller's callback and then swaps that button for a
 * spinner for two seconds. The button labels come from NoInternetButtonLambdas.
 */
package app.ui.offline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import kotlinx.coroutines.delay
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

/**
 * onGoToDownloads is passed straight to the primary button. onTryAgain runs on each retry tap,
 * just before the spinner appears. The screen never learns whether the retry worked. The
 * two-second spinner runs on a fixed timer and does not wait for any network result. The flag uses
 * plain remember, so it starts false again whenever this composable re-enters composition.
 */
@Composable
fun NoInternet(
    onGoToDownloads: () -> Unit,
    onTryAgain: () -> Unit
) {
    // Track retry state to provide visual feedback during network retry attempts
    val isRetrying = remember { mutableStateOf(false) }

    // The Box stacks its children in order. The sheet Column is declared second, so it draws on
    // top of the full-size banner-and-image Column and covers its lower part.
    Box(
        Modifier.fillMaxSize(1f)
    ) {
        // Top offline banner + background image section
        Column(
            modifier = Modifier.fillMaxSize(1f)
        ) {
            // Full-width red strip with 5 dp padding. The icon and text start at the leading edge,
            // 10 dp apart, and are centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(AppTheme.colors.errorColor, RectangleShape)
                    .padding(5.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The description is null because the "offline" text next to the icon already
                // carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.wifi_off),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.White
                )
                // "You are offline" banner text
                Text(
                    text = stringResource(R.string.you_are_offline),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }
            // Placeholder image area
            Box(
                Modifier
                    .fillMaxSize(1f)
                    .background(
                        color = Color(0xFF000000),
                        shape = RectangleShape
                    )
            ) {
                // The image is cropped to fill the black box and drawn at 20% opacity, so most of
                // the black shows through and the image reads as a dim backdrop.
                Image(
                    painter = painterResource(2131232038),
                    contentDescription = "no internet placeholder",
                    modifier = Modifier.fillMaxSize(1f).alpha(0.2f),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Bottom sheet overlay with connection status and actions
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .align(Alignment.BottomCenter)
        ) {
            // No connection icon
            Icon(
                painter = painterResource(R.drawable.ic_no_connection_42),
                contentDescription = "No Internet Icon",
                modifier = Modifier.padding(top = 20.dp, bottom = 10.dp).size(42.dp).align(
                    Alignment.CenterHorizontally
                ),
                tint = AppTheme.colors.onBackground
            )

            // "No connection" heading
            Text(
                text = stringResource(R.string.no_connection),
                modifier = Modifier.fillMaxWidth(1f).padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
                style = TextStyle(
                    color = AppTheme.colors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )

            // Subtitle explaining offline status
            Text(
                text = stringResource(R.string.looks_like_you_are_offline),
                modifier = Modifier.fillMaxWidth(1f).padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = TextStyle(
                    color = AppTheme.colors.onBackgroundVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = Typefaces.satoshiFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            )

            // Bottom action buttons
            Column(
                modifier = Modifier.fillMaxWidth(1f).padding(16.dp, 24.dp, 16.dp, 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Primary action: Navigate to downloads
                TextButton(
                    onClick = onGoToDownloads,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(AppTheme.colors.primary, RoundedCornerShape(40.dp))
                        .padding(start = 16.dp, end = 16.dp),
                    content = NoInternetButtonLambdas.goToDownloadsButton
                )

                // Secondary action: Retry connection with loading state
                if (isRetrying.value) {
                    // Show loading indicator during retry attempt, auto-reset after 2 seconds
                    CircularProgressIndicator(
                        Modifier.padding(top = 8.dp).requiredSize(32.dp),
                        color = AppTheme.colors.primary,
                        strokeWidth = 2.dp,
                        trackColor = AppTheme.colors.dividerColor
                    )

                    // Reset retry state after two seconds
                    LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) starts when the spinner branch enters composition
                        // and is cancelled if that branch leaves. Each retry tap therefore gets a
                        // new two-second timer rather than reusing an old one.
                        delay(2000)
                        // Setting the flag back to false recomposes the screen into the else
                        // branch. This removes the spinner, ends this effect's composition and
                        // shows the try-again button again.
                        isRetrying.value = false
                    }
                } else {
                    // The callback runs before the flag is set. This way the caller's retry starts
                    // even though the next recomposition immediately replaces this button with the
                    // spinner, which also blocks repeat taps for two seconds.
                    TextButton(
                        onClick = {
                            onTryAgain()
                            isRetrying.value = true
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(Color.Transparent, RoundedCornerShape(40.dp))
                            .padding(start = 4.dp, end = 4.dp),
                        content = NoInternetButtonLambdas.tryAgainButton
                    )
                }
            }
        }
    }
}
