/*
 * Draws the game-mode sheet in Compose from the GameModeBottomSheet it wraps. It stacks a header
 * with a close button and title, the sheet's image, one DurationOption per entry in
 * sheet.durations, a divider, and a row that pairs a join-with-code link with the confirm button.
 * The only local state is the selected duration index: the options write it through
 * SelectDurationLambda and ConfirmGameModeLambda reads it. Closing, joining by code and confirming
 * are handed to lambdas that hold the sheet.
 */
package app.ui.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.syvalix.timepass.R
import components.CloseButton
import components.DurationOption
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.Typefaces

/**
 * Content of the game mode sheet: header with title, image, selectable durations,
 * a "join with code" row and the confirm button.
 */
class GameModeScreenContent(val sheet: GameModeBottomSheet) {

    @Composable
    operator fun invoke() {
            val modifier = Modifier
            val colors = LocalTimepassColors.current
            // The spacing values are Floats converted to dp at each use; 24 serves as the corner
            // radius, the gap under the image and the gap after each duration option.
            val largeSpacing = 24f
            val topPadding = 30f
            val bottomPadding = 30f

            // Outer column
            Column(modifier.background(colors.background, RectangleShape).clip(RoundedCornerShape(largeSpacing.dp)).padding(top = topPadding.dp)) {
            // Index 0 preselects the first duration; rememberSaveable keeps the choice across
            // configuration changes and process recreation.
            val selectedIndex = rememberSaveable { mutableIntStateOf(0) }

            // Header box
            val horizontalPadding = 16f
            // Inside the full-width header, the close button sits top-left and the title is
            // centered across the whole width, not just the space beside the button.
            Box(modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp)) {
            CloseButton(modifier.align(Alignment.TopStart), onClick = CloseSheetLambda(sheet))
            Text(stringResource(R.string.select_game_mode), modifier.align(Alignment.Center), color = colors.onBackground,
                    fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 22.sp, fontFamily = Typefaces.satoshiFontFamily, lineHeight = 32.sp))
            }

            // Image and duration list
            Column(modifier.padding(top = largeSpacing.dp, bottom = bottomPadding.dp).padding(horizontal = horizontalPadding.dp).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally) {
            // No content description is passed, so accessibility treats the image as decorative;
            // aspectRatio(1f) after the fixed 56dp size keeps it square.
            AsyncImage(sheet.imageUrl, null, modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).aspectRatio(1f)
                    .background(colors.surface, RectangleShape))
            Spacer(modifier.height(largeSpacing.dp))
            val durations = sheet.durations
            // When durations is null, the column shows only the image and spacer, and a null entry
            // renders with an empty title and subtitle.
            if (durations != null) {
                durations.forEachIndexed { index, data ->
                    val durationTitle = data?.title ?: ""
                    val durationSubtitle = data?.helpText ?: ""
                    // Selection is recomputed on every recomposition: if the state holds 2, only
                    // the third option is marked selected.
                    val selected = selectedIndex.intValue == index
                    // The callback is remembered per option and keyed on the state holder, so it
                    // is rebuilt only if that holder changes, not on each selection;
                    // DurationOption receives the index alongside it.
                    val onSelectFunction = remember(selectedIndex) { SelectDurationLambda(selectedIndex) }
                    DurationOption(null, durationTitle, durationSubtitle, index, selected, onSelectFunction)
                    Spacer(modifier.height(largeSpacing.dp))
                }
            }
            }
            // This divider separates the duration list from the action row below.
            HorizontalDivider(modifier.height(2.dp))

            // "Join with code" row
            Row(modifier.fillMaxWidth().padding(horizontalPadding.dp), verticalAlignment = Alignment.CenterVertically) {
            // The text column and the button each take weight 1f, splitting the row evenly, and a
            // tap anywhere in the column runs JoinWithCodeLambda.
            Column(modifier.weight(1f).clickable(onClick = JoinWithCodeLambda(sheet)), verticalArrangement = Arrangement.Center) {
            Text(stringResource(R.string.have_a_code), style = TextStyle(colors.onBackgroundVariant, 11.sp, FontWeight(400),
                    fontFamily = Typefaces.satoshiFontFamily, lineHeight = 16.sp))
            Text(stringResource(R.string.join_with_code), style = TextStyle(colors.onBackground, 16.sp, FontWeight(500),
                    fontFamily = Typefaces.satoshiFontFamily, lineHeight = 24.sp))
            }

            // Confirm button
            // The disabled container color is the primary color at 50% alpha.
            val buttonColors = ButtonDefaults.buttonColors(colors.primary, colors.onPrimary, colors.primary.copy(alpha = 0.5f), Color.White)
            // ConfirmGameModeLambda gets the same selectedIndex state the options write, so
            // confirming uses the current choice; the label comes from the shared
            // CreateRoomButtonHolder content.
            Button(ConfirmGameModeLambda(sheet, selectedIndex), modifier.weight(1f), colors = buttonColors,
                    content = CreateRoomButtonHolder.createRoomButton)
            }
            }
    }
}
