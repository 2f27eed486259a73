/*
 * Writes every streak-day value that the view model's streakDaysFlow emits into shared preferences
 * under current_streak_days; collect suspends, so update returns only when that flow completes.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

class CoinsAndStreaksUpdater(val viewModel: BaseViewModel) {
    suspend fun update() {
        viewModel.streakDaysFlow.collect {
            viewModel.sharedPrefsService.getPreferences().edit().let { editor ->
                editor.putInt("current_streak_days", it)
                editor.apply()
            }
        }
    }

}
