/*
 * Renders a tutorial sheet with three parts: an image pager that advances on its own, a two-weight
 * headline, and a "got it" button beside a close icon. One pager state is shared by the
 * auto-advance effect, the pager and both click handlers, and both handlers also receive the
 * fragment and the ComposeView. The effect is keyed on the current page. Each page change, whether
 * from a swipe or an automatic step, cancels the running advance and starts a new one from the new
 * page.
 */
package app.belbezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.TimepassColors
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import app.theme.tokens.LocalTimepassTypography as TypographyTheme
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.syvalix.timepass.R

@Composable
internal fun HowToPlaySurface(fragment: MemeBottomSheet, composeView: ComposeView) {
    // Only the top corners are rounded, so the sheet's lower edge stays square.
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .fillMaxWidth()
    ) {
        // The saved state starts on the first of the tutorial's three pages.
        val stepCounter = rememberPagerState()
        // When the page changes, the running pagerAutoAdvance call is cancelled and a new one
        // starts, so a manual swipe restarts the advance from the page the user chose.
        LaunchedEffect(stepCounter.currentPage) {
            pagerAutoAdvance(stepCounter)
        }

        // A Box is used so the close icon can sit over the top-end corner of the column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(TimepassColors.deepTeal)
        ) {
            // This scope belongs to the composition, so any work the "got it" handler launches on
            // it is cancelled when this sheet leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // The list order is the page order, and the pager's count comes from its size, so
            // adding a drawable adds a page.
            val images = listOf(R.drawable.ic_tutorial_1, R.drawable.ic_tutorial_2, R.drawable.ic_tutorial_3)

            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The pager takes 77% of the column's width, and its height is that width divided
                // by 1.53; for example, a 360dp-wide column gives about 277dp by 181dp.
                HorizontalPager(
                    count = images.size,
                    state = stepCounter,
                    modifier = Modifier
                        .fillMaxWidth(0.77f)
                        .aspectRatio(1.53f)
                ) { page ->
                    PagerImageContent(images, page)
                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = buildAnnotatedString {
                        // Both spans sit in one paragraph, so the centred alignment applies to the
                        // whole text. The "\n" breaks the line after "games", and the second span
                        // differs only in weight, 800 against 400.
                        withStyle(ParagraphStyle()) {
                            withStyle(
                                SpanStyle(fontSize = 20.sp, fontWeight = FontWeight.W400, fontFamily = Typefaces.satoshiFontFamily)
                            ) {
                                append("Create your Meme games \nin")
                            }
                            withStyle(
                                SpanStyle(fontSize = 20.sp, fontWeight = FontWeight.W800, fontFamily = Typefaces.satoshiFontFamily)
                            ) {
                                append(" less than 30 seconds!")
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The bottom padding comes before the clip and sits outside the cream shape as a
                // margin. The vertical padding comes after clickable, so it enlarges both the
                // cream background and the tap area by 24dp above and below; no horizontal padding
                // is added.
                Text(
                    text = fragment.getString(R.string.got_it),
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(TimepassColors.warmCream, RoundedCornerShape(12.dp))
                        .clickable(onClick = TutorialDoneLauncher(coroutineScope, stepCounter, fragment, composeView))
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 24.dp),
                    style = TypographyTheme.current.bodyMedium
                )
            }
            // The icon comes last in the Box, so it draws over the column. Because clickable is
            // applied before padding, the padding is part of the tap target. Unlike the button,
            // this handler receives no coroutine scope.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "close",
                modifier = Modifier
                    .clickable(onClick = TutorialDoneClick(stepCounter, fragment, composeView))
                    .padding(TimepassDefaults.defaultSize.small)
                    .size(24.dp)
                    .align(Alignment.TopEnd),
                tint = Color.White
            )
        }
    }
}
