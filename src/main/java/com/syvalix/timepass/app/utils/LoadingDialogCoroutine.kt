package com.syvalix.timepass.app.utils

import progress.ProgressState

/**
 * Shows a loading state with message while action runs, then returns to Idle.
 */
suspend fun BaseViewModel.loadingDialogCoroutine(message:String, action: suspend ()->Unit) {
    this.loadingState.value = ProgressState.Loading(message)
    try {
        action()
    } finally {
        // Runs even if action throws, so the state returns to Idle.
        this.loadingState.value = ProgressState.Idle
    }
}
