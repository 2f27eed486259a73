/*
 * Renders tournament cards and a shimmer-backed card. tournamentCard picks a background colour
 * string based on the app's night mode and parses it, falling back to a fixed colour if parsing
 * fails. A ConstraintLayout then places a text column on the left that stretches up to a
 * fixed-size game thumbnail on the right. The column shows the name, the prize pool, an avatar
 * stack of shuffled names remembered per tournament uuid, and a countdown to the end date. Clicks
 * go straight to the caller's onClick.
 */
package app.tournament

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.banner.shimmerBrush
import coil.compose.AsyncImage as RemoteImage
import app.theme.tokens.TimepassShapeDefaults.shapes as AppShapes
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.Typefaces.typography as appTypography
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Tournament

/**
 * The container colour is transparent so the shimmer brush, drawn behind the card with the same
 * 8dp rounded shape, stays visible.
 */
@Composable
fun primaryButton(modifier: Modifier = Modifier) = Card(
    modifier.background(shimmerBrush(), RoundedCornerShape(8.dp)),
    RoundedCornerShape(8.dp),
    CardDefaults.cardColors(
        containerColor = Color.Transparent,
        contentColor = LocalAppColors.current.background,
    ),
) {
}

@Composable
fun tournamentCard(
    modifier: Modifier = Modifier,
    tournament: Tournament,
    onClick: () -> Unit
) {
    // Only an explicit MODE_NIGHT_YES selects the dark colour; follow-system and every other mode
    // use bgColour, even when the device itself is dark.
    val container = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
        tournament.darkThemeBgColor
    } else tournament.bgColour

    Card(
        onClick = {
            onClick()
        },
        modifier = modifier,
        shape = AppShapes.medium,
        colors = CardDefaults.cardColors(
            contentColor = Color.White,
        )
    ) {
        val colorString = container
        // Any parse failure, such as a malformed colour string, is logged and replaced by the
        // fixed fallback colour, so one bad value never breaks the list.
        val color = try {
            Color(
                android.graphics.Color.parseColor(colorString)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Color(0xFF27104B)
        }

        // The padding is applied after the background, so the colour fills the full 16dp inset as
        // well as the content area.
        val surfaceModifier: Modifier = Modifier
            .fillMaxWidth()
            .background(color, RectangleShape)
            .padding(vertical = 16.dp, horizontal = 16.dp)

        ConstraintLayout(
            modifier = surfaceModifier,
        ) {
            val refStart = createRef()
            val refEnd = createRef()
            val margin = 10.dp
            // The column spans from the parent's start to 10dp before the thumbnail. With
            // fillToConstraints, a long name ellipsizes instead of running under the image.
            Column(
                modifier = Modifier.constrainAs(refStart) {
                    start.linkTo(parent.start)
                    end.linkTo(refEnd.start, margin)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
            ) {
                Text(
                    tournament.tournamentName ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = appTypography.title2Bold,
                )
                // The gaps of 4, 12 and 10dp separate the title, prize row, avatars and timer.
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.coins_icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified,
                    )
                    // The prize is printed as is, so a null poolPrize shows the text "null" before
                    // the pool label.
                    Text(
                        "${tournament.poolPrize} " + stringResource(R.string.pool),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = appTypography.label1Medium,
                    )
                }
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
                // Random picks are kept per tournament across recompositions and restores
                val names = rememberSaveable(tournament.uuid ?: "UnknownTournament", init = ShuffledNamesProvider)
                // When activeParticipants is null, a count of 100 is shown instead.
                AvatarStack(avatars = names, playerCount = tournament.activeParticipants ?: 100)
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                // The time left till the end (a live tournament has started); a missing end falls
                // back to a fixed timestamp in the past, which reads as ended.
                TimerText(
                    endDate = tournament.endDate ?: "2021-01-06T10:00:00Z",
                    style = appTypography.label2Medium,
                    label = "",
                )
            }
            // The thumbnail is a fixed 114dp square at the top-end corner, and the text column's
            // end constraint is linked to it.
            Card(
                modifier = Modifier.constrainAs(refEnd, EndConstraintLambda).size(114.dp),
                shape = RoundedCornerShape(4.dp),
            ) {
                // The model is null when the tournament has no game.
                RemoteImage(
                    model = tournament.game?.thumbnail,
                    contentDescription = null,
                )
            }
        }
    }
}
