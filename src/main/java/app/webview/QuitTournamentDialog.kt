/*
 * Shows a bottom sheet that asks the player to confirm leaving a tournament. onCreate reads the
 * game image URL from the arguments, and onCreateView returns a ComposeView that draws the themed
 * content with that image. The Exit button calls the injected navigation provider's exit, so it
 * has no effect while the provider is unset. Continue playing only dismisses the sheet. Once the
 * view exists, a show listener is attached to the dialog.
 */
package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.NavigationProviderImpl
import com.syvalix.timepass.R
import app.theme.tokens.TimepassDefaults
import app.downloads2.BottomSheetShowListener
import app.theme.tokens.Typefaces
import app.theme.tokens.AppTheme
import app.image.AvatarImage

class QuitTournamentDialog: HiltBaseBottomSheet() {

    /**
     * Set by the fragment component (ViewModelCImpl writes it as navigationProvider).
     */
    @JvmField
    var navigationProvider: NavigationProviderImpl? = null
    /**
     * Taken from the "GameImage" argument in onCreate; it stays null if that argument is absent.
     */
    private var gameImage: String? = null

    /**
     * The content is stateless: the image URL and both button actions come from the caller, so the
     * layout can be reused with other actions.
     */
    @Composable
    fun ShowQuitContent(
        gameImage: String,
        onDismiss: () -> Unit,
        onExit: () -> Unit,
    ) {

        // Only the top corners are rounded (24dp), matching a sheet that rises from the bottom of
        // the screen.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AppTheme.colors.background,
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
        ) {

            // Padding comes before size, so the slot takes 120dp (80 + 2 × 20) while the image
            // itself is 80dp with 12dp clipped corners.
            AvatarImage(
                url = gameImage,
                contentDescription = "Avatar of game",
                modifier = Modifier
                    .padding(20.dp)
                    .size(80.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .align(Alignment.CenterHorizontally)
            )

            Text(
                text = stringResource(R.string.sure_to_quit_tournament),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.dp,
                        end = 32.dp,
                        bottom = 16.dp
                    ),
                color = AppTheme.colors.onBackground,
                fontFamily = Typefaces.satoshiFontFamily,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyRegular
            )


            // Together with the text's 16dp bottom padding, this leaves 40dp between the question
            // and the buttons.
            Spacer(modifier = Modifier.height(24.dp))

            // Both buttons carry weight 0.5, so they split the row's width equally after the 10dp
            // spacer and the 8dp side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {

                // The bottom padding is applied before the background, so the 24dp gap sits below
                // the rounded pill rather than inside it.
                Button(
                    onClick = { onExit() },
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .weight(0.5f)
                        .background(
                            AppTheme.colors.enabledButtonColor,
                            RoundedCornerShape(40.dp)
                        )
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        )
                ) {
                    Text(stringResource(R.string.exit))
                }

                Spacer(modifier = Modifier.width(10.dp))

                // Unlike Exit, this button uses the theme background with a 2dp onBackground
                // border, so the two choices look different.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .background(
                            AppTheme.colors.background,
                            RoundedCornerShape(40.dp)
                        )
                        .weight(0.5f)
                        .border(
                            BorderStroke(2.dp, AppTheme.colors.onBackground),
                            RoundedCornerShape(42.dp)
                        )
                        .padding(
                            start = 4.dp,
                            end = 4.dp
                        )
                ) {
                    Text(stringResource(R.string.continue_playing))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialog?.setCancelable(true)

        // The value is read once here; a null result later reaches the avatar as an empty URL.
        gameImage = arguments?.getString("GameImage")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val context = requireContext()

        // The view is built in code as a ComposeView, so no layout file is inflated and the whole
        // sheet is drawn by Compose inside the app theme.
        return ComposeView(context).apply {
            setContent {
                TimepassDefaults.TimepassTheme(
                    content =  {
                        ShowQuitContent(
                            gameImage = gameImage ?: "",
                            onDismiss = {
                                dismiss()
                            },
                            onExit = {
                                navigationProvider?.exit()
                            }
                        )
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here and not in onCreate, because the dialog exists by the time the view is created.
        dialog?.setOnShowListener(BottomSheetShowListener(0))
    }

}
