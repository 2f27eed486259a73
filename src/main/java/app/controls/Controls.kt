// LocalRippleTheme is deprecated at error level in Material 1.7; it is still read where the
// fallback ripple is on, so the buttons keep their ripple theme (ControlStyle) as written.
@file:Suppress("DEPRECATION_ERROR")

package app.controls

import android.content.Context
import android.view.View

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.syvalix.timepass.R

import app.theme.ButtonBG

/**
 * Draws a 40dp circular clickable button showing a 20dp icon; onClick runs on every click. When
 * expanded is true, a click also swaps the icon for an embedded Android view, and clicking that
 * view brings the icon back.
 */
@Composable
fun controlButton(
    modifier: Modifier = Modifier,
    @DrawableRes
    iconRes: Int,
    iconColor: Color? = null,
    iconModifier: Modifier = Modifier,
    showBg: Boolean = false,
    expanded: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Starts false; only ToggleClickHandler sets it true, and only the embedded view's click
    // listener sets it back to false.
    val expandedState = remember { mutableStateOf(false) }
    // The clickable below reads its ripple colour and alpha from here, so the ripple follows
    // ControlStyle.
    CompositionLocalProvider(LocalRippleTheme provides ControlStyle) {
        // Size and clip come before clickable, so the touch area and ripple cover the full 40dp
        // circle; the showBg padding after it only shrinks the ButtonBG circle to 40 - 2 × 4 =
        // 32dp.
        val modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(
                onClick = remember(expanded, onClick) {
                    // Rebuilt only when expanded or onClick changes; the same expandedState is
                    // passed each time, so the open state survives a new handler.
                    ToggleClickHandler(expanded,onClick,expandedState)
                }
            )
            .then(
                if (!showBg)
                    Modifier
                else
                    Modifier
                        .padding(4.dp)
                        .clip(CircleShape)
                        .background(ButtonBG)
            )
        Box(modifier, contentAlignment = Alignment.Center) {
            if (expandedState.value) {
                // Once opened, the control is shown as an embedded view
                val viewId = rememberSaveable { mutableStateOf(View.generateViewId()) }
                // The id is kept with rememberSaveable and the factory is remembered per id;
                // onRelease drops the listener so a released view stops writing to expandedState.
                AndroidView(
                    factory = remember(viewId) {
                        { context: Context ->
                            View(context).apply {
                                id = viewId.value
                                setOnClickListener { expandedState.value = false }
                            }
                        }
                    },
                    modifier = Modifier.size(40.dp),
                    onRelease = { view -> view.setOnClickListener(null) }
                )

            }
            else
            {
                // With a null iconColor the tint falls back to the current content colour, which
                // is white inside expandablePanel.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "Game Control Button",
                    modifier = iconModifier.size(20.dp),
                    tint = iconColor ?: LocalContentColor.current
                )

            }
        }
    }

}


/**
 * Renders a rounded panel whose expanded state the caller owns: the arrow button asks setExpanded
 * for the opposite value, the action row shows when expanded, and with hasMic a mic button plus a
 * chat column as wide as the action row.
 */
@Composable
fun expandablePanel(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    hasMic: Boolean,
    micOn: Boolean,
    onMicClick: () -> Unit,
    chatData : List<PlayerChatData>,
    actions: (@Composable RowScope.() -> Unit)
) {
    // scope holds the current Density, used only to turn a measured pixel width into dp.
    val scope = LocalDensity.current
    // Keyed on expanded so the lambda always negates the latest value rather than a stale capture.
    val onWidthClicked = remember(expanded,setExpanded) {{
        setExpanded(!expanded)
    }}
    val alphaAnimation  = animateFloatAsState(1f, label = "")
    // Same colour both ways; collapsed uses alpha 0x77, about 47% opacity, so content behind shows
    // through.
    val panelBackground =  if(expanded) Color(0xFF2E3338) else Color(0x772E3338)
    // panelHeight is applied as start padding outside the clip, animating a transparent gap from
    // 0dp collapsed to 10dp expanded.
    val panelHeight = animateDpAsState(if(!expanded) 0.dp else 10.dp, label = "")
    // Int corner sizes are percentages of the panel's shorter side. Collapsed: right corners 45%
    // with mic or 30% without, left corners 0%; expanded: all four equal, 25% with mic or 50%
    // without, giving fully round ends.
    val usedHeight = animateIntAsState(if(!expanded) (if (hasMic) 45 else 30) else (if (hasMic) 25 else 50))
    val actionsHeight = animateIntAsState(if (expanded) (if (hasMic) 25 else 50) else 0)
    val buttonSpacing = 6.dp
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        // Inner padding covers start, top and bottom only; each row's children add their own end
        // padding of buttonSpacing.
        Column(
            modifier = modifier
                .padding(start = panelHeight.value)
                .alpha(alphaAnimation.value)
                .clip(
                    // Corner percentages: left side follows actionsHeight, right side usedHeight
                    RoundedCornerShape(
                        actionsHeight.value,
                        usedHeight.value,
                        usedHeight.value,
                        actionsHeight.value
                    )
                )
                .background(panelBackground)
                .padding(start = buttonSpacing, top = buttonSpacing, bottom = buttonSpacing),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Width of the action row, reused for the chat column
            val actionsWidth = remember { mutableStateOf(0.dp) }
            Row {
                // Turns the arrow icon half a turn when expanded, animated between 0° and 180°.
                val arrowRotation = animateFloatAsState(if (!expanded) 0f else 180f, label = "")
                // expanded keeps its default false, so this click never opens the embedded view;
                // it only toggles the panel.
                controlButton(
                    modifier = Modifier.padding(end = buttonSpacing),
                    iconRes = R.drawable.controls_box_arrow_right,
                    iconModifier = Modifier.rotate(arrowRotation.value),
                    onClick = onWidthClicked
                )
                AnimatedVisibility(visible = expanded) {
                    // Measured inside the end padding, so actionsWidth is the buttons' own width;
                    // it stays 0dp until this row is first placed.
                    Row(
                        modifier = Modifier
                            .padding(end = buttonSpacing)
                            .onGloballyPositioned { coordinates ->
                                actionsWidth.value = with(scope) { coordinates.size.width.toDp() }
                            },
                        horizontalArrangement = Arrangement.spacedBy(buttonSpacing),
                        content = actions
                    )
                }
            }
            if (hasMic) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Also leaves expanded false, so a click just calls onMicClick; with the mic
                    // off, the null iconColor gives the white content colour.
                    controlButton(
                        modifier = Modifier.padding(end = buttonSpacing),
                        iconRes = if (micOn) R.drawable.ic_blue_mic_on_24 else R.drawable.ic_red_mic_off_24,
                        iconColor = if (micOn) Color(0xFF0077FF) else null,
                        onClick = onMicClick
                    )
                    //Chats
                    AnimatedVisibility(visible = expanded) {
                        // Uses the action row's measured width, so chat lines wrap to the width of
                        // the buttons above.
                        Column(
                            modifier = Modifier
                                .width(actionsWidth.value)
                                .padding(end = buttonSpacing),
                            verticalArrangement = Arrangement.spacedBy(buttonSpacing)
                        ) {
                            // Each entry is shown through its toString; an empty list leaves the
                            // column empty.
                            chatData.forEach { chat ->
                                Text(text = chat.toString())
                            }
                        }
                    }
                }
            }


        }
    }
}
