/*
 * Renders a user's profile header in Jetpack Compose, plus a grey placeholder with matching
 * geometry to show while data loads. ProfileContent reads a ProfileData and loads the avatar with
 * Coil. On a successful load it extracts a dominant colour with Palette in the background and
 * writes it into remembered state, which tints the header band. Below the band it lays out the
 * display name with an optional edit pencil, an animated plan badge, and a row of ProfileTitleText
 * cells for the handle, phone and friend count. The login, guest and editable flags decide which
 * of these appear and which fallback text replaces missing fields.
 */
package app.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileData
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import app.ui.compose.AppFonts
import app.ui.compose.clickableSingle
import app.membership.drawTierBadge
import app.banner.reportBounds

/**
 * Draws light-grey shapes where ProfileContent puts its parts: a 120dp circle with 36dp top and
 * 26dp bottom padding inside a full-width band, two bars for name and handle, and a friends row.
 * paddingValues defaults to the same 16dp horizontal inset that ProfileContent uses, so the two
 * line up when swapped.
 */
@Composable
fun ProfileLoadingSkeleton(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Top image placeholder
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray.copy(alpha = 0.3f)),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 36.dp, bottom = 26.dp)
                    .size(120.dp)
                    .clip(CircleShape)
                    .background(Color.LightGray)
            )
        }

        // Simulating name and username rows
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // An empty Text still takes one line of height at its font size, so these bars are
                // as tall as a 22sp and a 13sp line. Their widths come from fillMaxWidth at 60%
                // and 30% of the available width.
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.LightGray),
                    color = TimepassColors.paleGray,
                    fontSize = 22.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = Typefaces.nougatFont
                )
                Text(
                    text = "",
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .fillMaxWidth(0.3f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.LightGray),
                    fontSize = 13.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = Typefaces.nougatFont
                )
            }
        }

        // Simulating the friends row
        Row(
            modifier = Modifier.padding(paddingValues),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Overlapping avatar placeholders
            Row(
                horizontalArrangement = Arrangement.spacedBy((-9).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With -9dp spacing each circle overlaps the previous one by 9dp, so three 30dp
                // circles span 30*3 - 9*2 = 72dp.
                repeat(3) {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(Color.LightGray)
                    )
                }
            }
            // The run of spaces gives this bar its width, and its height follows a 12sp line.
            Text(
                text = "                    ",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.LightGray),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Typefaces.nougatFont
            )
        }
    }
}

/**
 * Stacks an icon above a single-line caption. The color parameter tints only the icon, while the
 * caption always uses descTextColor. basicMarquee scrolls a title that is wider than its cell
 * instead of wrapping it, and it needs the experimental foundation opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileTitleText(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    color: Color = AppTheme.colors.descTextColor
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon argument is passed to ImageVector.vectorResource, so it must name a vector
        // drawable resource.
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = color
        )
        Text(
            text = title,
            modifier = Modifier.basicMarquee(),
            color = AppTheme.colors.descTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Typefaces.satoshiFontFamily,
            maxLines = 1
        )
    }
}


/**
 * The header band holds the avatar, and the optional topStartContent and topEndContent slots are
 * pinned to its top corners. The details column below it shows the name, plan badge and info row.
 * isEditable adds a pencil that calls onEditClick, and onPlanChipClick is handed to the plan
 * badge.
 */
@Composable
fun ProfileContent(
    modifier: Modifier = Modifier,
    data: ProfileData,
    isLoggedIn: Boolean,
    isGuest: Boolean,
    isEditable: Boolean,
    onEditClick: () -> Unit,
    onPlanChipClick: () -> Unit,
    topStartContent: (@Composable () -> Unit)? = null,
    topEndContent: (@Composable () -> Unit)? = null,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp)
) {
    // The 16dp spacing separates the header band, the details column and the closing divider.
    Column(
        modifier = modifier.background(AppTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Header tint, replaced by the avatar's dominant color once it has loaded
        var headerColor by remember { mutableStateOf(Color(0xFFE3F2FD)) }

        val profile = data.user

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(headerColor),
            contentAlignment = Alignment.Center
        ) {
            // Each corner slot gets its own aligned Box with 10dp padding, while the avatar stays
            // centred. The avatar is declared last, so it draws on top of a slot where the two
            // overlap.
            if (topStartContent != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(10.dp)
                ) {
                    topStartContent()
                }
            }
            if (topEndContent != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(10.dp)
                ) {
                    topEndContent()
                }
            }

            val avatarUrl = profile.avatar
            // An empty avatar string swaps the model for a local resource id, so the request
            // always has something to load. Crossfade fades the image in once it arrives.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(if (avatarUrl.isEmpty()) 2131231210 else avatarUrl)  // default avatar drawable
                .crossfade(true)
                .allowHardware(false)  // the bitmap is read back for the palette
                .build()

            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp, bottom = 26.dp)
                    .size(120.dp),
                onState = { state ->
                    if (state is AsyncImagePainter.State.Success) {
                        // Palette.generate works off the main thread and calls back later. If the
                        // palette is null or has no dominant swatch, headerColor keeps its current
                        // value, which starts as the light blue set above. Every Success state
                        // repeats the extraction.
                        val bitmap = state.result.drawable.toBitmap()
                        Palette.from(bitmap).generate { palette ->
                            palette?.dominantSwatch?.let { headerColor = Color(it.rgb) }
                        }
                    }
                }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(paddingValues)
        ) {
            // SpaceBetween pushes the name group to the start and the plan badge to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.End),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val name = profile.name
                // The name group appears for guests or when a name exists. A non-guest with an
                // empty name gets neither a name nor the pencil.
                if (isGuest || name.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Kotlin binds && before ||, so "Guest" shows when the user is a guest and
                        // not logged in, or when the name is empty. For example, a logged-in guest
                        // named "Ana" shows "Ana".
                        val displayName = if (!isLoggedIn && isGuest || name.isEmpty()) "Guest" else name
                        val nameStyle = TextStyle(
                            color = AppTheme.colors.onBackground,
                            fontSize = 22.sp,
                            fontWeight = FontWeight(600),
                            fontFamily = Typefaces.nougatFont
                        )

                        // The edit icon is sized to the rendered height of the name
                        val textMeasurer = rememberTextMeasurer()
                        val density = LocalDensity.current
                        // The measurement is cached against displayName and nameStyle. TextStyle
                        // compares by value, so the fresh style built on each recomposition still
                        // reuses the cached result. The pixel height is converted to dp with the
                        // current density.
                        val nameHeight = remember(displayName, nameStyle) {
                            with(density) { textMeasurer.measure(displayName, nameStyle).size.height.toDp() }
                        }

                        Text(
                            text = displayName,
                            style = nameStyle
                        )

                        if (isEditable) {
                            // The pencil is a square as tall as the measured name line, so it
                            // scales with the 22sp name text. Tint is Unspecified so the drawable
                            // keeps its own colours.
                            Icon(
                                painter = painterResource(R.drawable.edit_profile_pencil),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(nameHeight)
                                    .clip(CircleShape)
                                    .clickableSingle {
                                        onEditClick()
                                    }
                                    .reportBounds("edit_profile_button"),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }

                val plan = profile.activePlanName
                // The badge shows only when activePlanName is neither null nor empty. The slide
                // lambdas return the full height, so the badge rises in from one height below its
                // place and sinks back by the same amount.
                AnimatedVisibility(
                    visible = !plan.isNullOrEmpty(),
                    modifier = Modifier,
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    // The shape rounds the top-start and bottom-end corners by 40dp and the other
                    // two by 10dp.
                    drawTierBadge(
                        text = plan ?: "Error",
                        textSize = 14.sp,
                        borderColor = Color.Transparent,
                        shape = RoundedCornerShape(40.dp, 10.dp, 40.dp, 10.dp),
                        onClick = onPlanChipClick
                    )
                }
            }

            // The two padding calls add up, giving 12dp above this row and 8dp below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val username = profile.socialId
                // An empty socialId is shown as "@guest".
                ProfileTitleText(
                    modifier = Modifier.weight(1f),
                    icon = R.drawable.ic_person,
                    title = "@" + (if (username.isEmpty()) "guest" else username)
                )

                val phone = profile.mobileNumber
                // The phone cell appears only when the user is logged in, the avatar string is not
                // empty and the mobile number is non-empty. It carries its own leading divider, so
                // hiding it removes that divider too. Its weight of 1f lets it share the row
                // equally with the handle and friends cells while visible.
                AnimatedVisibility(
                    visible = isLoggedIn && profile.avatar != "" && !phone.isNullOrEmpty(),
                    modifier = Modifier.weight(1f)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        VerticalDivider(
                            modifier = Modifier
                                .height(25.dp)
                                .padding(horizontal = 5.dp),
                            thickness = 1.dp,
                            color = AppTheme.colors.dividerColor
                        )
                        ProfileTitleText(
                            modifier = Modifier.weight(1f),
                            icon = R.drawable.phone,
                            title = phone ?: ""
                        )
                    }
                }

                // This divider between the handle or phone cells and the friend count is always
                // drawn.
                VerticalDivider(
                    modifier = Modifier
                        .height(25.dp)
                        .padding(horizontal = 5.dp),
                    thickness = 1.dp,
                    color = AppTheme.colors.dividerColor
                )

                // A count of exactly 1 picks friends_singular, and any other count, 0 included,
                // picks the plural string. For example, 3 becomes "3 " followed by the plural
                // text.
                val friendsCount = data.friendsCount
                ProfileTitleText(
                    modifier = Modifier.weight(1f),
                    icon = R.drawable.ic_friends_group,
                    title = "$friendsCount " + stringResource(
                        if (friendsCount == 1) R.string.friends_singular else R.string.friends
                    )
                )
            }
        }

        Divider(
            modifier = modifier.height(1.dp),
            color = AppTheme.colors.dividerColor
        )
    }
}
