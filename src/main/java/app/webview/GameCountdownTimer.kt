/*
 * Counts down a game's time limit in one-second ticks, showing what is left as a progress bar and
 * an m:ss label and storing the whole seconds left on the fragment. When it finishes, it sets the
 * view model's recording flag, pins the label at 0:00 and sets the time left to zero.
 */
package app.webview

import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar

class GameCountdownTimer(
    private val duration: Long,
    private val progressBar: ProgressBar,
    private val fragment: GameFragment
) : CountDownTimer(duration, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59999 ms counts as 59 seconds.
        val secondsLeft = millisUntilFinished / 1000
        // Progress is the percentage of the duration still remaining,
        // with both values in milliseconds.
        progressBar.progress = (millisUntilFinished * 100 / duration).toInt()
        // Every tick swaps the placeholder for the timer layout, so the timer appears on the first
        // tick.
        fragment.binding.timerPlaceholder.visibility = View.GONE
        fragment.binding.timerLayout.visibility = View.VISIBLE
        val remainingSeconds = secondsLeft.toInt()
        // Minutes wrap within an hour, and seconds are zero-padded: 125 seconds gives 2 and 5,
        // shown as 2:05.
        fragment.binding.timerText.text =
            String.format("%01d", remainingSeconds % 3600 / 60) +
            ":" +
            String.format("%02d", remainingSeconds % 60)
        fragment.timeLeft = remainingSeconds
    }

    override fun onFinish() {
        fragment.webViewModel.isRecording = true
        fragment.binding.timerPlaceholder.visibility = View.GONE
        fragment.binding.timerLayout.visibility = View.VISIBLE
        fragment.binding.timerText.text = "0:00"
        fragment.timeLeft = 0
    }
}
