package com.syvalix.timepass.app.utils

import progress.ProgressState

/**
 * Shows a loading state with message while action runs, then returns to Idle.
 */
suspend fun BaseViewModel.loadingDialogCoroutine(message:String, action: suspend ()->Unit) {
    this.loadingState.value = ProgressState.Loading(message)
    action()
    // Skipped if action throws, leaving the state at Loading.
    this.loadingState.value = ProgressState.Idle
}
