/*
 * Chooses one of two full-screen Compose splashes for MembershipFragment, each built around a
 * Lottie view hosted through AndroidView. Each splash remembers its own AnimationState holder and
 * gives that holder, not its value, to its view factory, whose listeners move it on.
 * ThemeSwitchSplash also gives the factory the fragment, so the finished animation can act on it.
 * PremiumWelcome reads its holder to reveal the welcome line and button. Both pass
 * ShowDrawableWhenShown as the AndroidView update block, which posts a sync of the drawable's
 * visibility.
 */
package app.ui.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.tokens.AppTheme
import com.airbnb.lottie.LottieAnimationView
import app.theme.tokens.TimepassDefaults.TimepassTheme
import app.ui.compose.UiState
import com.syvalix.timepass.R

/**
 * MembershipFragment's screen: the theme-switch splash when it was opened to switch the theme
 * (THEME_MODE holds the theme chosen: true dark, false light), else, opened without arguments,
 * the premium welcome after a plan is bought. Written from the fragment's call
 * and the decompiled bodies beside it (ThemeSplashScreen, MembershipScreenContent,
 * PurchaseStatusContent, PremiumExperienceContent).
 */
@Composable
fun MembershipSelectionScreen(fragment: MembershipFragment) {
    TimepassTheme {
        // Any non-null themeMode, true or false, picks the theme splash; only null leads to the
        // premium welcome.
        if (fragment.themeMode != null) ThemeSwitchSplash(fragment) else PremiumWelcome(fragment)
    }
}

/**
 * A Lottie drawable plays only while it is visible, and an ImageView hands its drawable the
 * visibility it has when it is attached to a shown window. A view that Compose adds to a window
 * that is not yet reported shown (as under Robolectric) keeps an invisible drawable; once the view
 * is laid out, its drawable gets the visibility the view has by then.
 */
private val ShowDrawableWhenShown: (LottieAnimationView) -> Unit = { view ->
    view.post { view.drawable?.setVisible(view.isShown, false) }
}

/** The theme splash in the middle of the screen; when it has played, the theme switches. */
@Composable
private fun ThemeSwitchSplash(fragment: MembershipFragment) {
    // remember keeps one holder across recompositions, so the state that the factory's listeners
    // write is not reset to Idle.
    val state = remember { mutableStateOf(AnimationState.Idle) }
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Square, half the width and centred by the column; the update block runs again on
        // recomposition and posts the visibility sync again.
        AndroidView(factory = ThemeSplashViewFactory(state, fragment), modifier = Modifier.fillMaxWidth(0.5f).aspectRatio(1f), update = ShowDrawableWhenShown)
    }
}

/**
 * The plan's name over its splash; once the splash has played, the welcome line and the button
 * that resumes the game or starts the premium experience.
 */
@Composable
private fun PremiumWelcome(fragment: MembershipFragment) {
    val state = remember { mutableStateOf(AnimationState.Idle) }
    // collectAsState recomposes on each new activePlan value, so the plan's name appears once the
    // plan has loaded.
    val plan = fragment.baseViewModel.activePlan.collectAsState().value
    // A loading or error state, or a null anywhere along the chain, gives null, and the name line
    // is left out.
    val planName = (plan as? UiState.SuccessState)?.data?.planData?.active_user_plan?.planName
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Drawn first in the Box, so it lies under the column; Crop fills the screen and trims the
        // image's overflowing edges.
        Image(
            painter = painterResource(R.drawable.membership_splash_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Square and 0.6 of the width; only this factory writes the holder that is read below.
            AndroidView(factory = MembershipSplashViewFactory(state), modifier = Modifier.fillMaxWidth(0.6f).aspectRatio(1f), update = ShowDrawableWhenShown)
            planName?.let { Text(text = it, color = Color.White, fontSize = 22.sp) }
            // Idle and Started both keep the welcome line and button hidden; when the listener
            // writes Finished, the screen recomposes and they appear.
            if (state.value == AnimationState.Finished) {
                Text(
                    text = stringResource(R.string.sit_back_and_enjoy_experience),
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
                Button(
                    onClick = StartPremiumExperienceAction(fragment),
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
                ) {
                    // The label is chosen when this composes: resume_game when canResumeGame is
                    // true, else get_started; it is not read again until the button recomposes.
                    Text(stringResource(if (fragment.canResumeGame()) R.string.resume_game else R.string.get_started), fontSize = 16.sp)
                }
            }
        }
    }
}
