/*
 * Renders a share section with a bold "share via" heading above a row of share targets, all on a
 * themed background with 12dp between the two. The app list is read from the results state, so the
 * row recomposes whenever that list changes. Tapping an app goes to ShareTargetClick, built from
 * viewModel and results. The goldmine action copies a fixed invite message to the clipboard and
 * then shows shareText in a short toast.
 */
package app.invitefriends

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.banner.AppShareData
import app.banner.AppShareRow
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
fun AnimatedVisibilityScope.AnimatedShareContent(
    modifier: Modifier,
    results: State<List<AppShareData>>,
    viewModel: InviteFriendsFragment,
    launcher: ClipboardManager,
    context: Context,
    shareText: String
) {
    val colors = AppTheme.colors
    val shape = RectangleShape

    // The Column starts from a fresh Modifier, so the caller's modifier styles only the heading
    // Text and not the whole section.
    Column(
        modifier = Modifier.background(
            color = colors.background,
            shape = shape
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = 12.dp
        )
    ) {
        Text(
            text = stringResource(id = R.string.share_via),
            modifier = modifier,
            color = colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
        // results.value is read here during composition, so a new list in the state redraws the
        // row. The horizontal padding comes from InviteFriendsFragment's shared cardSpacing value,
        // so this row's inset matches any other layout that uses the same value.
        AppShareRow(
            apps = results.value,
            onAppClick = ShareTargetClick(viewModel, results),
            contentPadding = PaddingValues(
                horizontal = InviteFriendsFragment.Companion.cardSpacing.dp
            ),
            onShareGoldmine = {
                launcher.setText(
                    AnnotatedString(
                        "Guess what I found? I found a goldmine of unlimited free games!\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID"
                    )
                )
                Toast.makeText(context, shareText, Toast.LENGTH_SHORT).show()
            }
        )
    }
}
