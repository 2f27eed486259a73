/*
 * Returns content for a slot that passes PaddingValues. It stacks the unplugged illustration, a
 * bold no-internet headline and a message chosen by the caller through contentRes, all centered.
 * The slot's padding is applied first, so the content stays clear of whatever space the slot
 * reserves.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

fun OfflineScreenContent(contentRes: Int): @Composable (PaddingValues) -> Unit {
    // The chain runs padding, then fillMaxSize, then wrapContentSize. The column fills the padded
    // area, then shrinks to its content and is centered within it.
    return { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This description is a literal string rather than a resource, so screen readers hear
            // "Offline" in every locale.
            Image(
                painter = painterResource(R.drawable.unplugged_illustration),
                contentDescription = "Offline",
            )

            // Leaves 24 dp between the illustration and the headline.
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.no_internet),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily,
            )

            // Leaves 12 dp between the headline and the message, half the gap above.
            Spacer(modifier = Modifier.height(12.dp))

            // contentRes must be a valid string resource ID, since stringResource throws for an
            // unknown one.
            Text(
                text = stringResource(contentRes),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Typefaces.satoshiFontFamily,
            )
        }
    }
}
