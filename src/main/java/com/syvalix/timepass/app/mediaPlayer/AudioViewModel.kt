/*
 * Keeps the state for one audio item: the chosen item in currentAudio, the playing flag from the
 * injected PlayerControls, and Compose state for loading and play or pause. setAudio picks the
 * item, onResume plays it through playCoroutine, and onPause pauses it. onCleared and
 * releasePlayer both release the injected suspend player controller.
 */
package com.syvalix.timepass.app.mediaPlayer

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belbezo.ui.AudioState
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import app.player.playCoroutine
import app.player.PlayerControls
import app.player.SuspendPlayerControls
import app.player.SuspendPlayerControlsAdapter

@HiltViewModel
class AudioViewModel @Inject constructor(
    playerControls: SuspendPlayerControlsAdapter, audioRepository: PlayerControls
) : ViewModel() {

    val playerController: SuspendPlayerControls = playerControls
    /**
     * The flow starts at false and keeps collecting from the repository for 5 seconds after its
     * last collector leaves.
     */
    val isPlaying =
        audioRepository.isPlaying().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), false)
    val loadingState = mutableStateOf<Boolean>(false)
    val playState = mutableStateOf<AudioState>(AudioState(false))

    val currentAudio = MutableStateFlow<AvailableOptionItem?>(null)
    /**
     * This is the same object as currentAudio, so a write through either name is seen by both.
     */
    val audioFlow = currentAudio

    fun setAudio(audioItem : AvailableOptionItem) {
        currentAudio.value = audioItem
        Log.i("TAG", "Audio View Model - setAudio: $audioItem")
    }

    override fun onCleared() {
        // This runs after the ViewModel is cleared, so viewModelScope is already cancelled and
        // the launch is detached from its job so release still runs.
        viewModelScope.launch(NonCancellable){
            playerController.release()
        }

    }

    fun onPause(){
        viewModelScope.launch {
            playerController.pause()
            playState.value = AudioState(false)
        }
    }

    fun onResume(){
        // playState turns to playing at once, before playback starts, and stays true even with no
        // item set. onPause only turns it back after pause returns.
        playState.value = AudioState(true)
        viewModelScope.launch {
            currentAudio.value?.let {
                viewModelScope.launch { playCoroutine(it, this@AudioViewModel) }
            }
        }
    }


    // Memes part: the editor lets the player go when it closes.
    fun releasePlayer() {
        viewModelScope.launch { playerController.release() }
    }
}
