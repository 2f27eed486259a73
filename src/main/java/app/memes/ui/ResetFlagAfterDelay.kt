/*
 * Suspends for one second, then clears the flag. If the coroutine is cancelled during the delay,
 * the flag stays true.
 */
package app.memes.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Lets the retry spinner of the offline meme screen show for a moment, then puts the "try again"
 * button back.
 */
suspend fun ResetFlagAfterDelay(flag: MutableState<Boolean>) {
    delay(1000)
    flag.value = false
}
