/*
 * Shows a cat picture over one of two messages: when visible is true, an offline notice with a
 * retry button; otherwise a not-logged-in notice with a login button. Both buttons call tryAgain.
 * In the offline case a remembered flag swaps the retry button for a spinner after a tap, and
 * while the spinner is shown ResetFlagAfterDelay is launched with that same flag.
 */
package app.memes.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.TimepassDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.tokens.LocalTimepassColors as TimepassColorScheme
import app.theme.tokens.Typefaces
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R

/**
 * Runs inside the current Timepass colour scheme, so names such as onBackground, infoColor and
 * surface below resolve to that scheme's members; visible defaults to false, which selects the
 * login branch.
 */
@Composable
fun showMemeCat(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    tryAgain: () -> Unit
) =
    with(TimepassColorScheme.current) {
        // Children are centred and spaced 12 dp apart inside the default medium padding.
        Column(
            modifier = modifier.padding(TimepassDefaults.defaultSize.medium),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified draws the drawable in its own colours instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.meme_cat),
                contentDescription = "meme-cat",
                modifier = Modifier
                    .width(200.dp)
                    .height(150.dp),
                tint = Color.Unspecified
            )
            // The flag is remembered inside this branch only, so it is forgotten and starts over
            // as false whenever visible turns false and back.
            if (visible) {
                // true while a retry is in progress
                val connected = remember { mutableStateOf(false) }
                // Joins "Meow..", a space, the localized offline text, a space, and ";" plus ")"
                // into one line.
                Text(
                    text = ("Meow.." + " " + stringResource(id = R.string.you_are_offline) + " " + ";" + ")"),
                    color = onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = Typefaces.satoshiFontFamily
                )
                Text(
                    text = stringResource(id = R.string.online_to_create_memes),
                    color = onBackgroundVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = Typefaces.satoshiFontFamily
                )
                // Animates between spinner and button whenever the flag changes; the content
                // lambda receives the target value, not the live state.
                AnimatedContent(
                    targetState = connected.value,
                    label = "connection-state",
                ) { isConnected ->
                    if (isConnected) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .height(32.dp),
                            color = infoColor,
                            strokeWidth = 2.dp,
                            trackColor = surface
                        )
                        // Keyed on Unit, the effect starts once each time the spinner enters
                        // composition and is cancelled if the spinner leaves first.
                        LaunchedEffect(Unit) {
                            ResetFlagAfterDelay(connected)
                        }
                    } else {
                        // The clip placed after the background limits the click ripple to the
                        // rounded shape; the background already draws its own rounded corners.
                        Text(
                            text = stringResource(R.string.try_again),
                            modifier = Modifier
                                .background(gameStatsTextColor, RoundedCornerShape(12.dp))
                                .clip(RoundedCornerShape(12.dp))
                                .clickable {
                                    // Setting the flag before tryAgain switches to the spinner
                                    // whatever tryAgain then does.
                                    connected.value = true
                                    tryAgain()
                                }
                                .padding(horizontal = 30.dp, vertical = 12.dp),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = Typefaces.satoshiFontFamily
                        )
                    }
                }
            } else {
                // This branch keeps no flag and shows no spinner; each tap on the login button
                // calls tryAgain directly.
                Text(
                    text = ("Meow.." + " " + stringResource(id = R.string.you_are_not_logged_in) + " " + ";" + ")"),
                    color = onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = Typefaces.satoshiFontFamily
                )
                Text(
                    text = stringResource(id = R.string.login_to_create_memes),
                    color = onBackgroundVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = Typefaces.satoshiFontFamily
                )
                Text(
                    text = stringResource(id = R.string.login),
                    modifier = Modifier
                        .background(gameStatsTextColor, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { tryAgain() }
                        .padding(horizontal = 30.dp, vertical = 12.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }
        }
    }
