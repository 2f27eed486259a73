/*
 * Draws the membership splash: a cropped background image fills the screen, and a ConstraintLayout
 * places a box that holds the active plan's name over it. A single transition keyed on
 * MembershipAnimationState animates the box's width and top offset together. The plan name comes
 * from observed state on the host fragment's view model, so the text appears once that state holds
 * a successful plan response.
 */
package app.ui.premium

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import app.ui.compose.UiState

/**
 * Membership splash content: background image and an animated box that shows the active plan name.
 * @param viewModel Host fragment that provides the view model.
 */
@Composable
fun MembershipScreenContent(viewModel: WalletHostFragment) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // rememberSaveable keeps the animation state across recompositions and configuration
        // changes such as rotation.
        val animationState = rememberSaveable { mutableStateOf(MembershipAnimationState.Idle) }

        Image(
            painter = painterResource(R.drawable.membership_splash_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        // screen size in dp
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp.toFloat()
        val screenHeightDp = configuration.screenHeightDp.toFloat()

        // Both animateDp values below read this one transition, so width and top offset move
        // together with the default tween timing whenever the state changes.
        val transition = updateTransition(targetState = animationState.value, label = "")
        val squareBoxSize = screenWidthDp * 0.8f

        val boxWidth: Dp by transition.animateDp(transitionSpec = { tween() }) { state ->
            when (state) {
                MembershipAnimationState.Idle -> squareBoxSize.dp
                else -> (screenWidthDp * 0.6f).dp
            }
        }
        val boxTopPadding: Dp by transition.animateDp(transitionSpec = { tween() }) { state ->
            when (state) {
                // Idle centres a box of the square's size vertically: on a 400 x 800 dp screen the
                // square is 320 dp, so the offset is (800 - 320) / 2 = 240 dp. Other states narrow
                // the width to 240 dp and pin the box 30 dp from the top.
                MembershipAnimationState.Idle -> ((screenHeightDp - squareBoxSize) / 2).dp
                else -> 30.dp
            }
        }

        // places the plan box below the animated top offset
        val constraints = ConstraintSet {
            val planBox = createRefFor("planBox")
            constrain(planBox) {
                // The ConstraintSet is rebuilt on each recomposition with the current animated
                // offset, which is how the margin follows the animation frame by frame.
                top.linkTo(parent.top, margin = boxTopPadding)
                centerHorizontallyTo(parent)
            }
        }

        // Observe state
        val activePlanState = viewModel.viewModel.activePlan.collectAsState().value

        // Extract plan name safely
        val activePlanName: String? = (activePlanState as? UiState.SuccessState)
            ?.let { (it.data as ActivePlanResponse).planData }
            ?.active_user_plan
            ?.planName

        ConstraintLayout(
            constraintSet = constraints,
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .layoutId("planBox")
                    .width(boxWidth)
            ) {
                // Until the state is a success carrying a named plan, activePlanName is null and
                // the box stays empty, keeping only its animated width.
                activePlanName?.let {
                    Text(text = it)
                }
            }
        }
    }
}
