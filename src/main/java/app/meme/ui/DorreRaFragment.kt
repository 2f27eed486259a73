/*
 * A Compose step editor that builds a meme from a template, one step per layer, with image,
 * background and audio steps. onCreate reads the template, draft fields and any saved assets from
 * the arguments into an activity-scoped view model. renderGameScreen collects that model's flows
 * to draw the progress row, the stacked layers, the step's pickers and the Next/Done button. Taps
 * go through callbacks wired in DorreRaScreenHost to the camera, the selection sheet or the name
 * screen, and camera results return through a fragment result listener. onResume installs the back
 * handling, and onDestroy clears the shared state unless the activity is only being recreated.
 */
package app.meme.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.syvalix.timepass.api.responses.belbeZo.response.Asset
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.syvalix.timepass.app.mediaPlayer.AudioViewModel
import app.ads.AnalyticsSink
import app.banner.ConfirmationSheet
import app.lifecycle.AppLifecycleObserver
import com.syvalix.timepass.app.meme.components.LoadingOverlay
import com.syvalix.timepass.app.meme.components.ResourceAddedBanner
import com.syvalix.timepass.app.meme.components.ResourcePickerBar
import app.navigation.NavigationProviderImpl
import app.events.ClickDebouncer as ClickThrottler
import app.theme.tokens.AudioItemTextColor
import app.theme.tokens.ButtonContentColor
import app.theme.tokens.ButtonDisabledContentColor
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.Typefaces
import app.ui.compose.UiState
import app.events.DebouncedClickHandler as ClickThrottlerImpl
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the editor in a ComposeView. It keeps no UI state of its own: the step index, user inputs
 * and upload and publish states all live in the view models.
 */
@AndroidEntryPoint
class DorreRaFragment : PreferenceHiltFragment() {
    /**
     * Opens the selfie camera, the selection sheet and the fragment-manager screen that the view
     * model's callbacks ask for.
     */
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    /**
     * Receives the add-resource click events sent by trackAddResourceClick.
     */
    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * Read while the audio step is composed, so playback resumes only while the app is in the
     * foreground.
     */
    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    /**
     * Activity-scoped, so its template, inputs and step index outlive this fragment, which is why
     * onDestroy resets them explicitly.
     */
    private val dorreRaViewModelDelegate: DorreRaViewModel by activityViewModels()
    /**
     * Fragment-scoped player state; currentAudio drives the audio panel, and the player is
     * released in onDestroy.
     */
    private val audioViewModelDelegate: AudioViewModel by viewModels()

    /**
     * stepNumber is the zero-based layer index from the layer loop, so a tap on the first layer
     * reports 0, and property is the step's media type or "" when it has none.
     */
    private fun trackAddResourceClick(stepNumber: Int, property: String) {
        val eventData = hashMapOf<String, Any?>(
            "STEP_NUMBER" to stepNumber,
            "PROPERTY" to property
        )
        // Sends a single event per tap on the current layer, before the sheet or camera opens.
        analyticsService.trackEvent("Add Resource Clicked", eventProperties = eventData)
    }

    /**
     * The screen body, called only from DorreRaScreenHost. It takes the view model as a parameter
     * but also reads the fragment's delegate for the template; the host passes that same instance,
     * so both name one model. Every value below is derived from currentIndex, and changing the
     * index from the back or forward actions recomposes the whole screen for the new step.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderGameScreen(
        dorreRaViewModel: DorreRaViewModel,
        onBackClick: () -> Unit,
        handleCameraClick: (Int, String) -> Unit,
        selectAudioClicked: (Int) -> Unit,
        setImageSelectionClicked: (Int, String, String) -> Unit,
        openEditNameScreen: () -> Unit,
        gameUUid: String,
        audioViewModel: AudioViewModel,
        isDraft: Boolean = false,
        onDismiss: () -> Unit = {},
        selectedOption: AvailableOptionItem? = null
    ) {
        // The zero-based current step; 0 is DEFAULT_INDEX, the first step.
        val currentIndex by dorreRaViewModel.currentIndexState.collectAsState()
        // Used as the denominator of the progress bar and the step counter, so a template with no
        // steps would divide by zero there.
        val totalSteps = dorreRaViewModel.memeTemplate.size
        // The step whose image forms the canvas; its stored size sets the aspect ratio below.
        val imageStepIndex = dorreRaViewModel.getTemplateImageStepIndex()
        // The user's input for the canvas step if there is one, otherwise the template's base
        // image URL, or "" when that step or its URL is missing.
        val templateImageUrl = dorreRaViewModel.getUserInputFlow(
            imageStepIndex,
            dorreRaViewModel.memeTemplate.getOrNull(dorreRaViewModel.getTemplateImageStepIndex())?.baseImageUrl
                ?: ""
        ).collectAsState().value
        // Overwritten with the collected meme name on each recomposition, so it always mirrors the
        // view model.
        val memeNameState = remember { mutableStateOf("") }
        memeNameState.value = dorreRaViewModel.memeName.collectAsState().value
        // True once the current step has a non-empty user input (a picture path or an audio URL).
        // It enables Next/Done and chooses between the sheet and the camera on a layer tap.
        val hasStepInput = dorreRaViewModel.getUserInputFlow(currentIndex, "").collectAsState().value.isNotEmpty()
        // While this is a LoadingState, layer taps are disabled and the uploading overlay covers
        // the screen.
        val uploadState = dorreRaViewModel.uploadState.collectAsState().value

        // The Box stacks the upload overlay, drawn last, above the whole Scaffold including its
        // bars.
        Box(modifier = Modifier) {
            // The title is the current step's title or "". The back arrow goes one step back, but
            // on the first step it calls onBackClick; the host turns that into a dispatcher back
            // press, which reaches the callback registered in onResume and may show the exit
            // sheet.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {
                            Text(text = dorreRaViewModelDelegate.memeTemplate.getOrNull(currentIndex)?.title ?: "")
                        },
                        navigationIcon = {
                            IconButton(onClick = {
                                if (currentIndex == DEFAULT_INDEX) onBackClick()
                                else dorreRaViewModel.onCurrentStepBackwardsClick()
                            }) {
                                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = LocalTimepassColors.current.background,
                            titleContentColor = LocalTimepassColors.current.onBackground,
                            navigationIconContentColor = LocalTimepassColors.current.onBackground
                        )
                    )
                },
                bottomBar = {
                    val clickThrottler: ClickThrottler = remember { ClickThrottlerImpl() }
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        thickness = 1.dp,
                        color = LocalTimepassColors.current.dividerColor
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                    ) {
                        // Collected here so a publish in progress blocks further clicks and swaps
                        // the label for a spinner, even though the button stays enabled while the
                        // step has input.
                        val isPublishing =
                            dorreRaViewModel.publishState.collectAsState().value is UiState.LoadingState<*>
                        // Enabled only when the current step has input, so an empty step cannot be
                        // skipped from this button.
                        Button(
                            onClick = {
                                if (!isPublishing) {
                                    // The throttler is remembered inside the bottom bar, so one
                                    // instance throttles repeated taps across recompositions.
                                    clickThrottler.handleEvent {
                                        // On the last step, for example index 3 of a four-step
                                        // template, Done saves that step and opens the name screen
                                        // through the host's callback; on earlier steps it only
                                        // advances with the game UUID.
                                        if (currentIndex == dorreRaViewModelDelegate.memeTemplate.lastIndex) {
                                            openEditNameScreen()
                                        } else {
                                            dorreRaViewModel.onCurrentStepForwardClick(gameUUid)
                                        }
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp),
                            enabled = hasStepInput,
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = LocalTimepassColors.current.enabledButtonColor,
                                contentColor = ButtonContentColor,
                                disabledContainerColor = LocalTimepassColors.current.disabledButtonColor,
                                disabledContentColor = ButtonDisabledContentColor
                            )
                        ) {
                            // The spinner replaces the text only while publishing; otherwise the
                            // label follows the same last-step test as the click.
                            if (isPublishing) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text(
                                    text = if (currentIndex == dorreRaViewModelDelegate.memeTemplate.lastIndex) "Done" else "Next"
                                )
                            }
                        }
                    }
                }
            ) { innerPadding ->
                // Template size is read from the base image step, falling back to the default canvas size
                val templateHeight = dorreRaViewModelDelegate.memeTemplate.getOrNull(imageStepIndex)?.baseImageHeight ?: 1198f
                // Default sizes of 674 by 1198 give an aspect ratio of about 0.563 when the canvas
                // step has no stored size.
                val templateWidth = dorreRaViewModelDelegate.memeTemplate.getOrNull(imageStepIndex)?.baseImageWidth ?: 674f
                // Width over height, so a 1080 by 1920 template gives 0.5625 and the canvas box is
                // narrower than it is tall.
                val aspectRatio = templateWidth / templateHeight
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalTimepassColors.current.background)
                        .padding(innerPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The progress row: an animated bar that takes the spare width, then a "Step
                    // n/m" label.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(26.dp)
                            .background(LocalTimepassColors.current.surface)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The target is the fraction of steps reached, counting the current one,
                        // so index 1 of 4 gives 0.5. A step change animates over 500 ms instead of
                        // jumping.
                        val progress by animateFloatAsState(
                            targetValue = (currentIndex + 1).toFloat() / totalSteps,
                            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                            label = "steps progress"
                        )
                        // A lambda is passed so the animated value is read at draw time.
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier
                                .weight(1f)
                                .height(12.dp)
                                .clip(RoundedCornerShape(12.dp)),
                            color = LocalTimepassColors.current.memeStepsTrackColor,
                            trackColor = LocalTimepassColors.current.memeStepsTrackBackgroundColor,
                            strokeCap = StrokeCap.Round
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Two spans share a colour and font and differ only in weight, so the
                        // counter is bolder than "Step ".
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = LocalTimepassColors.current.memeStepsTrackTextColor,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = Typefaces.satoshiFontFamily
                                    )
                                ) {
                                    append("Step ")
                                }
                                withStyle(
                                    SpanStyle(
                                        color = LocalTimepassColors.current.memeStepsTrackTextColor,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = Typefaces.satoshiFontFamily
                                    )
                                ) {
                                    // One-based for display: index 1 of 4 prints "2/4".
                                    append("${currentIndex + 1}/$totalSteps")
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Filled by onGloballyPositioned once the box is laid out. The first frame
                    // passes 0 to the layers until the measured size arrives and recomposes them.
                    val containerWidth = remember { mutableFloatStateOf(0f) }
                    val containerHeight = remember { mutableFloatStateOf(0f) }
                    // fillMaxHeight comes before aspectRatio, so the box takes the available
                    // height and derives its width from the template ratio, then clips to rounded
                    // corners.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxHeight()
                            .aspectRatio(aspectRatio)
                            .clip(RoundedCornerShape(12.dp))
                            .background(LocalTimepassColors.current.background)
                            .onGloballyPositioned { coordinates ->
                                containerWidth.floatValue = coordinates.size.width.toFloat()
                                // Both sides are stored in pixels, the unit the layers get with
                                // the template's own width and height to scale their positions.
                                containerHeight.floatValue = coordinates.size.height.toFloat()
                            }
                    ) {
                        // Drawn first, so every step layer and overlay sits above the canvas
                        // image.
                        MemeTemplateImage(Modifier.fillMaxWidth(), templateImageUrl)

                        // Shimmer is shown only on a background step that has no input yet, as a
                        // hint that the canvas still needs a picture.
                        if (dorreRaViewModelDelegate.memeTemplate[currentIndex].layerType == "background" && !hasStepInput) {
                            // Transparent at both ends and 0.7 alpha in the middle, so a soft band
                            // of light sweeps across.
                            val shimmerColors = listOf(
                                Color.White.copy(alpha = 0f),
                                Color.White.copy(alpha = 0.4f),
                                Color.White.copy(alpha = 0.7f),
                                Color.White.copy(alpha = 0.4f),
                                Color.White.copy(alpha = 0f)
                            )
                            val transition = rememberInfiniteTransition(label = "")
                            // Runs from 0 to 1000 every 1500 ms and then jumps back to 0, because
                            // the repeat mode restarts instead of reversing.
                            val translateAnim by transition.animateFloat(
                                initialValue = 0f,
                                targetValue = 1000f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(durationMillis = 1500),
                                    repeatMode = RepeatMode.Restart
                                ),
                                label = ""
                            )
                            // The gradient is 1000 px wide and centred on translateAnim: at 250 it
                            // spans -250 to 750, with its brightest point at 250.
                            Box(
                                modifier = Modifier
                                    .background(
                                        brush = Brush.horizontalGradient(
                                            colors = shimmerColors,
                                            startX = translateAnim - 500f,
                                            endX = translateAnim + 500f
                                        )
                                    )
                                    .matchParentSize()
                            )
                        }

                        // Layers are drawn only up to the current step. The dark highlighter is
                        // added just before the current layer, so earlier steps are dimmed and the
                        // current one stays bright on top; later steps stay hidden.
                        for ((index, templateItem) in dorreRaViewModel.indexedTemplateItems()) {
                            if (index <= currentIndex) {
                                val isCurrentStep = index == currentIndex
                                if (isCurrentStep) {
                                    // A constant key keeps the highlighter as one node that moves
                                    // with the current step.
                                    key("character-highlighter") {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .background(Color(0xFF121212).copy(alpha = 0.7f))
                                        )
                                    }
                                }
                                // Keyed by index, so each layer keeps its own remembered state and
                                // collected flow as earlier layers appear or vanish.
                                key(index) {
                                    // The picture is the user's input for this step, falling back
                                    // to the template's character image URL, or "".
                                    MemeTemplateLayer(
                                        templateWidth = templateWidth,
                                        templateHeight = templateHeight,
                                        containerWidth = containerWidth.floatValue,
                                        containerHeight = containerHeight.floatValue,
                                        picture = dorreRaViewModel.getUserInputFlow(index, templateItem.characterImageUrl ?: "").collectAsState().value,
                                        templateItem = templateItem
                                    ) {
                                        // A full-size click target over the layer, so tapping
                                        // anywhere in it acts for that step.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .clickable(enabled = isCurrentStep && uploadState !is UiState.LoadingState<*>) {
                                                    trackAddResourceClick(index, templateItem.mediaType ?: "")
                                                    // A step that already has input reopens the
                                                    // selection sheet. An empty step goes to
                                                    // handleCameraClick with the parameter name as its
                                                    // type, which the host maps to the camera or, for
                                                    // audio steps, the audio list.
                                                    if (hasStepInput) {
                                                        setImageSelectionClicked(
                                                            index,
                                                            templateItem.parameterName ?: "",
                                                            templateItem.layerType ?: ""
                                                        )
                                                    } else {
                                                        handleCameraClick(index, templateItem.parameterName ?: "")
                                                    }
                                                }
                                        )
                                    }
                                }
                            }
                        }

                        // A background step gets a centred picker bar whose camera action always
                        // passes "background", so the camera opens in background mode.
                        if (dorreRaViewModelDelegate.memeTemplate[currentIndex].layerType == "background") {
                            // The title falls back to defaultTemplateTitle when the step has no
                            // title of its own.
                            ResourcePickerBar(
                                modifier = Modifier.align(Alignment.Center),
                                title = dorreRaViewModelDelegate.memeTemplate.getOrNull(currentIndex)?.title
                                    ?: defaultTemplateTitle(dorreRaViewModelDelegate.memeTemplate.getOrNull(currentIndex)),
                                hasUserInput = hasStepInput,
                                onClick = {
                                    setImageSelectionClicked(
                                        currentIndex,
                                        dorreRaViewModelDelegate.memeTemplate[currentIndex].parameterName ?: "",
                                        dorreRaViewModelDelegate.memeTemplate[currentIndex].layerType ?: ""
                                    )
                                },
                                isRequired = false
                                    ?: false,
                                onCameraClick = { handleCameraClick(currentIndex, "background") }
                            )
                        }

                        // Read by direct index, so the template must hold a step at currentIndex
                        // here and in the checks above.
                        val currentStepTemplate = dorreRaViewModelDelegate.memeTemplate[currentIndex]
                        // The audio panel shows only on an audio step that also has a current
                        // audio from the player model; otherwise the else branch runs.
                        if (selectedOption != null && currentStepTemplate.mediaType == "audio") {
                            // Only the step's non-default tunes are kept in availableAudioOptions.
                            dorreRaViewModel.availableAudioOptions =
                                dorreRaViewModelDelegate.memeTemplate[currentIndex].availableOptions!!
                                    .filter { it.isDefault != true }
                            // These setAudio calls run during composition, so each recomposition
                            // of an audio step sets the player again. An empty step gets its
                            // default tune, and a filled step gets the option whose URL equals the
                            // stored input.
                            if (!hasStepInput) {
                                currentStepTemplate.availableOptions
                                    ?.firstOrNull { it.isDefault == true }
                                    ?.let { audioViewModel.setAudio(it) }
                            } else {
                                // The stored input of an audio step is the chosen tune's URL,
                                // which is matched against the options' url field.
                                val selectedAudioUrl =
                                    dorreRaViewModel.getUserInputFlow(currentIndex, "").collectAsState().value
                                currentStepTemplate.availableOptions
                                    ?.firstOrNull { it.url == selectedAudioUrl }
                                    ?.let { audioViewModel.setAudio(it) }
                            }
                            // Playback resumes only while the app is in the foreground, so a
                            // recomposition in the background does not start sound.
                            if (appLifecycleObserver.isForeground) {
                                audioViewModel.onResume()
                            }
                            // The same 0.7 alpha dimming as the layer highlighter, placed over all
                            // layers so the audio panel stands out.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xFF121212).copy(alpha = 0.7f))
                            )
                            // Anchored to the bottom of the canvas: the picker bar with no camera
                            // action, then the card of the selected tune.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                ResourcePickerBar(
                                    title = dorreRaViewModelDelegate.memeTemplate.getOrNull(currentIndex)?.title
                                        ?: defaultTemplateTitle(dorreRaViewModelDelegate.memeTemplate.getOrNull(currentIndex)),
                                    hasUserInput = hasStepInput,
                                    onClick = { selectAudioClicked(currentIndex) },
                                    isRequired = false,
                                    onCameraClick = null
                                )
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(56.dp)
                                        .border(2.dp, Color.White, RoundedCornerShape(12.dp))
                                        .padding(horizontal = 14.dp, vertical = 12.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The audio icon stands in while the thumbnail loads and when
                                    // it fails.
                                    AsyncImage(
                                        model = selectedOption.thumbnail,
                                        contentDescription = null,
                                        placeholder = painterResource(R.drawable.ic_meme_audio),
                                        error = painterResource(R.drawable.ic_meme_audio),
                                        modifier = Modifier
                                            .size(30.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                    )
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        // Name and artist fall back to "" when the option lacks
                                        // them.
                                        Text(
                                            text = selectedOption.name ?: "",
                                            color = AudioItemTextColor,
                                            overflow = TextOverflow.Ellipsis,
                                            style = Typefaces.typography.label1Medium
                                        )
                                        Row(
                                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Text(
                                                text = selectedOption.artist ?: "",
                                                color = AudioItemTextColor,
                                                overflow = TextOverflow.Ellipsis,
                                                style = Typefaces.typography.label2Regular
                                            )
                                            Image(
                                                painter = painterResource(R.drawable.ic_audio_verified),
                                                contentDescription = null,
                                                modifier = Modifier.size(10.dp)
                                            )
                                        }
                                    }
                                    // The close button calls onDismiss, and its tint depends on
                                    // isDraft, white for drafts and gray otherwise.
                                    IconButton(
                                        onClick = onDismiss,
                                        modifier = Modifier
                                            .padding(9.dp)
                                            .size(24.dp)
                                    ) {
                                        Icon(
                                            imageVector = Icons.Filled.Close,
                                            contentDescription = null,
                                            tint = if (isDraft) Color.White else Color.Gray
                                        )
                                    }
                                }
                            }
                        } else {
                            // Leaving the audio step, or having no current audio, pauses playback.
                            // An empty step still sets its default option first, if it has one, so
                            // the player always holds a tune for the panel to show.
                            if (!hasStepInput) {
                                currentStepTemplate.availableOptions
                                    ?.firstOrNull { it.isDefault == true }
                                    ?.let { audioViewModel.setAudio(it) }
                            }
                            audioViewModel.onPause()
                        }

                        // Confirms an image step's pick with a "<title> added" banner at the
                        // bottom of the canvas, shown once that step has input.
                        if (dorreRaViewModelDelegate.memeTemplate[currentIndex].mediaType == "image" && hasStepInput) {
                            ResourceAddedBanner(
                                modifier = Modifier.align(Alignment.BottomCenter),
                                text = "${dorreRaViewModelDelegate.memeTemplate[currentIndex].title} added"
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
            // Drawn after the Scaffold, so it covers the bars too for the whole upload.
            if (uploadState is UiState.LoadingState<*>) {
                LoadingOverlay(text = "Uploading...")
            }
        }
    }

    /**
     * The order matters: the template must be set before saved assets are applied, because the
     * audio restore looks up steps in memeTemplate. The result listener is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to "" or are skipped; the template JSON decides whether the
        // editor has any steps.
        val templateJson = arguments?.getString("MEME_TEMPLATE_OBJ")
        // A game id is set only when present and non-empty, and back on the first step asks before
        // leaving only if this id is set.
        arguments?.getString("MEME_GAME_ID")?.let { gameId ->
            if (gameId.isNotEmpty()) dorreRaViewModelDelegate.setGameId(gameId)
        }

        val savedAssetsJson = arguments?.getString("MEME_ASSETS")
        dorreRaViewModelDelegate.setGameUuidAndURl(
            gameUuidParam = arguments?.getString("game_uuid") ?: "",
            gameUrlParam = arguments?.getString("game_url") ?: ""
        )
        dorreRaViewModelDelegate.setMemeName(arguments?.getString("MEME_GAME_DRAFT_NAME") ?: "")
        // An empty thumbnail URL is ignored rather than stored.
        arguments?.getString("MEME_GAME_THUMBNAIL_URL")?.takeIf { it.isNotEmpty() }
            ?.let { dorreRaViewModelDelegate.onUpdateMemeThumbnailUrl(it) }

        // Gson parses a JSON array of template items; a parse that yields null becomes an empty
        // list. With no template argument at all, a toast is shown instead.
        templateJson?.let {
            dorreRaViewModelDelegate.setMemeTemplate(
                Gson().fromJson(
                    it,
                    Array<MemeTemplateItem>::class.java
                )?.toList() ?: emptyList()
            )
            dorreRaViewModelDelegate.memeTemplate.size.let { stepsCount -> }
        } ?: Toast.makeText(requireContext(), "Unable to Create Game", Toast.LENGTH_SHORT).show()

        // Saved assets restore a draft being edited. An empty or unparsable list leaves the fresh
        // template untouched.
        if (!savedAssetsJson.isNullOrEmpty()) {
            val savedAssetsObj = Gson().fromJson(savedAssetsJson, Array<Asset>::class.java)?.toList()
            if (!savedAssetsObj.isNullOrEmpty()) {
                // The view model gets the assets and a callback that opens the fragment-manager
                // screen with this fragment's child manager.
                dorreRaViewModelDelegate.setEditUserInputDataMap(
                    savedAssetsObj,
                    onNavigateToLastStep = {
                        navigationProvider.openFragmentManagerScreen(childFragmentManager)
                    }
                )
                // Restore the saved audio selection for the audio step, if the template has one
                val audioIndex = dorreRaViewModelDelegate.memeTemplate.indexOfFirst { it.mediaType == "audio" }
                // indexOfFirst returns -1 when no step has audio, which skips the restore.
                if (audioIndex != -1) {
                    // The asset is matched by the template step's stepNumber, not by list
                    // position, so assets saved in any order still pair with the audio step.
                    val audioAsset = savedAssetsObj.firstOrNull {
                        it.stepNumber == dorreRaViewModelDelegate.memeTemplate[audioIndex].stepNumber
                    }
                    // An AvailableOptionItem is built from the asset; with no matching asset all
                    // four fields are null, but setAudio is still called.
                    audioViewModelDelegate.setAudio(
                        AvailableOptionItem(
                            url = audioAsset?.resourceUrl,
                            thumbnail = audioAsset?.thumbnail,
                            artist = audioAsset?.artist,
                            name = audioAsset?.name
                        )
                    )
                }
            }
        }

        supportFragmentManagerListener()
    }

    /**
     * Listens on this fragment's manager for camera results. The step comes from the same
     * "MEME_STEP_NUMBER" key the sheet uses, and Bundle.getInt gives 0 when it is absent.
     */
    private fun supportFragmentManagerListener() {
        setFragmentResultListener("camera_fragment_request_key") { _, bundle ->
            val filePath = bundle.getString("file_path")
            val imageData = bundle.getByteArray("char_image_byte_array")
            val stepNo = bundle.getInt(CAMERA_STEP_NUMBER)

            // Character bytes are decoded into a Bitmap, which BitmapFactory returns as null for
            // data it cannot decode, and are passed with the file path and step.
            imageData?.let { byteArray ->
                dorreRaViewModelDelegate.onReceiveCharId(
                    filePath,
                    stepNo,
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                )
            }

            // Background bytes are checked on their own, so a bundle carrying both arrays updates
            // both the character and the background.
            val backgroundImageData = bundle.getByteArray("background_image_byte_array")
            backgroundImageData?.let { byteArray ->
                dorreRaViewModelDelegate.onSelectBackGround(filePath, byteArray)
            }
        }
    }

    /**
     * Returns a ComposeView whose content is the screen host; there is no XML layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            DorreRaScreenHost(this)
        }
        return composeView
    }

    /**
     * Wires the screen's callbacks to this fragment's navigation and view models, and draws the
     * exit sheet above the screen when the view model asks for it.
     */
    @Composable
    private fun DorreRaScreenHost(fragment: DorreRaFragment) {
        // A step's resources are picked in the image selection sheet, or taken with the camera (a
        // character's face cut out, or a background); Done saves the last step and names the draft.
        fragment.renderGameScreen(
            dorreRaViewModel = fragment.dorreRaViewModelDelegate,
            onBackClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
            // A tap on an audio step's template lists its tunes; on an image step it opens the camera.
            handleCameraClick = { index, type ->
                if (fragment.dorreRaViewModelDelegate.memeTemplate[index].mediaType == "audio") fragment.openResourceSelection(index, "audio")
                else fragment.navigationProvider.openSelfieCamera(index, if (type == "background") "MEME_BACKGROUND_TYPE" else "MEME_CHAR_TYPE")
            },
            selectAudioClicked = { fragment.openResourceSelection(it, "audio") },
            setImageSelectionClicked = { index, _, layerType -> fragment.openResourceSelection(index, layerType) },
            openEditNameScreen = {
                // The last step is saved, then the draft is named in the name sheet.
                fragment.dorreRaViewModelDelegate.onCurrentStepForwardClick(fragment.dorreRaViewModelDelegate.gameUuid) {
                    // Runs as the completion callback of the forward click, so the name screen
                    // opens only after the last step's save reports back.
                    fragment.navigationProvider.openFragmentManagerScreen(fragment.childFragmentManager)
                }
            },
            gameUUid = fragment.dorreRaViewModelDelegate.gameUuid,
            // The audio step's panel shows the tune in the player: the step's default (set as the
            // step shows) until one is picked.
            selectedOption = fragment.audioViewModelDelegate.currentAudio.collectAsState().value,
            audioViewModel = fragment.audioViewModelDelegate
        )
        // Back (or the bar's arrow) on the first step of a saved draft asks before leaving: the
        // draft stays on the server, in My drafts.
        if (fragment.dorreRaViewModelDelegate.isDialogVisible.collectAsState().value) {
            // Cancel and dismiss only hide the sheet; confirm hides it, then pops the parent
            // fragment manager's back stack.
            val close = { fragment.dorreRaViewModelDelegate.setShowExitDialog(false) }
            ConfirmationSheet(
                image = {},
                title = "Are you sure you want to exit?",
                description = "Your Meme game will be saved in drafts.",
                confirmText = "Yes, Exit anyway",
                cancelText = "No, Keep editing",
                onConfirmClick = { close(); fragment.parentFragmentManager.popBackStack() },
                onCancelClick = close,
                onDismiss = close,
            )
        }
    }

    /**
     * The view model is activity-scoped, so it is reset only when the fragment really ends. A
     * rotation keeps the name, description, background, game data and player for the recreated
     * fragment.
     */
    override fun onDestroy() {
        if (!requireActivity().isChangingConfigurations) {
            dorreRaViewModelDelegate.setMemeName("")
            dorreRaViewModelDelegate.setEditTextDescription(Pair(false, ""))
            // A null path and an empty byte array clear the stored background.
            dorreRaViewModelDelegate.onSelectBackGround(null, byteArrayOf())
            dorreRaViewModelDelegate.resetGameData()
            audioViewModelDelegate.releasePlayer()
        }
        // The draft was saved or published: the Memes tab reloads its rows (BelbeZoFragment's
        // listener) once it shows again.
        requireActivity().supportFragmentManager.setFragmentResult("refresh_meme_pager", Bundle())

        // The refresh result is set on every destroy, configuration changes included, before
        // super.onDestroy.
        super.onDestroy()
    }

    /**
     * Sound always stops when the fragment pauses, whatever step is shown.
     */
    override fun onPause() {
        audioViewModelDelegate.onPause()
        super.onPause()
    }

    override fun onResume() {
        // Resumes sound only when the current index equals the first audio step's index;
        // indexOfFirst gives -1 when no step has audio.
        if (dorreRaViewModelDelegate.currentIndexState.value == dorreRaViewModelDelegate.memeTemplate.indexOfFirst { it.mediaType == "audio" }) audioViewModelDelegate.onResume()
        super.onResume()
        // Back follows three cases: the first step of a game with an id shows the exit sheet, a
        // later step moves one step back, and the first step without an id pops the activity's
        // back stack.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (dorreRaViewModelDelegate.currentIndexState.value == DEFAULT_INDEX && dorreRaViewModelDelegate.gameId.isNotEmpty()) {
                    // Show dialog when on the first step of the game
                    dorreRaViewModelDelegate.setShowExitDialog(true)
                } else if (dorreRaViewModelDelegate.currentIndexState.value != DEFAULT_INDEX)
                    dorreRaViewModelDelegate.onCurrentStepBackwardsClick()
                else requireActivity().supportFragmentManager.popBackStack()
            }
        }
        try {
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
        } catch (ignore: Exception) {
        }
    }

    // Memes part: the sheet that picks step [index]'s resource from its options or the ones used
    // before (an audio step's from its tunes), as the editor's add actions open it.
    fun openResourceSelection(index: Int, layerType: String) {
        // An out-of-range index returns without opening anything.
        val step = dorreRaViewModelDelegate.memeTemplate.getOrNull(index) ?: return
        // The sheet reads its choices from the view model, so they are stored before it opens; a
        // step without options stores an empty list.
        dorreRaViewModelDelegate.availableOptions = step.availableOptions ?: emptyList()
        // An audio step always maps to the audio type, whatever layerType is passed. Otherwise
        // "background" gives the background type and any other value the character type.
        val type = if (step.mediaType == "audio") "MEME_AUDIO_TYPE" else if (layerType == "background") "MEME_BACKGROUND_TYPE" else "MEME_CHAR_TYPE"
        // The index is sent as MEME_STEP_NUMBER, and a missing step id is sent as 0.
        navigationProvider.showGameSheet(
            hashMapOf(
                "MEME_IMAGE_SELECTION_TITLE" to "Choose ${step.title ?: ""}",
                "MEME_IMAGE_SELECTION_TYPE" to type,
                "MEME_STEP_NUMBER" to index,
                "MEME_STEP_ID" to (step.stepId ?: 0),
            )
        )
    }

    /**
     * CAMERA_STEP_NUMBER holds the same key string as the sheet's step argument, and DEFAULT_INDEX
     * marks the first step for the back-handling checks.
     */
    companion object {
        private const val CAMERA_STEP_NUMBER = "MEME_STEP_NUMBER"
        const val DEFAULT_INDEX = 0

        // The step that the editor's step callbacks (BackgroundTypeClick) report.
        fun readStep(step: State<Int>): Int = step.value
    }
}
