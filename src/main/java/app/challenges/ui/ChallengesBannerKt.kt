/*
 * Renders the challenges section as a themed title row above a black, rounded card. The card's
 * body comes from ChallengesBannerCardContent, which receives the caller's state and retry
 * callback. Taps on the card go to onClick, kept separate from the retry callback. Bounds are
 * reported under one tag for the whole section and one for the card body. A standalone composable
 * renders a full-width subtitle.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.compose.clickableSingle
import app.banner.reportBounds
import app.theme.tokens.Typefaces
import app.ui.compose.UiState
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R

/**	Component challenges banner
 *
 * Banner that shows the challenges title and a clickable card with the given state
 *
 * @param modifier Modifier to be used for the given component
 * @param state State shown inside the card
 * @param onRetryClick On retry clicked
 * @param paddingValues Padding for the given component
 * @param onClick On clicking the card
 */
@Composable
fun ChallengesBanner(
  modifier: Modifier = Modifier,
  state: UiState<Int>,
  onRetryClick: () -> Unit,
  paddingValues: PaddingValues = PaddingValues(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
  onClick: () -> Unit,
) {
  // Padding comes before reportBounds, so the bounds reported as challenges_banner cover the area
  // inside the padding. The 14 dp spacing separates the title row from the card.
  Column(
    modifier = modifier
      .padding(paddingValues)
      .reportBounds("challenges_banner"),
    verticalArrangement = Arrangement.spacedBy(14.dp)
  ) {
    val challengesTitle = stringResource(R.string.challenges)
    Row(
      Modifier.padding(top = 8.dp),
      horizontalArrangement = Arrangement.spacedBy(6.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        challengesTitle,
        style = Typefaces.typography.title1Bold,
        color = AppTheme.colors.onBackground,
      )
    }
    // Container and content colors are fixed to black and white rather than taken from AppTheme,
    // so the card looks the same under any theme.
    Card(
      colors = CardDefaults.cardColors(
        containerColor = Color.Black,
        contentColor = Color.White,
      ),
      shape = RoundedCornerShape(12.dp),
    ) {
      // The click handler is on the layout inside the card, so the tappable area matches the
      // content's bounds, which are reported as challenges_banner_card.
      ConstraintLayout(
        modifier = Modifier
          .reportBounds("challenges_banner_card")
          .clickableSingle { onClick() }
      ) {
        ChallengesBannerCardContent(state = state, onRetryClick = onRetryClick)
      }
    }
  }
}

@Composable
fun BetCoinsSubtitle(modifier: Modifier = Modifier) {
  Text(
    text = stringResource(R.string.bet_coins_and_challenge_friends),
    modifier = modifier.fillMaxWidth(),
    style = Typefaces.typography.bodyMedium
  )
}
