/*
 * Shows a live countdown to an end timestamp parsed with a date pattern, or a fixed ended text
 * once that time has passed. TimerCalculator supplies both the remaining days, hours, minutes and
 * seconds and the running check. A coroutine effect recomputes the value every second and writes
 * it into remembered state, which triggers recomposition. Each unit is drawn by AnimatedCounter
 * inside AnimatedVisibility, so leading units animate out as they reach zero.
 */
package app.tournament

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import kotlinx.coroutines.delay
import app.banner.AnimatedCounter
import app.theme.tokens.LocalTimepassColors as LocalTimepassColorScheme

@Composable
fun TimerText(
    modifier: Modifier = Modifier,
    endDate: String,
    pattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
    style: TextStyle = LocalTextStyle.current,
    label: String? = stringResource(R.string.ends_in),
    endedText: String = stringResource(R.string.ended, "")
) {
    // The state is recreated, with a fresh calculation, only when endDate changes. Between those
    // changes, the loop below is the only writer.
    var data by remember(endDate) {
        mutableStateOf(TimerCalculator.calc(endDate = endDate, pattern = pattern))
    }

    // Refresh the remaining time once per second until the end date is reached
    LaunchedEffect(endDate, pattern) {
        // The loop stops as soon as the end date has passed, so no coroutine keeps ticking after
        // the timer ends. The effect is keyed on endDate and pattern, so it restarts only when they change.
        while (TimerCalculator.isRunning(endDate = endDate, pattern = pattern)) {
            // Waiting before recalculating means the first update lands one second after the
            // initial value computed above.
            delay(1000L)
            data = TimerCalculator.calc(endDate = endDate, pattern = pattern)
        }
    }

    ProvideTextStyle(style) {
        // The running check is repeated on every recomposition and uses the clock rather than the
        // stored data. So the ended text replaces the counter on the first recomposition after the
        // end time.
        if (TimerCalculator.isRunning(endDate = endDate, pattern = pattern)) {
            val (days, hours, minutes, seconds) = data

            Row(
                modifier = modifier
                    .background(
                        LocalTimepassColorScheme.current.timerTextColor,
                        RoundedCornerShape(32.dp)
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                label?.let {
                    Text(
                        text = label,
                        color = LocalTimepassColorScheme.current.warningColor
                    )
                }

                AnimatedVisibility(visible = days != 0) {
                    AnimatedCounter(
                        digit = days,
                        label = "d"
                    )
                }

                // Hours stay visible whenever days do, so 1 day 0 hours still shows 0h. A value of
                // 0 days 0 hours 5 minutes 3 seconds shows only the minute and second counters.
                AnimatedVisibility(visible = days != 0 || hours != 0) {
                    AnimatedCounter(
                        digit = hours,
                        label = "h"
                    )
                }
                AnimatedVisibility(visible = !(days == 0 && hours == 0 && minutes == 0)) {
                    AnimatedCounter(
                        digit = minutes,
                        label = "m"
                    )
                }

                // Seconds stay visible as long as any higher unit is nonzero or the seconds value
                // is zero or above.
                AnimatedVisibility(visible = !(days == 0 && hours == 0 && minutes == 0 && seconds < 0)) {
                    AnimatedCounter(
                        digit = seconds,
                        label = "s"
                    )
                }
            }
        } else {
            // By default this is the ended string resource formatted with an empty argument.
            Text(
                text = endedText
            )
        }
    }
}
