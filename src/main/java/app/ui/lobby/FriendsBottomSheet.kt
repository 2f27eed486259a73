/*
 * A bottom sheet fragment that shows KickPlayerDialogContent for the channel member held by the
 * handler it is built with. The handler is typed PlayerKickHandler but stored as SheetStateHolder,
 * so it must implement that interface. onCreateView copies the holder's current state into
 * sheetState before setting the themed Compose content.
 */
package app.ui.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvalix.timepass.R
import messaging.RtmChannelMemberWithAttributes
import app.webview.PlayerKickHandler
import app.theme.tokens.TimepassDefaults

class FriendsBottomSheet(
    player: PlayerKickHandler,
) : BottomSheetDialogFragment() {

    var sheetState: RtmChannelMemberWithAttributes? = null
    val player: SheetStateHolder = player

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is read on every view creation, so a rebuilt view picks up whatever member the
        // holder has at that moment, which may be null.
        sheetState = player.getSheetState()
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme(
                    content = {
                        KickPlayerDialogContent(this@FriendsBottomSheet)()
                    }
                )
            }
        }
    }
}
