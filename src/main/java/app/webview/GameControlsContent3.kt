/*
 * Renders the in-game overlay for a web game screen and picks one of two layouts from
 * screenState.controlsHidden. When controls are shown, a draggable GameControls bar sits below a
 * top padding driven by an Animatable pixel offset. The bar's measured height feeds back into the
 * drag limits and into its centred position. Otherwise a corner menu and star button slide away to
 * make room for a bottom InGamePanel, with an optional GameActionsDialog. In both layouts the
 * LeaderboardSheet shows whenever visibilityFlow is true: the star button sets it to true and the
 * sheet's dismiss sets it to false.
 */
package app.webview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.controls.ControlsParticipant
import app.controls.GameControls
import app.gameactions.GameActionsDialog
import app.leaderboard2.LeaderboardSheet

@Composable
internal fun GameControlsContent3(visibilityFlow: MutableStateFlow<Boolean>, screenTitle: String?, screenState: GameFragment, dismissAction: () -> Unit, menuItems: List<Pair<Int, () -> Unit>>) {
	val visible by visibilityFlow.collectAsState()
	if (visible) {
		LeaderboardSheet(
			{ visibilityFlow.value = false },
			screenTitle,
			screenState.gameName ?: "Unknown",
			screenState.viewModel.leaderboard.collectAsState().value
		)
	}
	// Only an explicit false takes this branch; a null controlsHidden falls through to the panel
	// layout.
	if (screenState.controlsHidden == false) {
		val configuration = LocalConfiguration.current
		val density = LocalDensity.current
		val scope = rememberCoroutineScope()
		val gameControlsExpanded by screenState.viewModel.gameControlsExpanded.collectAsState()
		val soundEnabled = screenState.viewModel.soundEnabled.collectAsState()
		val micEnabled by screenState.voiceChatViewModel.isMicEnabled.collectAsState()
		val channelMembers by screenState.voiceChatViewModel.channelMembers.collectAsState()
		val controlsHeight = remember { mutableFloatStateOf(0f) }
		val screenHeightDp = configuration.screenHeightDp
		// All offsets below are in pixels; for example, an 800 dp screen at density 3 gives 2400
		// px.
		val screenHeightPx = with(density) { screenHeightDp.dp.roundToPx() }
		val animationShown = screenState.preferenceManager.preferences.getBoolean("GAME_CONTROLS_ANIMATION_SHOWN", false)
		// Integer division runs before the float conversion. With 2400 px this gives 600 and a
		// topOffset of 37.5, and a 200 px bar gets a centred offset of 500, which puts the bar's
		// middle at a quarter of the screen height.
		val quarterHeight = (screenHeightPx / 4).toFloat()
		val controlsHeightValue = controlsHeight.floatValue
		val topOffset = screenHeightPx.toFloat() / 64
		// On the first composition controlsHeight is still 0 until onGloballyPositioned reports,
		// so this equals quarterHeight.
		val centeredOffset = quarterHeight - controlsHeightValue / 2
		// Controls start near the top until the intro animation has been shown once
		val offset = remember { Animatable(if (!animationShown) topOffset else centeredOffset) }
		val gameLoadedState = screenState.viewModel.gameLoaded.collectAsState()
		val gameLoaded = gameLoadedState.value
		// Keyed on gameLoaded, so the effect reruns when loading finishes and animates to the
		// centredOffset computed in that composition; while the game is not loaded it does
		// nothing.
		LaunchedEffect(gameLoaded) {
			if (gameLoadedState.value) {
				offset.animateTo(centeredOffset)
			}
		}
		Box(
			modifier = Modifier
				.padding(top = with(density) { offset.value.toDp() })
				.pointerInput(Unit) {
					// Drags move the bar only while it is collapsed; while it is expanded, drag
					// events are left unconsumed.
					detectVerticalDragGestures { change, dragAmount ->
						if (!gameControlsExpanded) {
							change.consume()
							scope.launch {
								// snapTo is a suspend call, hence the launch. The clamp keeps the
								// bar on screen, and the upper bound is floored at 0 because
								// coerceIn throws on an inverted range when the bar is taller than
								// the screen.
								offset.snapTo(
									(offset.value + dragAmount).coerceIn(
										0f,
										(screenHeightPx - controlsHeight.floatValue).coerceAtLeast(0f)
									)
								)
							}
						}
					}
				}
		) {
			// The height measured here drives the drag limit and the next centredOffset.
			// Participants without attributes get an empty avatar and the name "Unknown", and
			// their third argument is true only when isMicMuted equals "0", so a missing flag
			// yields false.
			GameControls(
				Modifier.onGloballyPositioned { coordinates -> controlsHeight.floatValue = coordinates.size.height.toFloat() },
				gameControlsExpanded,
				screenState.viewModel::setGameControlsExpanded,
				screenState.hasVoiceChat ?: false,
				micEnabled,
				{ dismissAction() },
				channelMembers.map { member ->
					// "isMicMuted" is stored as a string flag in the member's channel attributes
					ControlsParticipant(
						member.attributes["avatar"] ?: "",
						member.attributes["name"] ?: "Unknown",
						member.attributes["isMicMuted"] == "0"
					)
				}
			) {
				// The menu buttons appear only once soundEnabled holds a non-null value.
				if (soundEnabled.value != null) {
					menuItems.forEach { (iconRes, onClick) ->
						IconButton(onClick = onClick) {
							Icon(painterResource(iconRes), contentDescription = null)
						}
					}
				}
			}
		}
	} else {
		// These initial values are shown until the data store flows emit.
		val username = screenState.dataStore.username.collectAsState(initial = "Username")
		val avatar = screenState.dataStore.avatar.collectAsState(initial = "")
		val soundEnabled = screenState.viewModel.soundEnabled.collectAsState()
		// rememberSaveable keeps panel and dialog visibility across recreation, such as
		// configuration changes.
		val showPanel = rememberSaveable { mutableStateOf(false) }
		val togglePanel = { showPanel.value = !showPanel.value }
		val showActionsDialog = rememberSaveable { mutableStateOf(false) }
		val toggleActionsDialog = { showActionsDialog.value = !showActionsDialog.value }
		if (showActionsDialog.value) {
			// Action states are collected only while the dialog is shown, and dismissing the
			// dialog flips the same flag back.
			val primaryState by screenState.gameActionsViewModel.primaryState.collectAsState()
			val secondaryState by screenState.gameActionsViewModel.secondaryState.collectAsState()
			GameActionsDialog(
				onDismiss = toggleActionsDialog,
				primaryState = primaryState,
				onPrimaryAction = { screenState.onPrimaryActionClicked() },
				secondaryState = secondaryState,
				onSecondaryAction = { screenState.onSecondaryActionClicked() }
			)
		}
		Box(
			modifier = Modifier.fillMaxSize()
		) {
			// The corner buttons and the panel never show together: opening the panel slides the
			// buttons up by their full height while the panel slides in from below.
			AnimatedVisibility(
				visible = !showPanel.value,
				modifier = Modifier.align(Alignment.TopEnd),
				enter = slideInVertically { -it },
				exit = slideOutVertically { -it }
			) {
				Column {
					IconButton(onClick = togglePanel) {
						Icon(Icons.Filled.Menu, contentDescription = null)
					}
					// Opens the leaderboard sheet handled at the top of this function.
					IconButton(onClick = { visibilityFlow.value = true }) {
						Icon(Icons.Filled.Star, contentDescription = null)
					}
				}
			}
			AnimatedVisibility(
				visible = showPanel.value,
				modifier = Modifier.align(Alignment.BottomCenter),
				enter = slideInVertically { it },
				exit = slideOutVertically { it }
			) {
				InGamePanel(screenState, togglePanel, toggleActionsDialog, username.value, avatar.value, soundEnabled.value)
			}
		}
	}
}
