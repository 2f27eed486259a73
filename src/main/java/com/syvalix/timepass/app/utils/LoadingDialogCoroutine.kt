package com.syvalix.timepass.app.utils

import state.TransactionState

/**
 * Shows a loading state with message while action runs, then returns to Idle.
 */
suspend fun BaseViewModel.loadingDialogCoroutine(message:String, action: suspend ()->Unit) {
    this.transactionState.value = TransactionState.Loading(message)
    action()
    // Skipped if action throws, leaving the state at Loading.
    this.transactionState.value = TransactionState.Idle
}
