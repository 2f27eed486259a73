/*
 * Renders a membership card whose colours and content follow a nullable subscription state.
 * MembershipCard picks header and card colours from the state, lays out a header row and a
 * coloured strip with ConstraintLayout, and animates between per-state contents. For a non-null
 * state it builds label, value and colour triples and hands them to DetailRows, which draws them
 * as equal-width columns. formatRemainingTime turns a days, hours, minutes and seconds list into
 * the countdown text for the Active and Expiring branches, and a null state shows a loading
 * placeholder or, with isError set, an error message.
 */
package app.membership

import app.purchase.SubscriptionState
import app.ui.dimens.sdp
import app.ui.dimens.ssp
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import app.banner.shimmerBrush
import app.ui.icons.MembershipIcon
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.syvalix.timepass.R
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Shows the card for the given state; null means the state is not known yet, and isError only
 * matters in that null case.
 */
@Composable
fun MembershipCard(state: SubscriptionState?, isError: Boolean) {
    // Header colour follows the subscription state with an animated transition
    val headerColor by animateColorAsState(
        targetValue = when (state) {
            is SubscriptionState.Active -> TimepassColors.activeHeader
            is SubscriptionState.Expiring -> TimepassColors.expiringHeader
            is SubscriptionState.Expired -> TimepassColors.expiredHeader
            is SubscriptionState.Upcoming -> TimepassColors.expiringHeader
            else -> Color.White
        },
        label = ""
    )

    // Background and border colours for the detail box, chosen per state; null falls into the else
    // branch, which gives a faint fill of the loading border colour.
    val (cardBg, cardBorder) = when (state) {
        is SubscriptionState.Active -> Pair(TimepassColors.orangeRed, TimepassColors.mistGray)
        is SubscriptionState.Expiring -> Pair(TimepassColors.tealBlue, TimepassColors.whiteSmoke)
        is SubscriptionState.Expired -> Pair(TimepassColors.expiredCardBackground, TimepassColors.expiredCardBorder)
        is SubscriptionState.Upcoming -> Pair(TimepassColors.upcomingCardBackground, TimepassColors.expiredCardBorder)
        else -> Pair(TimepassColors.loadingCardBorder.copy(alpha = 0.2f), TimepassColors.loadingCardBorder)
    }

    // animateContentSize smooths height changes, for example when the one-row Upcoming box
    // replaces the three-column Active box or the placeholder.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().animateContentSize()) {
        // The refs chain vertically: header at the top, headerStrip under it, and content anchored
        // to the strip's bottom edge.
        val (headerStrip, content, header) = createRefs()

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.sdp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(headerColor)
                .padding(top = 10.sdp, start = 8.sdp)
                .constrainAs(header) {
                    // A bias of 0 pins the row to the start edge.
                    linkTo(parent.start, parent.end, bias = 0f)
                    top.linkTo(parent.top)
                }
        ) {
            MembershipIcon(tint = Color.Black)
            Text(
                text = stringResource(R.string.membership),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }

        // Extends the header colour behind the top of the card
        Box(
            modifier = Modifier
                .background(headerColor)
                .height(36.sdp)
                .fillMaxWidth()
                .constrainAs(headerStrip) {
                    // Placed directly under the header row so the two form one block of
                    // headerColor.
                    linkTo(parent.start, parent.end)
                    top.linkTo(header.bottom)
                }
        )

        // A new transition starts whenever state changes; the lambda reads currentState rather
        // than state, so outgoing content keeps showing the state it was built for.
        AnimatedContent(
            targetState = state,
            modifier = Modifier
                .constrainAs(content) {
                    linkTo(parent.start, parent.end)
                    // Linking both the top and the bottom to the same anchor centres the content
                    // on the strip's bottom edge, so the detail box straddles it: half over the
                    // header colour, half below.
                    linkTo(headerStrip.bottom, headerStrip.bottom)
                }
                .animateContentSize(),
            label = "membership-card-state"
        ) { currentState ->

            if (currentState != null) {
                // Extract data for display
                val details = when (currentState) {
                    is SubscriptionState.Expired -> listOf(
                        Triple(
                            stringResource(R.string.status),
                            stringResource(R.string.expired),
                            Pair(Color.Black, Color.Red)
                        ),
                        Triple(stringResource(R.string.current_plan), "- -", Pair(Color.Black, Color.Black)),
                        Triple(stringResource(R.string.expired), "- -", Pair(Color.Black, Color.Black))
                    )

                    is SubscriptionState.Expiring -> {
                        // An empty string means every unit was zero or skipped, for example [0, 0,
                        // 0, 0], and is replaced by the ended text so the row is never blank.
                        var remaining = formatRemainingTime(currentState.remainingDays)
                        if (remaining.isEmpty()) {
                            remaining = stringResource(R.string.ended, "")
                        }
                        // Only true when the fallback above was used, which flips the status value
                        // to expired even though the state is Expiring.
                        val hasEnded = remaining == stringResource(R.string.ended, "")
                        listOf(
                            Triple(
                                stringResource(R.string.status),
                                if (hasEnded) stringResource(R.string.expired) else stringResource(R.string.active),
                                Pair(Color.Black, TimepassColors.orangeRed)
                            ),
                            Triple(
                                stringResource(R.string.current_plan),
                                currentState.planName,
                                Pair(Color.Black, Color.Black)
                            ),
                            Triple(stringResource(R.string.remaining), remaining, Pair(Color.Black, Color.Black))
                        )
                    }

                    is SubscriptionState.Active -> {
                        // Same fallback as the Expiring branch, but with white text and an
                        // expires-in label instead of a remaining label.
                        var remaining = formatRemainingTime(currentState.remainingDays)
                        if (remaining.isEmpty()) {
                            remaining = stringResource(R.string.ended, "")
                        }
                        val hasEnded = remaining == stringResource(R.string.ended, "")
                        listOf(
                            Triple(
                                stringResource(R.string.status),
                                if (hasEnded) stringResource(R.string.expired) else stringResource(R.string.active),
                                Pair(Color.White, Color.White)
                            ),
                            Triple(
                                stringResource(R.string.current_plan),
                                currentState.planName,
                                Pair(Color.White, Color.White)
                            ),
                            Triple(stringResource(R.string.expires_in), remaining, Pair(Color.White, Color.White))
                        )
                    }

                    is SubscriptionState.Upcoming -> {
                        // first() throws NoSuchElementException on an empty list, so an Upcoming
                        // state needs at least one entry, read as whole days from now.
                        val daysLeft = currentState.remainingDays.first()
                        val calendar = Calendar.getInstance()
                        // Adding days rolls over month and year boundaries; for example, 5 days
                        // from Jan 29 gives Feb 03.
                        calendar.add(Calendar.DAY_OF_MONTH, daysLeft)
                        // The "MMM dd" pattern yields a short month name and a two-digit day such
                        // as "Feb 03", using the default locale.
                        val endDate = SimpleDateFormat("MMM dd").format(calendar.time)
                        listOf(
                            Triple(
                                stringResource(R.string.billing_info),
                                stringResource(R.string.subscription_ends_on) + " " + endDate,
                                Pair(Color.Black, Color.Black)
                            )
                        )
                    }
                }

                // A single-entry list, as in Upcoming, makes DetailRows bold the label; three
                // entries make it bold the values.
                DetailRows(
                    details = details,
                    backgroundColor = cardBg,
                    borderColor = cardBorder
                )
            } else {
                // Placeholder card while the state is loading
                val shimmer = shimmerBrush(targetValue = 1300f)
                // The same outline colour is used for the border and, at 20% alpha, as the error
                // fill, matching the null-state colours chosen above.
                val outline = TimepassColors.loadingCardBorder
                // Fixed height of 60.sdp so the placeholder keeps a stable size; the shimmer fill
                // is used only when isError is false.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.sdp)
                        .border(1.dp, outline, RoundedCornerShape(15))
                        .clip(RoundedCornerShape(15))
                        .then(
                            if (!isError) Modifier.background(shimmer)
                            else Modifier.background(outline.copy(alpha = 0.2f))
                        )
                        .height(60.sdp)
                ) {
                    // Show error if present
                    if (isError) {
                        // Centred inside the placeholder box; without an error the box shows only
                        // the shimmer.
                        Text(
                            text = stringResource(R.string.error_loading_tournaments),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.Black,
                            fontSize = 12.ssp,
                            fontFamily = Typefaces.satoshiFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a rounded, bordered row with one column per triple; the Triple holds the label, the value,
 * and a Pair of label colour then value colour. Each column gets weight 1, so columns share the
 * width equally, and basicMarquee scrolls any single-line text that overflows its column. An empty
 * list still draws the padded, bordered box with nothing inside.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailRows(
    details: List<Triple<String, String, Pair<Color, Color>>>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TimepassColors.orangeRed,
    borderColor: Color
) {
    // Clipping comes before the background so the fill follows the rounded corners, and the border
    // is drawn on the same 15% shape.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.sdp)
            .clip(RoundedCornerShape(15))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(15))
            .padding(vertical = 10.sdp, horizontal = 10.sdp)
    ) {
        // A single detail emphasises its label, several details emphasise their values
        val labelWeight = if (details.size == 1) FontWeight.Bold else null
        // For example, one entry gives a bold label and a normal value, while three entries give
        // normal labels and bold values.
        val valueWeight = if (details.size == 1) null else FontWeight.Bold
        details.forEach { (label, value, colors) ->
            Column(
                verticalArrangement = Arrangement.spacedBy(4.sdp),
                modifier = Modifier.padding(end = 8.sdp).weight(1f)
            ) {

                // maxLines = 1 keeps every label on one line, and the marquee handles any text
                // that is too long.
                Text(
                    text = label,
                    modifier = Modifier.basicMarquee(),
                    color = colors.first,
                    fontSize = 10.ssp,
                    fontWeight = labelWeight,
                    fontFamily = Typefaces.satoshiFontFamily,
                    maxLines = 1
                )

                // The value is drawn one size larger than the label and uses the second colour of
                // the pair.
                Text(
                    text = value,
                    modifier = Modifier.basicMarquee(),
                    color = colors.second,
                    fontSize = 11.ssp,
                    fontWeight = valueWeight,
                    fontFamily = Typefaces.satoshiFontFamily,
                    maxLines = 1
                )
            }
        }
    }
}

// Format remaining time string
fun formatRemainingTime(remainingTime: List<Int>): String {
    // The list must hold at least four entries in the order days, hours, minutes, seconds; a
    // shorter list throws IndexOutOfBoundsException.
    val days = remainingTime.get(0)
    val hours = remainingTime.get(1)
    val minutes = remainingTime.get(2)
    val secondsRemaining = remainingTime.get(3)

    // Hours appear whenever they are non-zero, minutes only when days is zero, and seconds only
    // when days and hours are both zero; each part carries a trailing space that trim removes. For
    // example, [2, 3, 15, 40] gives "2 days 3 hrs", [0, 1, 1, 9] gives "1 hr 1 min", and [0, 0, 5,
    // 30] gives "5 mins 30 sec".
    return listOf(
        if (days != 0) """$days${if (days > 1) " days " else " day "}""" else "",
        if (hours != 0) """$hours${if (hours > 1) " hrs " else " hr "}""" else "",
        if (days == 0 && minutes != 0) """$minutes${if (minutes > 1) " mins " else " min "}""" else "",
        if (days == 0 && hours == 0 && secondsRemaining > 0) """$secondsRemaining sec """ else ""
    ).joinToString("").trim()
}
