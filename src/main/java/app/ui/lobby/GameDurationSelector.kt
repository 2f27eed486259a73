/*
 * Contract for a list of DurationData choices, picked by index, with title, dismiss and refresh.
 */
package app.ui.lobby

import com.syvalix.timepass.api.models.DurationData

interface GameDurationSelector {
    fun getDurations(): List<DurationData>
    fun select(idx: Int)

    fun getTitle(): String
    fun dismiss()
    fun refresh()
}
