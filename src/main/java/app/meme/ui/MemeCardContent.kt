/*
 * Draws one meme template card for a given index, with its image taken from the view model's
 * step-to-id and id-to-bitmap flows. When heightDp is false the card is drawn plainly. Otherwise
 * it is wrapped in a persistent tooltip whose visibility follows the view model's flag and the
 * navigation state. The tooltip is placed using anchor and tooltip offsets that layout listeners
 * record. Clicks on that card report through widthDp.
 */
package app.meme.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import app.ui.compose.UiState
import app.ui.compose.clickableNoRipple as noRippleClickable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlin.math.roundToInt
import app.belbezo.ui.BitmapForStepCoroutine
import app.banner.AnchorPositionProvider
import androidx.compose.material3.TooltipBox

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemeCardContent(vm: DorreRaViewModel, index: Int, heightDp: Boolean, item: MemeTemplateItem, appNav: UiState<Unit>, alpha: Float, lastStep: State<Int>, appUser: DorreRaFragment, bounceAnim: Boolean, bounce: Function2<Int, String, Unit>, widthDp: Function3<Int, String, String, Unit>, x: Float, y: Float, cardSize: Float, cardRatio: Float) {
    val stepIds = vm.stepTemplateIds
    val bitmaps = vm.templateBitmaps
    val cardScope = rememberCoroutineScope()
    // The flow is rebuilt only when vm or index changes. Its initial value reads the current id
    // and bitmap directly, so the first frame need not wait for the lazily started flow.
    val image = remember(vm, index) {
        combine(stepIds, bitmaps, BitmapForStepCoroutine(index, null))
            .stateIn(cardScope, SharingStarted.Lazily, stepIds.value[index]?.let { bitmaps.value[it] })
    }
        .collectAsState()
        .value
    if (!heightDp) {
        // The highlight flag is true only for the card whose index equals the current step.
        MemeTemplateContent(
            Modifier.width(cardSize.dp).aspectRatio(cardRatio, false),
            item.title ?: "",
            image,
            item.elements,
            x,
            y,
            index == DorreRaFragment.readStep(lastStep),
            item.style,
            heightDp
        )
    } else {
        // The anchor listener and the tooltip offset listener write these two values, and the
        // tooltip content reads them.
        val anchorOffset = remember { mutableFloatStateOf(0f) }
        val tooltipOffset = remember { mutableFloatStateOf(0f) }
        // The tooltip starts shown, and because it is persistent it does not hide on its own
        // timeout.
        val tooltipState = rememberTooltipState(initialIsVisible = true, isPersistent = true)
        val tooltipVisible = vm.tooltipVisible.collectAsState()
        // This effect restarts whenever the view model's visibility flag changes value.
        LaunchedEffect(tooltipVisible.value, SheetVisibilityEffect(tooltipState, tooltipVisible, null))
        // This effect restarts when the navigation state object changes.
        LaunchedEffect(appNav, SheetDismissEffect(appNav, tooltipState, null))
        // Half of alpha is rounded to whole pixels, so an alpha of 37 gives 18.5, which rounds to
        // 19.
        val offset = (alpha / 2).roundToInt()
        val onCalculate = remember { TooltipOffsetListener(tooltipOffset) }
        // This is 4dp converted with the current density, so a density of 2.5 gives 10 px.
        val spacing = with(LocalDensity.current) { 4.dp.roundToPx() }
        // Offset is not a key here, so the provider keeps the offset from the last time spacing
        // changed.
        val positionProvider = remember(spacing) { AnchorPositionProvider(spacing, offset, onCalculate) }
        TooltipBox(
            positionProvider,
            { CharacterTooltipContent(appUser, bounceAnim, bounce, lastStep, widthDp, tooltipOffset, anchorOffset) },
            tooltipState,
            focusable = false
        ) {
            // The card uses a ripple-free click whose handler reports the background-type label
            // for the current step.
            MemeTemplateContent(
                noRippleClickable(
                    Modifier.width(cardSize.dp)
                        .aspectRatio(cardRatio, false)
                        .onGloballyPositioned(remember { AnchorBoundsListener(anchorOffset) }),
                    false,
                    TypeLabelReporter(widthDp, appUser, lastStep),
                    15
                ),
                item.title ?: "",
                image,
                item.elements,
                x,
                y,
                index == DorreRaFragment.readStep(lastStep),
                item.style,
                heightDp
            )
        }
    }
}
