/*
 * Builds the Meme Game editor screen inside the app theme. EditorScaffoldContent reads the
 * playback state and selected option from audioViewModel and the exit-sheet flag from
 * dorreRaViewModel, so a change to any of them recomposes it. While the flag is set, an exit
 * ConfirmationSheet is drawn with a preview of the current step's image, and the game screen is
 * rendered in every case. The game screen's callbacks route taps to fragment actions, analytics
 * tracking, view-model updates and navigation.
 */
package app.meme.ui

import app.banner.ConfirmationSheet
import app.theme.tokens.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * Wraps the Meme Game Editor content in the app theme.
 */
@Composable
internal fun MemeEditorFragment.EditorThemeContent() {
    AppTheme {
        EditorScaffoldContent()
    }
}

/**
 * Content Composable for the Meme Game Editor Scaffold.
 * Handles the exit confirmation overlay.
 */
@Composable
private fun MemeEditorFragment.EditorScaffoldContent() {
    val isVideoPlaying by audioViewModel.videoPlayingState
    val activeMonsterId by audioViewModel.selectedOption.collectAsState()
    val showExitSheet by dorreRaViewModel.exitSheetVisible.collectAsState()

    if (showExitSheet) {
        val scope = rememberPreviewScope()
        val imageStepNumber = dorreRaViewModel.currentStepIndex()
        // The image URL is observed for the current step index. The fallback is that step item's
        // baseImageUrl, or an empty string when the index has no item or the item has no URL.
        val currentImageUrl = dorreRaViewModel.observeImageUrl(
            imageStepNumber,
            dorreRaViewModel.items.getOrNull(dorreRaViewModel.currentStepIndex())?.baseImageUrl ?: ""
        ).collectAsState().value
        // Takes the first item flagged as a foreground image thumbnail. thumbnailURL stays null
        // when no item matches or its parameterName is null.
        var thumbnailURL = dorreRaViewModel.items.find {
            it.isThumbnail == true && it.mediaType == "image" && it.layerType == "foreground"
        }?.parameterName

        // Confirm exits and the outline button keeps editing. Dismissing only hides the sheet
        // through the view model.
        ConfirmationSheet(
            title = "Are you sure you want to exit?",
            description = "Your Meme game will be saved in drafts.",
            confirmText = "Yes, Exit anyway",
            outlineText = "No, Keep editing",
            onConfirm = { exitClick() },
            preview = { ImagePreviewContent(scope, currentImageUrl, applicationPreferencesProvider, thumbnailURL) },
            onOutline = { keepEditing() },
            onDismiss = dorreRaViewModel::hideExitSheet
        )
    }

    // Main game screen
    renderGameScreen(
        dorreRaViewModel = dorreRaViewModel,
        onClose = ::handleBackPress,
        onCameraCapture = { cameraStepAction() },
        onAudioSelect = { audioStepAction(isVideoPlaying) },
        onAddImage = { stepId, imageType, title ->
            val templateStepId = dorreRaViewModel.items[stepId].stepId ?: 0
            if (imageType == "MEME_BACKGROUND_TYPE")
                dorreRaViewModel.options =
                    dorreRaViewModel.items.getOrNull(stepId)?.availableOptions ?: emptyList()
            else if (imageType == "MEME_CHAR_TYPE")
                dorreRaViewModel.options =
                    dorreRaViewModel.items.getOrNull(stepId)?.availableOptions ?: emptyList()
            val stepCategory =
                if (imageType == "MEME_BACKGROUND_TYPE") "Background" else "Character"
            val selectionType =
                if (imageType == "MEME_BACKGROUND_TYPE") "MEME_BACKGROUND_TYPE" else "MEME_CHAR_TYPE"
            trackAddResourceClick(
                stepNumber = dorreRaViewModel.items[stepId].stepNumber ?: (stepId + 1),
                stepCategory = stepCategory
            )

            val arguments = hashMapOf<String, Any?>().also {
                // Only an imageType of exactly MEME_BACKGROUND_TYPE gives the background category
                // and type. Any other value is sent as a character step. A title of Hat becomes
                // Choose Hat.
                it["MEME_IMAGE_SELECTION_TITLE"] = "Choose $title"
                it["MEME_IMAGE_SELECTION_TYPE"] = selectionType
                // MEME_STEP_NUMBER carries the list index, while MEME_STEP_ID carries the item's
                // own stepId, or 0 when that is null.
                it["MEME_STEP_NUMBER"] = stepId
                it["MEME_STEP_ID"] = templateStepId
            }
            navigationProvider.navigate(arguments)
        },
        onOpenMonsterPicker = ::openEditNameScreen,
        cameraPreviewFrame = dorreRaViewModel.cameraPreviewFrame,
        audioViewModel = audioViewModel,
        videoPlaybackState = isVideoPlaying,
        onToggleVideo = { trigger ->
            when (trigger) {
                PlaybackTrigger.CLICK -> {
                    // The state is read before togglePlayback, so the event reports the state at
                    // the moment of the click: Played when the video was playing.
                    trackAudioIconClicked(currentState = if (audioViewModel.videoPlayingState.value) "Played" else "Stopped")  // Track click event
                    audioViewModel.togglePlayback()
                }
                PlaybackTrigger.REPEAT -> {
                    trackAudioIconClicked(currentState = "Repeat") // Track repeat event
                    audioViewModel.repeatPlayback()
                }
            }
        },
        activeMonsterId = activeMonsterId
    )
}
