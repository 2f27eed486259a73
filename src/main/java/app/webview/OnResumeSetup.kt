/*
 * Runs the game screen's resume setup. Only the first call acts on the tutorial, and only for a
 * portrait, single-player, non-challenge video game that is still loading. That call decides
 * whether to show the how-to-play overlay, bumps a watch count in shared preferences, sets the
 * share sheet content and watches the loading flag. Every call then turns voice chat off and
 * records the tutorial as not shown. If the tutorial path never ran, the overlay is shown with a
 * listener that lets touches through.
 */
package app.webview

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.controls.SheetState

internal class OnResumeSetup(private val fragment: GameFragment): () -> Unit {
    /**
     * Once the tutorial path runs, this stays true for the life of this object, so later calls
     * skip the pass-through setup at the end.
     */
    private var overlaySetUp = false

    override fun invoke() {
        // Runs only while the fragment's hasInitialized is false; this call sets it true right
        // after.
        if (!fragment.hasInitialized) {
            if (
                fragment.mediaType == "video" &&
                !fragment.videoUrl.isNullOrBlank() &&
                fragment.getBaseViewModel().loadingFlag.value == true &&
                fragment.isMultiplayer != true &&
                !fragment.isChallengeMode &&
                fragment.orientation == "PORTRAIT"
            ) {
                overlaySetUp = true
                if(fragment.isVideoTutorialEnabled){
                    // Shows the tutorial while the stored count is below syncInterval. With
                    // syncInterval 3, it appears at counts 0, 1 and 2, and from 3 on the else
                    // branch hides it.
                    if (fragment.getSharedPrefs().getPreferences().getInt("WATCHED_VIDEO_TUTORIAL_COUNT", 0) < fragment.syncInterval) {
                        fragment.trackHowToPlayShown(true)
                        // Reads the count again and writes count + 1 with apply, which saves
                        // asynchronously. All three branches do this, so the count rises on each
                        // qualifying first resume even when the tutorial is off or hidden.
                        fragment.getSharedPrefs().getPreferences().edit()
                            .putInt(
                                "WATCHED_VIDEO_TUTORIAL_COUNT",
                                fragment.getSharedPrefs().getPreferences()
                                    .getInt("WATCHED_VIDEO_TUTORIAL_COUNT", 0)
                                        + 1
                            )
                            .apply()
                        fragment.getBinding().overlayView.setOnTouchListener(
                            NoOpTouchListener()
                        )
                        fragment.getBinding().overlayView.isClickable = true
                        fragment.getBinding().composeView.visibility = View.VISIBLE
                        fragment.getBinding().overlayView.visibility = View.VISIBLE
                    }
                    else{
                        fragment.getSharedPrefs().getPreferences().edit()
                            .putInt(
                                "WATCHED_VIDEO_TUTORIAL_COUNT",
                                fragment.getSharedPrefs().getPreferences()
                                    .getInt("WATCHED_VIDEO_TUTORIAL_COUNT", 0)
                                        + 1
                            )
                            .apply()
                        fragment.getBinding().overlayView.setOnTouchListener(
                            NoOpTouchListener())
                        fragment.getBinding().overlayView.isClickable = false
                        fragment.getBinding().composeView.visibility = View.GONE
                        fragment.getBinding().overlayView.visibility = View.GONE
                    }
                } else {
                    fragment.getSharedPrefs().getPreferences().edit()
                        .putInt(
                            "WATCHED_VIDEO_TUTORIAL_COUNT",
                            fragment.getSharedPrefs().getPreferences()
                                .getInt("WATCHED_VIDEO_TUTORIAL_COUNT", 0)
                                    + 1
                        )
                        .apply()
                    fragment.getBinding().overlayView.setOnTouchListener(NoOpTouchListener())
                    fragment.getBinding().overlayView.isClickable = false
                    fragment.getBinding().composeView.visibility = View.GONE
                    fragment.getBinding().overlayView.visibility = View.GONE
                }

                // Disposes the composition when the view tree's lifecycle is destroyed, so the
                // sheet host does not outlive the fragment's view.
                fragment.getBinding().composeView.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        ShareSheetHost(fragment, SheetState.DIALOG, this)
                    }
                }
                // Observes only for the view's lifetime; HideProgressOnFalse receives each new
                // loading flag value.
                fragment.getBaseViewModel().loadingFlag
                    .observe(fragment.getViewLifecycleOwner(), HideProgressOnFalse(fragment))
            }
        }
        fragment.hasInitialized = true

        // Runs on every call, including later resumes, and resets voice chat to off.
        fragment.getWebViewModel().voiceChatState.value = false
        fragment.trackHowToPlayShown(false)

        // When the block above did not set up the overlay, uses a touch listener that returns
        // false, so touches are not consumed, and shows the overlay and the compose view.
        if (!overlaySetUp) {
            fragment.getBinding().overlayView.setOnTouchListener { _, _ -> false }
            fragment.getBinding().overlayView.isClickable = true
            fragment.getBinding().composeView.visibility = View.VISIBLE
            fragment.getBinding().overlayView.visibility = View.VISIBLE
        }
    }
}
