/*
 * Renders a membership section from a SubscriptionState. It shows a status banner chosen by state,
 * a plan greeting above a two-by-two grid of perk tiles, and a notice about an upcoming plan.
 * MembershipContent branches three separate times on the same state, and each block decides on its
 * own whether it appears. FeatureItem draws each perk tile. The expired and expiring banners and
 * the Upcoming button all call the one onLaunchStore callback the caller supplies, so moving to
 * the store is left to the caller.
 */
package app.membership.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.infoIcon
import app.membership.AdFreeBanner
import app.membership.MembershipExpiredBanner
import app.membership.MembershipExpiringBanner
import app.purchase.SubscriptionState
import app.theme.tokens.ColorPalette
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * Membership status content: status banner, plan perks and the upcoming plan notice.
 *
 * @param membershipState Current state of the user's membership.
 * @param onLaunchStore Callback to launch the store when user wants to purchase/renew.
 * @param modifier Optional modifier for styling.
 */
@Composable
fun MembershipContent(
    membershipState: SubscriptionState,
    onLaunchStore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme colours come from the composition local, so the background and greeting follow the
    // active palette. The Upcoming description and the notice use fixed ColorPalette values that
    // stay the same whatever the theme.
    val colors = LocalTimepassColors.current
    // Computed once and reused by all three blocks below, which each exclude the Expired state in
    // their own way.
    val isExpired = membershipState is SubscriptionState.Expired

    // spacedBy(10.dp) puts a gap between every child emitted directly into this Column, including
    // each child emitted inside the when branches below.
    Column(
        modifier = modifier
            .background(colors.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Status banner; an active membership shows none
        when {
            // The onClick lambda wraps onLaunchStore so a tap on the banner sends the user to the
            // store to renew.
            isExpired -> {
                MembershipExpiredBanner.render(
                    modifier = Modifier
                        .shadow(2.dp, RoundedCornerShape(15))
                        .fillMaxWidth()
                        .animateContentSize(),
                    onClick = { onLaunchStore() }
                )
            }
            // The is-check smart-casts membershipState, which is what makes remainingDays readable
            // in this branch.
            membershipState is SubscriptionState.Expiring -> {
                MembershipExpiringBanner.render(
                    modifier = Modifier
                        .shadow(2.dp, RoundedCornerShape(15))
                        .fillMaxWidth()
                        .animateContentSize(),
                    remainingDays = membershipState.remainingDays,
                    onClick = { onLaunchStore() }
                )
            }
            // This branch emits two Column children, the banner and the description. The banner's
            // 6dp bottom padding plus the Column's 10dp spacing puts 16dp between them.
            membershipState is SubscriptionState.Upcoming -> {
                AdFreeBanner(
                    modifier = Modifier
                        .padding(bottom = 6.dp)
                        .shadow(2.dp, RoundedCornerShape(15))
                        .fillMaxWidth()
                        .animateContentSize()
                )
                
                // Renew screen description for upcoming state
                Text(
                    text = stringResource(R.string.renew_screen_desc),
                    modifier = Modifier.padding(end = 12.dp),
                    color = ColorPalette.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }
            // Active status requires NO banner
        }

        // Enjoy message
        if (!isExpired && membershipState !is SubscriptionState.Upcoming) {
            // This block runs for every state except Expired and Upcoming, so the Active and
            // Expiring cases supply a name. Any other state falls through to an empty string.
            val planName = when (membershipState) {
                is SubscriptionState.Active -> membershipState.planName
                is SubscriptionState.Expiring -> membershipState.planName
                else -> ""
            }
            
            // Each SpanStyle below overrides the Text's own colour, size and weight for its
            // segment. Because every character sits in a span, the Bold weight passed to Text does
            // not reach the two Normal segments.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(
                        color = colors.onBackground,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Typefaces.satoshiFontFamily
                    )) {
                        // The trailing space separates the localized prefix from the plan name
                        // that follows.
                        append("${stringResource(R.string.enjoy_for)} ")
                    }
                    
                    withStyle(SpanStyle(
                        color = colors.onBackground,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.satoshiFontFamily
                    )) {
                        // Only the plan name is bold and upper-cased, so a planName of "gold" is
                        // shown as "GOLD " between the two normal-weight phrases.
                        append("${planName.uppercase()} ")
                    }
                    
                    withStyle(SpanStyle(
                        color = colors.onBackground,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Typefaces.satoshiFontFamily
                    )) {
                        // The greeting's layout is only these three appended segments, with no
                        // separators beyond the two trailing spaces added above.
                        append(stringResource(R.string.membership_desc_text))
                    }
                },
                color = colors.onBackground,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily,
                textAlign = TextAlign.Center
            )

            // Row 1: Ad Free + 4K Experience
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .animateContentSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives each tile in the row an equal share of the width. The end
                // padding is applied inside the weighted slot, so it makes the gap by narrowing
                // the first tile's bordered area by 10dp.
                FeatureItem(
                    iconRes = R.drawable.ic_ad_free,
                    title = stringResource(R.string.add_free_experience),
                    modifier = Modifier.weight(1f).padding(end = 10.dp)
                )
                // With no end padding, this second tile's border fills its whole weighted slot.
                FeatureItem(
                    iconRes = R.drawable.ic_four_k,
                    title = stringResource(R.string.k_experience),
                    modifier = Modifier.weight(1f)
                )
            }

            // Row 2: Dolby + Devices
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The second row repeats the first row's weight and padding pattern, so its tiles
                // line up in columns with the tiles above.
                FeatureItem(
                    iconRes = R.drawable.ic_dolby,
                    title = stringResource(R.string.dolby_experience),
                    modifier = Modifier.weight(1f).padding(end = 10.dp)
                )
                // This tile has no end padding, so its right edge lines up with the tile above it.
                FeatureItem(
                    iconRes = R.drawable.ic_devices,
                    title = stringResource(R.string.mobile_and_tablets),
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Upgrade/Change Plan notice
        val planName = when (membershipState) {
            is SubscriptionState.Active -> membershipState.upcomingPlanDetails?.name
            is SubscriptionState.Upcoming -> membershipState.upcomingPlanDetails?.name
            else -> null
        }

        // planName is non-null only for Active or Upcoming with upcomingPlanDetails present. The
        // null check smart-casts the local val so uppercase() can be called on it inside the
        // string builder.
        if (!isExpired && membershipState !is SubscriptionState.Expiring && planName != null) {
            // The Box fills the width, which gives the aligned Column below a full-width area to
            // sit in.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The notice card and the optional button stack vertically inside this Column.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    // Clip comes before border, so the tinted backgrounds of the rows inside are
                    // cut to the same rounded outline that the border draws.
                    // RoundedCornerShape(15) is a percentage, so the corner radius is 15% of the
                    // card's shorter side.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp)
                            .clip(RoundedCornerShape(15))
                            .border(1.dp, colors.dividerColor, RoundedCornerShape(15))
                    ) {
                        // Info with icon
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colors.infoColor.copy(alpha = 0.4f))
                                .padding(horizontal = 4.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon uses the full infoColor, so it stays visible on the same
                            // colour at 0.4 alpha behind it.
                            Icon(
                                imageVector = infoIcon,
                                contentDescription = "info-icon",
                                tint = colors.infoColor
                            )
                            // The header text is fixed black rather than a theme colour, because
                            // it sits on the translucent info tint.
                            Text(
                                text = stringResource(R.string.plan_updates),
                                color = ColorPalette.Black,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        // The notice reads the localized article, the upper-cased plan name in
                        // SemiBold, then the localized ending. For example, an upcoming plan named
                        // "plus" appears as "PLUS" in the middle.
                        val noticeText = buildAnnotatedString {
                            withStyle(SpanStyle(
                                color = ColorPalette.Black,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )) {
                                append("${stringResource(R.string.the)} ")
                            }
                            withStyle(SpanStyle(
                                color = ColorPalette.Black,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold
                            )) {
                                append("${planName.uppercase()} ")
                            }
                            withStyle(SpanStyle(
                                color = ColorPalette.Black,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )) {
                                append(stringResource(R.string.plan_will_start_immediately))
                            }
                        }

                        // Bulleted notice line
                        Row(
                            modifier = Modifier
                                .background(colors.infoColor.copy(alpha = 0.4f))
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Top alignment together with identical padding on both Texts keeps
                            // the bullet level with the first line of the notice when the notice
                            // wraps onto several lines.
                            Text(
                                text = "\u2022",
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
                                color = ColorPalette.Black
                            )
                            Text(
                                text = noticeText,
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
                                color = ColorPalette.Black
                            )
                        }
                    }

                    // Done Button for Upcoming state (Only show if there are upcoming plan details)
                    if (membershipState is SubscriptionState.Upcoming) {
                        // Modifier order matters here. The outer padding spaces the button from
                        // the card, the background and clip make a pill (50% corners), and
                        // clickable comes after the clip so its ripple stays inside the pill. The
                        // inner 8dp padding enlarges the touch area around the label.
                        Text(
                            text = stringResource(R.string.done),
                            modifier = Modifier
                                .padding(top = 4.dp, bottom = 12.dp)
                                .fillMaxWidth()
                                .background(colors.infoColor, RoundedCornerShape(50))
                                .clip(RoundedCornerShape(50)) // Pill shape
                                .clickable { onLaunchStore() }
                                .padding(vertical = 8.dp),
                            color = ColorPalette.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Typefaces.buttonFontFamily(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

// Bordered tile: a large tinted icon in the bottom-end corner behind a small icon and title
@Composable
fun FeatureItem(
    iconRes: Int,
    title: String,
    modifier: Modifier = Modifier
) {
    // Tile borders and icon tints use the theme's divider and onBackground colours, so tiles
    // follow the active palette.
    val colors = LocalTimepassColors.current
    
    // The caller's modifier is applied first, so its weight and padding sit outside this clip and
    // border. The clip also trims the large icon where it is offset past the edge.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(15))
            .border(
                width = 1.dp,
                color = colors.dividerColor,
                shape = RoundedCornerShape(15)
            )
            .animateContentSize()
    ) {
        // Drawn first, so it sits behind the Row. It is shifted 4dp past the end edge and cut off
        // by the Box clip. The Row is at least 16 + 20 + 16 = 52dp tall, so the 40dp icon fits
        // within the tile's height.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .offset(x = 4.dp)
                .align(Alignment.BottomEnd),
            tint = colors.dividerColor
        )

        // The 16dp padding gives the tile its inset, and the tile's size comes from this Row
        // together with the large icon.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons draw the same resource, and their contentDescription is null because the
            // title text beside them names the perk.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colors.onBackground
            )
            
            // The title has no line limit, so a long localized title wraps and makes the tile
            // taller.
            Text(
                text = title,
                color = colors.onBackground,
                fontSize = 10.sp,
                fontFamily = Typefaces.satoshiFontFamily
            )
        }
    }
}
