/*
 * Stateless Compose pieces for a lobby: a sheet header that reports taps, an add-player tile, and
 * a card for each channel member. PlayerCard reads the member's attribute map for an avatar and a
 * name. It picks what goes in its top-right corner from two flags: the animated mic indicator when
 * showMicToggle is set, otherwise a kick button when canKick is set. Every click goes through
 * clickableSingle and is passed up through a callback parameter, so the caller owns all decisions.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.image.AvatarImage
import messaging.RtmChannelMemberWithAttributes
import app.ui.compose.clickableSingle as appClickable
import theme.AvatarBgColor
import theme.BorderColor
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.Typefaces as TimepassTypefaces
import theme.WidgetBgColor

/**
 * Only the top corners of this header are rounded, and the whole padded surface is the tap target
 * for onSheetClick.
 */
@Composable
fun InviteSheetSection(
    modifier: Modifier = Modifier,
    onSheetClick: () -> Unit
) {
    // Clip comes before background and click, so the drawing and the ripple follow the rounded
    // top. Padding comes last, so the inset area is still clickable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
            .background(
                LocalColorScheme.current.surface,
                RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
            )
            .appClickable { onSheetClick() }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // drag handle of the sheet
        Divider(
            modifier = Modifier
                .clip(RoundedCornerShape(50.dp))
                .width(35.dp),
            thickness = 4.dp,
            color = LocalColorScheme.current.dividerColor
        )
        // The 10 dp top padding adds to the column's 12 dp spacing, giving 22 dp between the
        // handle and the title.
        Text(
            text = stringResource(R.string.invite_friends),
            color = LocalColorScheme.current.onSurface,
            fontSize = 16.sp,
            fontFamily = TimepassTypefaces.satoshiFontFamily,
            fontWeight = FontWeight.W300,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        )
    }
}

/**
 * Uses the same corner layout as PlayerCard: the icon sits at the top start and the label at the
 * bottom start, both inset by 16 dp.
 */
@Composable
fun InviteButton(
    modifier: Modifier = Modifier,
    onInviteClick: () -> Unit
) {
    // The 1 dp border uses the same 12 dp rounded shape as the clip, so the outline follows the
    // clipped corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, BorderColor, RoundedCornerShape(12.dp))
            .appClickable { onInviteClick() },
    ) {
        // Modifier order sets the sizes: 16 dp of outer padding, then a 55 dp circle filled with
        // AvatarBgColor (the rectangle fill is cut round by the earlier CircleShape clip), then 15
        // dp of inner padding. That leaves 25 dp (55 − 2×15) for the glyph.
        Icon(
            painter = painterResource(R.drawable.ic_add_person),
            contentDescription = "user-avatar",
            modifier = Modifier
                .padding(16.dp)
                .size(55.dp)
                .clip(CircleShape)
                .background(
                    AvatarBgColor,
                    RectangleShape
                )
                .padding(15.dp)
                .align(Alignment.TopStart)
        )
        Text(
            text = stringResource(R.string.invite),
            fontFamily = TimepassTypefaces.satoshiFontFamily,
            color = LocalColorScheme.current.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomStart)
        )
    }
}

/**
 * Shows one member. onPlayerKick receives the same player object this card was given.
 */
@Composable
fun PlayerCard(
    canKick: Boolean,
    modifier: Modifier = Modifier,
    player: RtmChannelMemberWithAttributes,
    showMicToggle: Boolean,
    micOn: Boolean,
    onPlayerKick: (RtmChannelMemberWithAttributes) -> Unit,
) {
    // WidgetBgColor is drawn first, so the full-size cropped image drawn over it hides it except
    // where the image is transparent.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(
                WidgetBgColor,
                RoundedCornerShape(10.dp),
            ),
    ) {
        // card background drawable
        Image(
            bitmap = ImageBitmap.imageResource(2131232076),
            contentDescription = "player-card-bg",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // Attributes are read by string key; the name lookup below handles the case where a key is
        // absent.
        val attr = player.attributes
        AvatarImage(
            attr["avatar"],
            "user-avatar",
            modifier = Modifier
                .padding(16.dp)
                .size(55.dp)
                .clip(CircleShape)
                .align(Alignment.TopStart),
            contentScale = ContentScale.Crop
        )
        // A missing name shows as an empty string instead of failing.
        Text(
            text = attr["name"] ?: "",
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = TimepassTypefaces.satoshiFontFamily,
            fontWeight = FontWeight.W500,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomStart)
        )
        // When this indicator is shown, the kick button below is skipped even if canKick is true,
        // because both would take the TopEnd corner.
        if (showMicToggle) {
            // Each change in micOn animates between the two `lambda-3` renderings; for example,
            // going from false to true swaps the red mic-off icon and the mic_is_off label for the
            // blue mic-on pair.
            AnimatedContent(
                targetState = micOn,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                label = "toggle-mic-icon",
                content = ComposableSingletons.`lambda-3`
            )
        }
        // Only canKick = true with showMicToggle = false draws the kick button; every other
        // combination leaves this corner to the mic indicator or empty.
        if (canKick && !showMicToggle) {
            // The icon is 24 dp inside 16 dp of outer padding, and the 4 dp inner padding leaves a
            // 16 dp white glyph on a black circle.
            Icon(
                painter = painterResource(R.drawable.ic_kick),
                contentDescription = "toggle-mic",
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color.Black, RectangleShape)
                    .padding(4.dp)
                    .appClickable {
                        // Passes back the card's own player, so the caller knows which member to
                        // kick.
                        onPlayerKick(player)
                    },
                tint = Color.White,
            )
        }
    }
}
