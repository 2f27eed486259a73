/*
 * A dialog built with Compose offers the user a way to play games offline by going to the
 * downloads screen, or to dismiss the offer. onCreate sets the dialog style first; onCreateView
 * then observes the view model's isCancelable flag and returns a ComposeView that draws
 * showNoInternetContent inside TimepassTheme. Each of the two buttons logs the same analytics
 * event, with a boolean recording which button was pressed, and then cancels the dialog. The
 * downloads button also asks the navigation provider to show the downloads fragment before
 * cancelling.
 */
package app.downloads2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.NavigationProviderImpl
import palette.appTokens
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.TimepassDefaults.TimepassTheme

@AndroidEntryPoint
class DownloadOfflineDialog : HiltDialogBottomSheet() {
    /**
     * Scoped to this fragment through viewModels(); only its isCancelable LiveData is read here.
     */
    private val viewModel: BaseViewModel by viewModels()
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl
    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * pressed is true for Go to Downloads and false for Cancel, so one event name covers both
     * outcomes and the parameter tells them apart; SCREEN_NAME is always "Home", whatever screen
     * opened the dialog.
     */
    private fun trackDownloadOfflinePressed(pressed: Boolean) {
            val eventParams = HashMap<String, Any?>()


            eventParams["DOWNLOAD_OFFLINE_GAMES_PRESSED"] = pressed
            eventParams["SCREEN_NAME"] = "Home"
            analyticsService.trackEvent("Download Offline Games Pressed", "download_offline_games_pressed",
                eventParams, true, true, true, true, true)
    }
    /**
     * Holds no state of its own and reports presses only through the two callbacks, so the caller
     * decides what navigation and dismissal happen. Content is stacked top to bottom: image,
     * heading, tinted info row, spacer, then the two buttons.
     */
    @Composable
    fun showNoInternetContent(
        onGoToDownloads:()->Unit,
        onCancel: () -> Unit
    ) {
        val tokens = appTokens()

         // Only the top corners are rounded, by 24dp; the bottom edge stays square.
         Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = tokens.background,
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    )
            ) {
                Image(
                    painter = painterResource(id = 2131232059),
                    contentDescription = "No Internet Icon",
                    modifier = Modifier
                        .padding(20.dp)
                        .scale(1.5f)
                        .align(Alignment.CenterHorizontally)
                )

                // The heading fills the width and is centred, with 32dp side margins and a 6dp gap
                // above the info row.
                Text(
                    text = stringResource(id = R.string.download_and_play_games_without_internet),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, end = 32.dp, bottom = 6.dp),
                    style = TextStyle(
                        color = tokens.content,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    ),
                )

                // Modifier order matters here: the first padding insets the tinted box 16dp from
                // each side, the background is drawn at 40% accent alpha, and the second padding
                // adds 10dp of space inside the tinted area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(
                            color = tokens.accent.copy(alpha = 0.4f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The icon is tinted white to match the white description text beside it, with
                    // 4dp of spacing from the row arrangement.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_24),
                        contentDescription = "download data consumption info icon",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        tint = Color.White,
                    )
                    Text(
                        text = stringResource(id = R.string.download_and_play_games_without_internet_desc),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The primary button is filled with the accent colour. Its 14dp bottom padding
                    // comes before the background, so the gap to the Cancel button lies outside
                    // the filled shape.
                    TextButton(
                        onClick = { onGoToDownloads() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 14.dp)
                            .background(
                                color = tokens.accent,
                                shape = RoundedCornerShape(40.dp)
                            )
                            .padding(start = 16.dp, end = 16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.go_to_downloads),
                        )
                    }
                    // The secondary button is outlined with a 2dp border in the content colour
                    // over the background colour, so it reads as the lesser choice.
                    TextButton(
                        onClick = { onCancel() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = tokens.background,
                                shape = RoundedCornerShape(40.dp)
                            )
                            .border(BorderStroke(2.dp, tokens.content), RoundedCornerShape(42.dp))
                            .padding(start = 4.dp, end = 4.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.cancel),
                        )
                    }
                }
            }

        }

        /**
         * The style has to be set here, before the dialog is created, because setStyle does not
         * restyle a dialog that already exists.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // A true value makes the dialog cancelable and cancels it at once. A false value locks it
        // open, so back presses and outside taps do not dismiss it. The dialog reference is
        // null-safe because it may be absent.
        viewModel.isCancelable.observe(viewLifecycleOwner) { isCancelable ->
            if (isCancelable) {
                dialog?.setCancelable(true)
                dialog?.cancel()
            } else {
                dialog?.setCancelable(false)
            }
        }

        // The ComposeView is built from the fragment's context and becomes the whole view of the
        // dialog.
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassTheme {
                    // In onGoToDownloads the event is logged first, then navigation is requested,
                    // then the dialog is cancelled. onCancel skips the navigation step and only
                    // logs false before cancelling.
                    showNoInternetContent(
                        onGoToDownloads = {
                            trackDownloadOfflinePressed(true)
                            navigationProvider.showDownloadsFragment()
                            dialog?.cancel()
                        },
                        onCancel = {
                            trackDownloadOfflinePressed(false)
                            dialog?.cancel()
                        }
                    )
                }
            }
        }
    }
}
