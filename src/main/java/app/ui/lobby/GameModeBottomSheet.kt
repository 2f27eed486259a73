package app.ui.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.webview.GameFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.DurationData

/**
 * The mode sheet of a multiplayer game (GameFragment.showDurationPicker): how long a room of it
 * lasts, to create one with, or a code to join one. Its content is GameModeScreenContent.
 */
class GameModeBottomSheet : BottomSheetDialogFragment() {

    /** The game screen that shows it (as its child), also when Android makes both again. */
    val fragment: GameFragment get() = requireParentFragment() as GameFragment

    val imageUrl: String? get() = fragment.thumbnailUrl

    val durations: List<DurationData?>? get() = fragment.durations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        // Only its own buttons close it: each leads on (a room, a code) or out of the game.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ScreenContent(this@GameModeBottomSheet)() } }
}
