/*
 * Lays out the meme editor's scrolling body: a square preview card built from the stored
 * background and player images, the title field with its error line, and two selector rows for
 * font and text color. The preview shows the user's title in the chosen style and color. The font
 * and color indexes come in from the caller, which collects them from the view model. The selector
 * rows call the view model setters, so a tap flows back through those flows and recomposes this
 * content with the new index. The title, error flag and message are mutable states owned by the
 * caller.
 */
package dorrera.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import li.appColors
import li.appTypography
import app.memes.ui.CaptureCard
import app.memes.ui.ItemSelectorRow
import app.memes.ui.SelectableChip
import dev.shreyaspatil.capturable.controller.CaptureController
import app.memes.ui.CardBackground
import dorrera.ui.DorreRaSheetFragment

@Composable
internal fun MemeEditorContent2(
    playerInput: CaptureController,
    sheetState: DorreRaSheetFragment,
    selectedFontIndex: Int,
    selectedColorIndex: Int,
    gameTitleByUser: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    nameInputDialog: MutableState<Boolean>,
    inputtedText: MutableState<String>,
    innerPadding: PaddingValues,
) {

    // Order matters here. The scaffold padding is applied before filling, and the 16dp side
    // padding comes before the background, so the surface color is drawn only inside those
    // margins. The scroll comes last so the whole column scrolls.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .background(appColors().surface)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A missing key yields an empty string, which is passed to the card unchanged.
        val bgUrl = sheetState.viewModel.getString("memebg_image") ?: ""

        val playerImageUri =
            sheetState.viewModel.getString("memeplayer_image")
                ?: ""

        // The card takes three quarters of the width and is kept square, e.g. 320dp of width gives
        // a 240 by 240dp card; both indexes must lie within the preset and palette lists or the
        // lookup throws.
        CaptureCard(
            modifier = Modifier.fillMaxWidth(0.75f).aspectRatio(1f),
            playerInput,
            background = bgUrl,
            playerImageUri,
            title = gameTitleByUser.value,
            sheetState.stylePresets[selectedFontIndex],
            sheetState.colorPalettes[selectedColorIndex],
            26.sp,
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                "Enter game name",
                color = appColors().textPrimary,
                style = appTypography().headingSmallSemiBold,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // The border turns to the error color while the error flag is set, matching isError
            // below.
            val templateColor = if (nameInputDialog.value) {
                appColors().error
            } else {
                appColors().border
            }
            // Created once; each edit goes through the name's check (3 to 15 letters), which sets the
            // title and the error line
            val onTitleChange: (String) -> Unit = remember {
                { title ->
                    NameTextValidator(gameTitleByUser, nameInputDialog, inputtedText)(title)
                }
            }
            // The field's text is gameTitleByUser, so what it shows depends on what the validator
            // writes there; any keyboard action hides the keyboard, and a null controller makes
            // that a no-op.
            TextField(
                value = gameTitleByUser.value,
                onValueChange = onTitleChange,
                modifier = Modifier
                    .background(appColors().surface)
                    .fillMaxWidth()
                    .border(1.dp, templateColor, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
                isError = nameInputDialog.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(onAny = { keyboardController?.hide() }),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = appColors().textPrimary,
                    unfocusedTextColor = appColors().textSecondary,
                    errorTextColor = appColors().textPrimary,
                    focusedContainerColor = appColors().surface,
                    unfocusedContainerColor = appColors().surface,
                    errorContainerColor = appColors().surface,
                    cursorColor = appColors().accent,
                    focusedPlaceholderColor = appColors().textSecondary,
                    unfocusedPlaceholderColor = appColors().textSecondary,
                ),
            )

            // The message row is composed only while the error flag is true and shows inputtedText
            // in the error color.
            if (nameInputDialog.value) {
                Row(
                    modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Decorative dot with no content description, so screen readers skip it.
                    Icon(
                        painterResource(R.drawable.ic_red_dot_5),
                        contentDescription = null,
                        tint = appColors().error,
                    )


                    Text(
                        text = inputtedText.value,
                        color = appColors().error,
                        style = appTypography().captionRegular,
                    )
                }
            }
        }

        // Each style preset is wrapped for the row; choosing one calls the view model setter, and
        // the new index returns through the caller as selectedFontIndex.
        ItemSelectorRow(
            modifier = Modifier
                .fillMaxWidth(),
            title = "Font",
            list = sheetState.stylePresets.map { CardBackground.Style(it) },
            selectedIndex = selectedFontIndex,
            onItemSelect = sheetState.viewModel::setTitleStyleIndex,
        )

        // Same round trip for color: the palette entry chosen here becomes selectedColorIndex on
        // the next recomposition.
        ItemSelectorRow(
            modifier = Modifier.fillMaxWidth(),
            title = "Text Color",
            list = sheetState.colorPalettes.map { CardBackground.Color(it) },
            selectedIndex = selectedColorIndex,
            onItemSelect = sheetState.viewModel::setTitleColorIndex,
        )
    }
}
