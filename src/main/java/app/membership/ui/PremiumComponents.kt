/*
 * Builds the Compose UI for a subscription paywall: a themed screen with a header image, a feature
 * comparison table, duration tabs, a row of selectable plan cards and a continue button, plus a
 * shimmer skeleton shown while subsPlans is empty. showPaywallScreen keeps no selection state of
 * its own. It receives the tab index, the selected plan index and the plan lists from its caller,
 * and reports taps back through callbacks after logging them to the analytics sink. The tab index
 * sets the whole colour palette and is also passed down, so plan cards pick matching colours. The
 * caption column and every plan column share one measured DpSize per cell so their rows line up.
 */
package app.membership.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import app.ads.AnalyticsSink
import app.membership.ui.tabs.PlanDurationTabs
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import app.events.ClickDebouncer
import app.events.DebouncedClickHandler
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import app.ui.text.measureTextSize
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.FeaturesItem
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionData
import kotlin.math.roundToInt

/**
 * Renders a full-width coloured band with a one-line title and a description of at most two lines,
 * both ellipsized; showPaywallScreen uses it for the payment-in-progress notice over the header.
 */
@Composable
fun showTitledDescription(modifier: Modifier, title: String, description: String, color: Color) {
    // Padding comes after the background, so the colour also fills the 16 dp horizontal and 8 dp
    // vertical insets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color, RectangleShape)
            .padding(16.dp, 8.dp),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily,
                lineHeight = 20.sp
            )
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = description,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = Color(0xFF464C53),
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                fontFamily = Typefaces.satoshiFontFamily,
                lineHeight = 16.sp
            )
        )
    }
}


/**
 * Draws one plan's column of the comparison table: the plan name, then one cell per feature, each
 * sized to itemSize so rows align with the labels drawn by showCaption. A highlighted column gets
 * a vertical gradient that starts as tint at the top and fades to transparent; otherwise the
 * background is fully transparent.
 */
@Composable
fun showFeatureList(
    modifier: Modifier = Modifier,
    title: String,
    textColor: Color,
    highlighted: Boolean,
    tint: Color,
    planFeatures: List<FeaturesItem>,
    itemSize: DpSize
) {
    val brush = if (highlighted) {
        Brush.verticalGradient(listOf(tint, Color.Transparent))
    } else {
        Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
    }
    // The horizontal padding sits outside the rounded background so neighbouring columns show a
    // gap, while the top padding sits inside it so the highlight begins above the title.
    Column(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .background(brush, RoundedCornerShape(12.dp))
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title uses the same cell size as the features, so it fills the row that the empty
        // leading caption reserves in the caption column.
        Text(
            title,
            modifier = Modifier.size(itemSize),
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Italic,
                fontFamily = Typefaces.satoshiFontFamily,
                textAlign = TextAlign.Center
            )
        )
        // Each feature's type string picks its renderer, and its value is cast to match: "bool" to
        // Boolean, "int" to Double, "string" to String; a value of another runtime type makes the
        // cast throw ClassCastException. Any other type string falls back to an unchecked radio
        // icon.
        planFeatures.forEach { feature ->
            when (feature.type) {
                "bool" -> showRadioIndicator(itemSize, textColor, feature.value as Boolean)
                "int" -> showNumericValue(itemSize, feature.value as Double, textColor)
                "string" -> showSubtitle(itemSize, feature.value as String, textColor)
                else -> showRadioIndicator(itemSize, textColor, false)
            }
        }
    }
}

/**
 * Left-column label of the comparison table; minLines and maxLines of 2 give every label the
 * height of two lines, so one-line labels take the same vertical space as two-line ones.
 */
@Composable
fun showCaption(title: String, textColor: Color, size: DpSize) {
    Text(
        text = title,
        modifier = Modifier.size(size),
        maxLines = 2,
        minLines = 2,
        style = TextStyle(
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = Typefaces.satoshiFontFamily
        )
    )
}

/**
 * Shows a checked or unchecked radio icon centred in a cell of the given size, used for true/false
 * features.
 */
@Composable
fun showRadioIndicator(
    size: DpSize,
    tint: Color,
    selected: Boolean
) {
    Box(modifier = Modifier.size(size)) {
        Icon(
            imageVector = if (selected) Icons.Filled.RadioButtonChecked else Icons.Filled.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = tint
        )
    }
}

/**
 * Shows a numeric feature as a whole number: roundToInt rounds to the nearest integer with ties
 * going up, so 4.5 becomes "5" and 12.2 becomes "12"; a NaN value makes roundToInt throw.
 */
@Composable
fun showNumericValue(
    size: DpSize,
    description: Double,
    textColor: Color
) {
    Text(
        text = description.roundToInt().toString(),
        modifier = Modifier.size(size),
        maxLines = 1,
        minLines = 1,
        style = TextStyle(
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = Typefaces.satoshiFontFamily,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Centred text cell for string-valued features, fixed at two lines like the captions so the cells
 * match the caption rows.
 */
@Composable
fun showSubtitle(size: DpSize, title: String, textColor: Color) {
    Text(
        text = title,
        modifier = Modifier.size(size),
        maxLines = 2,
        minLines = 2,
        style = TextStyle(
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = Typefaces.satoshiFontFamily,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Renders one selectable plan card with the plan title and formatted price, coloured by the
 * current tab rather than by the card's own position. Tapping anywhere on the inner column calls
 * onItemSelected with index.
 */
@Composable
fun showPlanOption(
    modifier: Modifier = Modifier,
    index: Int,
    selectedIndex: Int,
    selected: Boolean,
    iconRes: Int,
    textColor: Color,
    currency: String,
    title: String,
    price: String?,
    duration: String,
    onItemSelected: (Int) -> Unit
) {
    val gradientColors: List<Color>
    val borderColor: Color
    // Tab 0 and unknown tabs give a white card with a light grey border, tab 1 a purple gradient
    // with no border, tab 2 flat teal and tab 3 flat lavender with a dark purple border. These
    // colours only appear on unselected cards.
    when (selectedIndex) {
        0 -> {
            gradientColors = listOf(Color.White, Color.White)
            borderColor = Color.LightGray
        }
        1 -> {
            gradientColors = listOf(Color(0xFF683FB9), Color(0xFF280775))
            borderColor = Color.Transparent
        }
        2 -> {
            gradientColors = listOf(Color(0xFF186865), Color(0xFF186865))
            borderColor = Color(0xFF186865)
        }
        3 -> {
            gradientColors = listOf(Color(0xFFD3C6EB), Color(0xFFD3C6EB))
            borderColor = Color(0xFF4B2E85)
        }
        else -> {
            gradientColors = listOf(Color.White, Color.White)
            borderColor = Color.LightGray
        }
    }
    // The border is drawn before the background; on a selected card the border turns transparent
    // and the base becomes solid blue.
    Box(
        modifier = modifier
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .border(0.5.dp, if (selected) Color.Transparent else borderColor, RoundedCornerShape(12.dp))
            .background(if (selected) Color(0xFF0077FF) else Color.White, RoundedCornerShape(12.dp))
    ) {
        // Box children paint in order, so a selected card draws the image first, the
        // transparent-to-black scrim second and the text column last, keeping the white text
        // readable over the image.
        if (selected) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillBounds
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 4.dp)
                    .background(
                        Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
                        RoundedCornerShape(12.dp)
                    )
            )
        }
        // Clipping comes before clickable so the ripple stays inside the rounded corners; the
        // inner gradient is painted only on unselected cards so the image shows through on the
        // selected one.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable { onItemSelected(index) }
                .background(
                    if (!selected) {
                        Brush.verticalGradient(gradientColors)
                    } else {
                        Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
                    }
                )
                .padding(8.dp, 8.dp)
        ) {
            val priceText = remember(price) {
                "$currency ${String.format("%.2f", price?.toDoubleOrNull())}"
            }
            Text(
                title,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = if (selected) Color.White else textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = Typefaces.satoshiFontFamily
                )
            )
            Spacer(Modifier.height(6.dp))
            Text(
                priceText,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = if (selected) Color.White else textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = Typefaces.satoshiFontFamily
                )
            )
        }
    }
}

/**
 * Lays out the plan cards in one row at equal widths through weight(1f); IntrinsicSize.Min makes
 * the row as tall as the tallest card's minimum height, so every card stretches to the same
 * height. selectedIndex carries the tab index, and selectedPlan is the chosen card's position.
 */
@Composable
fun showPlanList(
    plans: List<SubscriptionData>,
    selectedIndex: Int,
    selectedDuration: String,
    onItemSelected: (Int) -> Unit,
    selectedPlan: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp, 16.dp, 4.dp, 12.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Text colour depends only on the tab: black for tabs 0 and 3, white for tabs 1, 2 and any
        // other value.
        plans.forEachIndexed { index, plan ->
            val textColor = when (selectedIndex) {
                0 -> Color.Black
                1, 2 -> Color.White
                3 -> Color.Black
                else -> Color.White
            }
            // The card image is chosen by position: positions 1 and 2 each get their own drawable,
            // and every other position shares a third.
            val iconRes = when (index) {
                1 -> 2131232175
                2 -> 2131232105
                else -> 2131231084
            }
            // The lambda passed as onItemSelected captures the loop's index and ignores the value
            // the card reports, so the caller receives the card's position in plans.
            showPlanOption(
                modifier = Modifier.weight(1f),
                index = 0,
                selectedIndex = selectedIndex,
                selected = selectedPlan == index,
                iconRes = iconRes,
                textColor = textColor,
                currency = plan.currency?.symbol ?: "₹",
                title = plan.name ?: "",
                price = plan.price,
                duration = selectedDuration,
                onItemSelected = { onItemSelected(index) }
            )
        }
    }
}

/**
 * Composes the full paywall inside a Scaffold: a top bar, a header image under a fading gradient,
 * an optional notice band, the feature comparison table, duration tabs, plan cards and a continue
 * button. All selection state lives with the caller. Tab and plan taps go to analyticsService
 * first and are then forwarded through onTabSelect and onItemSelected, and the caller recomposes
 * this function with the new indices. subsPlans decides whether the table, tabs and cards have
 * data, while visiblePlans supplies the columns and cards actually shown and is indexed by
 * selectedPlanIndex.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPaywallScreen(
    analyticsService: AnalyticsSink,
    subsPlans: List<SubscriptionData>,
    planDurations: List<String>,
    onBackButtonClick: () -> Unit,
    onContinueWithPlanCtaClick: () -> Unit,
    isUnderProcess: Boolean,
    isLoading: Boolean,
    selectedPlanIndex: Int,
    onItemSelected: (Int) -> Unit,
    tabIndex: Int,
    onTabSelect: (Int) -> Unit,
    selectedDuration: String,
    visiblePlans: List<SubscriptionData>
) {
    var captionColor = Color(0xFF444444)
    val caption = stringResource(R.string.add_free_experience)
    val captionStyle = TextStyle(
        color = captionColor,
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        fontFamily = Typefaces.satoshiFontFamily
    )
    val textMeasurer = rememberTextMeasurer()
    val headerHeight = 100.dp
    val density = LocalDensity.current
    // Every cell of the feature table takes the measured size of the caption text
    val cellSize = remember {
        // The measurer returns a size in pixels, which is converted to dp through the current
        // density so it can be passed to Modifier.size.
        with(density) { textMeasurer.measure(caption, captionStyle).size.toSize().toDpSize() }
    }
    val backgroundColor: Color
    val titleColor: Color
    val headerGradient: List<Color>
    val tabIndicatorColor: Color
    val tabTextColor: Color
    val highlightColor: Color
    // Tabs 1, 2 and 3 use dark backgrounds with white titles and captions, and every other value
    // falls back to a white theme. headerGradient runs from the background colour to a
    // quarter-alpha copy and back, so the header image shows most clearly halfway down.
    when (tabIndex) {
        1 -> {
            backgroundColor = Color(0xFF290778)
            titleColor = Color.White
            captionColor = Color.White
            headerGradient = listOf(backgroundColor, backgroundColor.copy(alpha = 0.25f), backgroundColor)
            tabIndicatorColor = Color(0xFF683FB9)
            tabTextColor = Color(0xFFEEEEEE)
            highlightColor = Color(0x88D3C6EB)
        }
        2 -> {
            backgroundColor = Color(0xFF0E3E3D)
            titleColor = Color.White
            captionColor = Color.White
            headerGradient = listOf(backgroundColor, backgroundColor.copy(alpha = 0.25f), backgroundColor)
            tabIndicatorColor = Color(0xFF186865)
            tabTextColor = Color(0xFFEEEEEE)
            highlightColor = Color(0x888AF535)
        }
        3 -> {
            backgroundColor = Color(0xFF35215F)
            titleColor = Color.White
            captionColor = Color.White
            headerGradient = listOf(backgroundColor, backgroundColor.copy(alpha = 0.25f), backgroundColor)
            tabIndicatorColor = Color(0xFF4B2E85)
            tabTextColor = Color(0xFFEEEEEE)
            highlightColor = Color(0x88D3C6EB)
        }
        else -> {
            backgroundColor = Color.White
            titleColor = Color.Black
            captionColor = Color(0xFF444444)
            headerGradient = listOf(backgroundColor, backgroundColor.copy(alpha = 0.25f), backgroundColor)
            tabIndicatorColor = Color(0xFFEEEEEE)
            tabTextColor = Color(0xFF777F88)
            highlightColor = Color(0x888AF535)
        }
    }
    // The top bar's container colour matches the screen background, so the bar blends into the
    // header.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.premium), color = titleColor) },
                navigationIcon = {
                    IconButton(onClick = onBackButtonClick) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null, tint = titleColor)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(backgroundColor, RectangleShape)
        ) {
            // The header image and the gradient box that follows share headerHeight and top
            // alignment, so the gradient lies exactly over the image.
            Image(
                painter = painterResource(R.drawable.games_grid_image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .align(Alignment.TopCenter)
                    .background(Brush.verticalGradient(headerGradient))
            )
            // The notice band is 20 dp shorter than the header, matching the top offset of the
            // content box below, so it ends where the table begins.
            if (!isLoading) {
                showTitledDescription(
                    Modifier
                        .height(headerHeight - 20.dp)
                        .align(Alignment.TopCenter),
                    stringResource(R.string.payment_under_process_title),
                    stringResource(R.string.payment_is_under_process_desc),
                    Color(0xFFFFCC00)
                )
            }
            // The skeleton fades in and out with the emptiness of subsPlans, not of visiblePlans.
            AnimatedVisibility(
                visible = subsPlans.isEmpty(),
                modifier = Modifier.align(Alignment.Center)
            ) {
                showPlaceholderLoader()
            }
            // Starts 20 dp above the bottom of the header, so the table slightly overlaps the
            // header image.
            Box(
                modifier = Modifier
                    .padding(top = headerHeight - 20.dp)
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .background(Color.Transparent, RectangleShape)
            ) {
                // IntrinsicSize.Min lets the plan columns, which use fillMaxHeight, match the
                // tallest column, so highlight gradients span the whole table.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .align(Alignment.TopCenter)
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp, top = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(26.dp)
                    ) {
                        // The empty caption reserves the title row, so each later label lines up
                        // with the feature cells below the plan titles.
                        showCaption("", captionColor, cellSize)
                        if (subsPlans.isNotEmpty()) {
                            // Labels come from the first plan only, so each row matches the other
                            // plans' features by position; features with a null label produce no
                            // row here.
                            subsPlans[0].features?.forEach { item ->
                                item.label?.let { showCaption(it, captionColor, cellSize) }
                            }
                        }
                    }
                    if (subsPlans.isNotEmpty()) {
                        // The highlight compares the column's position in visiblePlans with
                        // selectedPlanIndex; a plan with null features draws no column, and a null
                        // name shows "Pro".
                        visiblePlans.forEachIndexed { index, plan ->
                            plan.features?.let { features ->
                                showFeatureList(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight(),
                                    title = plan.name ?: "Pro",
                                    textColor = titleColor,
                                    highlighted = selectedPlanIndex == index,
                                    tint = highlightColor,
                                    planFeatures = features,
                                    itemSize = cellSize
                                )
                            }
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tab titles are the distinct non-null plan periods in first-seen order, with
                    // the first letter uppercased: periods monthly, yearly, monthly give the tabs
                    // "Monthly" and "Yearly". They are recomputed only when subsPlans changes.
                    val tabTitles = remember(subsPlans) {
                        subsPlans
                            .mapNotNull { it.period }
                            .distinct()
                            .map { duration -> duration.replaceFirstChar { it.uppercase() } }
                    }
                    // The tab callback logs the duration at the same index in planDurations, or
                    // null when that index is out of range, before passing the index to
                    // onTabSelect.
                    PlanDurationTabs(
                        Modifier.padding(horizontal = 12.dp),
                        tabTitles,
                        tabIndex,
                        { index ->
                            analyticsService.onDurationSelected(planDurations.getOrNull(index))
                            onTabSelect(index)
                        },
                        tabIndicatorColor,
                        tabTextColor
                    )
                    // Null when selectedPlanIndex falls outside visiblePlans, which hides the
                    // continue button entirely.
                    val selectedPlanTitle = remember(visiblePlans, selectedPlanIndex) {
                        visiblePlans.getOrNull(selectedPlanIndex)?.name
                    }
                    if (subsPlans.isNotEmpty()) {
                        // Cards are drawn from visiblePlans, with tabIndex passed as the card
                        // palette index; the click callback reports the plan at that index to
                        // analytics, or null if it is out of range, before forwarding the index.
                        showPlanList(
                            visiblePlans,
                            tabIndex,
                            selectedDuration,
                            { index ->
                                analyticsService.onPlanSelected(visiblePlans.getOrNull(index))
                                onItemSelected(index)
                            },
                            selectedPlanIndex
                        )
                    }
                    if (selectedPlanTitle != null) {
                        // Remembered so the same handler instance, and any timing it keeps,
                        // survives recompositions; the continue callback runs through its
                        // handleEvent.
                        val clickThrottler: ClickDebouncer = remember { DebouncedClickHandler() }
                        val ctaText = stringResource(R.string.continue_with, selectedPlanTitle)
                        val ctaStyle = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Typefaces.satoshiFontFamily
                        )
                        // The label's measured width fixes the width of the content box, so the
                        // button keeps its size when the spinner replaces the text as
                        // isUnderProcess changes.
                        val ctaWidth = measureTextSize(ctaText, ctaStyle).width
                        Button(
                            onClick = {
                                if (isLoading) {
                                    clickThrottler.handleEvent { onContinueWithPlanCtaClick() }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            enabled = !isUnderProcess && isLoading,
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(
                                contentColor = Color.White,
                                disabledContainerColor = Color(0xFFBDBDBD),
                                disabledContentColor = Color.White
                            )
                        ) {
                            Box(
                                modifier = Modifier.width(ctaWidth),
                                contentAlignment = Alignment.Center
                            ) {
                                // While isUnderProcess is true the button is also disabled, so the
                                // spinner sits on the grey disabled container.
                                if (isUnderProcess) {
                                    CircularProgressIndicator(color = Color.White)
                                } else {
                                    Text(text = ctaText, style = ctaStyle)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Skeleton for the paywall: a blank 100 dp strip matching the header, a large square block, three
 * 16:9 tiles near the bottom and a pill-shaped bar at the very bottom, all filled by shimmerBrush.
 */
@Composable
fun showPlaceholderLoader() {
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
        )
        // The 100 dp top padding places the square below the header strip; its width minus 15 dp
        // on each side also sets its height through aspectRatio(1f).
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 100.dp)
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(shimmerBrush(), RoundedCornerShape(12.dp))
                .padding(horizontal = 50.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 100.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // weight(1f) splits the row into three equal widths after the two 16 dp gaps, and
            // aspectRatio then makes each tile's height its width times 9/16.
            repeat(3) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(16f / 9f)
                        .background(shimmerBrush(), RoundedCornerShape(12.dp))
                )
            }
        }
        // RoundedCornerShape(50) means 50 percent corners, which turns the 50 dp bar into a pill.
        Box(
            modifier = Modifier
                .padding(30.dp, 20.dp)
                .height(50.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(shimmerBrush(), RoundedCornerShape(50))
        )
    }
}

/**
 * Returns a linear gradient whose far end travels from the origin to (1000, 1000) pixels over 800
 * ms, then jumps back and repeats. The colours run through opacities 0.6, 0.2 and 0.6 of one
 * colour, so a lighter band sits midway along the gradient.
 */
@Composable
fun shimmerBrush(): Brush {
    val colors = listOf(
        TimepassColors.lavenderGray.copy(alpha = 0.6f),
        TimepassColors.lavenderGray.copy(alpha = 0.2f),
        TimepassColors.lavenderGray.copy(alpha = 0.6f),
    )
    // Each call creates its own infinite transition, so every skeleton block that calls this
    // function runs a separate animation.
    val transition = rememberInfiniteTransition(label = "")
    // Moves the gradient's end point diagonally to produce the shimmer sweep
    val translate = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Restart),
        label = ""
    )
    // Reading translate.value here, during composition, makes the caller recompose on every
    // animation frame. At a value of 500 the gradient spans from (0, 0) to (500, 500), which puts
    // the lighter band at about (250, 250).
    return Brush.linearGradient(
        colors,
        start = Offset.Zero,
        end = Offset(translate.value, translate.value)
    )
}
