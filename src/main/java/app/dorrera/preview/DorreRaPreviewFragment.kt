/*
 * Reads everything it shows from its arguments on each access; its own state is only the publish's
 * answer, and the editor's DorreRaViewModel, shared through the activity, does the publishing. One
 * composition lays out a web view taking all the height left over, with three buttons beneath it,
 * while a LaunchedEffect tracks sharing progress to gate Save & Share.
 */
package app.dorrera.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AnalyticsSink
import app.meme.ui.DorreRaFragment
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import kotlinx.coroutines.launch

/**
 * The preview of a meme game just named (DorreRaOpener opens it over the editor): the game plays
 * in a web view with the draft's resources as its parameters (MEME_GAME_PREVIEW_DATA); Save &
 * Share publishes the meme game and shares its link; Edit and Home both leave for the Memes tab
 * (navigateHome), where the draft waits in My drafts.
 */
class DorreRaPreviewFragment : Fragment() {
    /**
     * Getters, so each read goes back to the arguments; requireArguments throws if the fragment
     * was created without them.
     */
    val gameUrl: String get() = requireArguments().getString("MEME_GAME_URL").orEmpty()
    val gameName: String get() = requireArguments().getString("MEME_GAME_NAME").orEmpty()

    /** Each step's parameter name with the resource the draft holds for it. */
    val previewData: List<Param>
        get() = BundleCompat.getParcelableArray(requireArguments(), "MEME_GAME_PREVIEW_DATA", Param::class.java).orEmpty().map { it as Param }

    /**
     * Works only while MainActivity is the host; under any other activity the cast throws.
     */
    val analyticsService: AnalyticsSink get() = (requireActivity() as MainActivity).analyticsService

    /** The editor's, which holds the meme game being previewed. */
    val dorreRaViewModel: DorreRaViewModel by activityViewModels()
    /**
     * Kept as the Lazy itself, so the activity's view model is created only when its value is
     * first read.
     */
    val baseViewModel: Lazy<BaseViewModel> = activityViewModels()

    /** Set from the publish's answer. */
    var gameUuid = ""
    var deeplink = ""

    /** Leaves the preview, the editor under it and the template picker it came from, if any. */
    fun navigateHome() {
        // popBackStack is asynchronous: both pops are queued and run in this order after the
        // method returns, each removing its named entry and everything above it. A name that is
        // not on the stack pops nothing.
        parentFragmentManager.popBackStack(DorreRaFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        parentFragmentManager.popBackStack(app.belbezo.DorreRaFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    // Save & Share waits while the publish is under way.
                    val sharing = remember { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        // Runs once while the preview is composed. Its callback sets sharing to
                        // the opposite of done: done false disables Save & Share, and done true
                        // enables it again.
                        ShareGameLambda(this@DorreRaPreviewFragment) { done -> sharing.value = !done }.shareGame()
                    }
                    // Opaque: the preview is added over the editor.
                    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
                        // Weight 1 in the column gives the web view all the height that the button
                        // row leaves; onRelease runs when the view leaves composition.
                        AndroidView(
                            factory = PreviewWebViewFactory(this@DorreRaPreviewFragment),
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            onRelease = WebViewDestroyer,
                        )
                        // Weights 1, 1.4 and 1 split the width left after the two 8 dp gaps: with
                        // 340 dp left, Save & Share gets 140 dp and Edit and Home get 100 dp each.
                        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(
                                onClick = EditClickHandler(this@DorreRaPreviewFragment),
                                modifier = Modifier.weight(1f),
                                content = DorreRaPreviewButtons.editButtonContent,
                            )
                            // Launched in the fragment's lifecycleScope, so the publish is
                            // cancelled only when the fragment is destroyed, not when just its
                            // view is.
                            Button(
                                onClick = { lifecycleScope.launch { dorreRaViewModel.publishDorreRa() } },
                                modifier = Modifier.weight(1.4f),
                                enabled = !sharing.value,
                                content = DorreRaPreviewButtons.saveShareButtonContent,
                            )
                            OutlinedButton(
                                // Home leaves for the Memes tab; the meme game stays on the server.
                                onClick = DorreRaRefreshAction(this@DorreRaPreviewFragment),
                                modifier = Modifier.weight(1f),
                                content = DorreRaPreviewButtons.homeButtonContent,
                            )
                        }
                    }
                }
            }
        }
}
