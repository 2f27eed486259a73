/*
 * A bottom sheet asks whether to delete a game. onCreate copies the game fields from the arguments
 * and onCreateView hosts DownloadsScreenContent inside a ComposeView. content() draws the close
 * icon, game image, delete icon, title, note, ad banner and the keep and delete buttons, and it
 * reports taps only through its two callbacks. The isDorreRa flag picks both the icon tint and the
 * title. DeleteGameResultCoroutine reads gameId from this sheet, so the arguments must be set
 * before the fragment is created.
 */
package app.downloads2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults.TimepassTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvalix.timepass.R
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jv.AdBanner
import app.image.AvatarImage

@AndroidEntryPoint
class DeleteGameSheet : BottomSheetFragment() {

    /**
     * The layout holds no state of its own, so deleting or dismissing is left to whoever supplies
     * onKeep and onDelete. The close icon also calls onKeep.
     */
    @Composable
    fun  content(
        gameImage: String,
        onKeep: () -> Unit,
        onDelete: () -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(
                    AppTheme.colors.background,
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
        )
        {
            // The modifiers apply in order. The first padding moves the circle away from the
            // corner, the background draws the circle, and the 4dp inner padding keeps the glyph
            // clear of its edge.
            Icon(
                Icons.Default.Close,
                contentDescription = "Close Icon",
                modifier = Modifier.align(Alignment.End).padding(top = 12.dp, end = 12.dp)
                    .background(AppTheme.colors.surface, CircleShape)
                    .padding(4.dp)
                    .clickable { onKeep() },
                tint = AppTheme.colors.onSurface
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AvatarImage(
                    gameImage,
                    "Avatar of game",
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp))
                )
                Card(
                    modifier = Modifier.padding(vertical = 8.dp).size(48.dp),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface)
                ) {
                    // The card is 48dp, so after 8dp of padding on each side only 32dp is left.
                    // The incoming constraints hold size(48.dp) to that 32dp.
                    Icon(
                        painter = painterResource(R.drawable.ic_delete_24),
                        contentDescription = "Delete icon",
                        modifier = Modifier
                            .padding(8.dp)
                            .size(48.dp),
                        tint = if (isDorreRa) {
                            AppTheme.colors.errorColor
                        } else {
                            AppTheme.colors.infoColor
                        }
                    )
                }
            }
            // The title follows the same isDorreRa switch as the icon tint. If one is changed the
            // other must be changed too, or they will disagree.
            Text(
                text = if (isDorreRa) {
                    stringResource(R.string.delete_meme_game)
                } else {
                    stringResource(R.string.delete_downloaded_game)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp, top = 8.dp, bottom = 6.dp),
                color = AppTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title1Bold,

                )
            Text(
                text = stringResource(R.string.some_data_may_left),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp, top = 8.dp, bottom = 6.dp),
                color = AppTheme.colors.onBackgroundVariant,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyRegular,
            )
            Spacer(modifier = Modifier.height(24.dp))

            AdBanner()


            Spacer(modifier = Modifier.height(14.dp))
            // Both buttons use weight 0.5f, so they split the width that remains after the 10dp
            // spacer equally.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Button(
                    onClick = onKeep,
                    modifier = Modifier.background(AppTheme.colors.background, RoundedCornerShape(12.dp))
                        .weight(0.5f)
                        .border(BorderStroke(1.dp, AppTheme.colors.onBackground), RoundedCornerShape(12.dp))
                        .padding(start = 4.dp, end = 4.dp)
                ) { KeepButtonContent() }
                Spacer(modifier = Modifier.width(10.dp))
                // The 24dp bottom padding comes before the background. The red fill therefore
                // stops 24dp above the row's bottom, and that gap adds to the row's height.
                Button(
                    onClick = { onDelete() },
                    modifier = Modifier.padding(bottom = 24.dp).weight(0.5f)
                        .background(AppTheme.colors.errorColor, RoundedCornerShape(12.dp))
                        .padding(start = 16.dp, end = 16.dp)
                ) { DeleteButtonContent() }
            }
        }
    }
    /**
     * This is assigned with = rather than by, so the field holds the Lazy delegate and not the
     * view model. The activity-scoped instance is reached through .value and is shared with other
     * fragments of the same activity.
     */
    val viewModel = activityViewModels<DownloadsViewModel>()
    var gameImage: String? = null
    var gameId: String? = null
    var gameName: String? = null
    var deepLink: String? = null
    /**
     * It is set from the "is_meme_game" argument and chooses the tint and title in content().
     */
    var isDorreRa: Boolean = false

    @Inject
    lateinit var analytics: NavigationProviderImpl

    @Inject
    lateinit var analyticsService: AnalyticsSink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        dialog?.setCancelable(true)

        // Every argument is optional. A missing key leaves the field null, or false for
        // isDorreRa, and nothing here rejects that.
        gameImage = arguments?.getString("GAME_IMAGE")
        gameId = arguments?.getString("gameId")
        gameName = arguments?.getString("gameName")
        // The keys must match exactly, including case and the space in "Deep Link", or the field
        // stays null.
        deepLink = arguments?.getString("Deep Link")
        // getBoolean already gives false for a missing key. The elvis only covers the case where
        // arguments itself is null.
        isDorreRa = arguments?.getBoolean("is_meme_game") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The sheet and this view are both passed into the composition, so code inside it can
        // reach them. DeleteGameResultCoroutine, for example, needs a ComposeView to call
        // disposeComposition on.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            TimepassTheme {
                DownloadsScreenContent(this, composeView)
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener runs when the dialog is shown, and that is the point where the Material
        // bottom sheet container can be found by its id.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
            }
        }
    }
}
