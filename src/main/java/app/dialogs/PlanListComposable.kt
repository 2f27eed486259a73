/*
 * Draws a full-width row of menu tabs, one for each entry in MenuTabProvider.tabs, using state
 * read from the host fragment's view model and data store. The active plan name, taken from a
 * successful activePlan state, picks a crown drawable and gradient colours. These style the last
 * tab when it shows the profile picture. When a plan is active, the tab at index 2 gets a shaped
 * premium background. Each tab click goes back to the fragment's onTabClick with the tab index and
 * whether it was already selected.
 */
package app.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.PremiumTabColor
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import app.memes.ui.PremiumTabShape
import app.banner.withTag

/**
 * Holds the host HomeFragment so the bar can read its viewModel and dataStore and send clicks
 * back. The object is called like a composable function through operator invoke.
 */
class PlanListComposable(private val homeFragment: HomeFragment) {

    @Composable
    operator fun invoke() {
        // suggestedIndexState is turned into a Flow with asFlow. The initial value 0 highlights
        // the first tab until the first emission arrives.
        val selectedTabIndex by homeFragment.viewModel.suggestedIndexState.asFlow().collectAsState(initial = 0)

        // Collecting the state and reading .value straight away still triggers recomposition
        // whenever activePlan emits.
        val planState = homeFragment
            .viewModel
            .activePlan
            .collectAsState()
            .value
        // Loading, error and other non-success states give a null planName, as do missing nested
        // plan fields. A null name falls through to the else branch of the match below.
        val planName = if (planState is UiState.SuccessState) {
            planState.data.planData?.active_user_plan?.planName
        } else {
            null
        }

        val mainTabBg = AppTheme.colors.background
        val selectedTabIcon = AppTheme.colors.onBackground
        val selectedTabTxt = AppTheme.colors.onBackground
        val unselectedTabTxt = AppTheme.colors.onBackgroundVariant

        val crownIcon: Int?
        val planColors: List<Color>
        // The match is an exact, case-sensitive string compare, so "premium" in lower case ends up
        // in else with no crown. Every branch assigns both crownIcon and planColors, as Kotlin
        // requires before a val is read.
        when (planName) {
            // Premium Plan
            "Premium" -> {
                crownIcon = R.drawable.ic_crown_premium_14
                planColors = listOf(Color(0xFFFF7633), Color(0xFFFFE833), Color(0xFFFFB46B))
            }

            // Super Plan
            "Super" -> {
                crownIcon = R.drawable.ic_crown_super_14
                planColors = listOf(Color(0xFF5C59F2), Color(0xFF33F3FF), Color(0xFFB6AAFF))
            }

            // Basic Plan
            "Basic" -> {
                crownIcon = R.drawable.ic_crown_basic_14
                planColors = listOf(Color(0xFF99ACBF), Color(0xFFCCD5DF), Color(0xFF536275))
            }

            // No known active plan
            else -> {
                crownIcon = null
                // A gradient built from one repeated colour draws as a flat fill. Two stops are
                // still passed here.
                planColors = listOf(Color(0xFF919291), Color(0xFF919291))
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .background(mainTabBg)
        ) {
            // Only the last tab can switch to the profile layout. If tabs is empty, lastIndex is
            // -1 and the loop below never runs.
            val lastTabIndex = MenuTabProvider.tabs.lastIndex
            val showProfileImage by homeFragment.viewModel.showProfileImage.collectAsState()
            // Until the data store emits, the avatar loads from the initial value given here.
            val imagePath by homeFragment.dataStore.avatarFlow
                .collectAsState("https://media.example/images/deyoucuxcu.webp")
            // Premium styling depends on this flag, not on planName. So a premium tab background
            // can appear alongside the grey no-plan gradient.
            val isPremium by homeFragment.viewModel.isPlanActive.collectAsState(false)

            Row(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                MenuTabProvider.tabs.forEachIndexed { index, label ->

                    val currentlySelected = selectedTabIndex == index

                    // Index 2 is fixed as the premium tab. It has to match where that tab sits in
                    // MenuTabProvider.tabs.
                    val isItPremium = isPremium && index == 2

                    // clip comes before background so the fill follows PremiumTabShape. The
                    // padding comes after it, so the tab content sits inside the shaped fill.
                    val premiumBackground = if (isItPremium) {
                        Modifier
                            .clip(PremiumTabShape)
                            .background(PremiumTabColor, PremiumTabShape)
                            .padding(horizontal = 6.dp)
                    } else {
                        Modifier
                    }

                    // weight(1f) gives each tab an equal share of the row. With five tabs, each
                    // one takes a fifth of the width.
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .then(premiumBackground)
                            .withTag(label.pLabel)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, color = selectedTabIcon)
                            ) {
                                // Passing currentlySelected lets the fragment tell a reselect of
                                // the current tab from a switch to another tab.
                                homeFragment.onTabClick(index, currentlySelected)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        val iconSize = 24.dp
                        // When showProfileImage is false, the last tab uses the ordinary icon and
                        // label branch below.
                        if (index == lastTabIndex && showProfileImage) {
                            // Last tab shows the profile picture and the active plan name
                            Box(Modifier.size(56.dp), contentAlignment = Alignment.Center) {
                                // Selection makes the avatar frame 2dp taller, through the border
                                // plus 1dp padding, so the top padding shrinks by 2dp. Selected
                                // gives 8 + 27 = 35dp, unselected gives 10 + 25 = 35dp, and the
                                // label stays at the same height.
                                Column(
                                    Modifier
                                        .align(Alignment.TopCenter)
                                        .padding(top = if (currentlySelected) 8.dp else 10.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Border and padding come before size. The 25dp size applies
                                    // inside the 1dp gradient ring and its 1dp gap.
                                    val avatarFrame = if (currentlySelected) {
                                        Modifier
                                            .border(1.dp, Brush.linearGradient(planColors), CircleShape)
                                            .padding(1.dp)
                                    } else {
                                        Modifier
                                    }
                                    Box(
                                        avatarFrame
                                            .size(iconSize + 1.dp)
                                            .align(Alignment.CenterHorizontally)
                                    ) {
                                        // The image is cropped to a circle at 24dp and centred in
                                        // the 25dp box. That leaves a thin even margin inside the
                                        // frame.
                                        AsyncImage(
                                            model = ImageRequest.Builder(LocalContext.current)
                                                .data(imagePath)
                                                .crossfade(true)
                                                .transformations(CircleCropTransformation())
                                                .build(),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(iconSize)
                                                .align(Alignment.Center),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                    // A known plan shows its name filled with the plan gradient.
                                    // With no plan, the tab's own label shows in the normal
                                    // selection colours.
                                    if (planName != null) {
                                        Text(
                                            planName,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight(700),
                                            fontFamily = AppFontFamily,
                                            lineHeight = 16.sp,
                                            style = TextStyle(brush = Brush.linearGradient(planColors))
                                        )
                                    } else {
                                        Text(
                                            label.name,
                                            style = TextStyle(
                                                color = if (currentlySelected) selectedTabTxt else unselectedTabTxt,
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight(700),
                                                fontFamily = AppFontFamily,
                                                lineHeight = 16.sp
                                            )
                                        )
                                    }
                                }
                                // The crown is drawn last in the outer 56dp box. That places it
                                // over the top of the avatar column, 2dp from the top edge.
                                if (crownIcon != null) {
                                    Image(
                                        painterResource(crownIcon),
                                        null,
                                        Modifier
                                            .align(Alignment.TopCenter)
                                            .background(Color.Transparent)
                                            .padding(top = 2.dp)
                                    )
                                }
                            }
                        } else {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The unselected icon is used only when the tab is neither
                                // selected nor the premium tab. The premium tab always shows its
                                // selected icon.
                                Icon(
                                    painterResource(
                                        if (!currentlySelected && !isItPremium) label.unselectedIcon else label.selectedIcon
                                    ),
                                    null,
                                    Modifier.size(iconSize),
                                    tint = if (currentlySelected) {
                                        if (index == 2 && MenuTabProvider.usesOriginalPremiumIcon()) Color.Unspecified
                                        else selectedTabIcon
                                    } else if (isItPremium) {
                                        Color.Unspecified
                                    } else {
                                        unselectedTabTxt
                                    }
                                )
                                // Text on the premium background turns white when the tab is not
                                // selected. Selected tabs use the selected text colour, and all
                                // other tabs use the variant colour.
                                Text(
                                    label.name,
                                    style = TextStyle(
                                        color = if (currentlySelected) selectedTabTxt
                                        else if (isItPremium) Color.White
                                        else unselectedTabTxt,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = AppFontFamily,
                                        lineHeight = 16.sp
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
