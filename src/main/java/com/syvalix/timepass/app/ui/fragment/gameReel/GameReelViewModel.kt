/*
 * Holds one visibility flag, starting false, that callers can read and write as live data.
 */
package com.syvalix.timepass.app.ui.fragment.gameReel

import androidx.lifecycle.MutableLiveData
import app.events.ScopedViewModel

class GameReelViewModel : ScopedViewModel() {
    private val visible = MutableLiveData(false)

    /**
     * This is the same object as visible, so writes through it change visible.
     */
    val visibleState: MutableLiveData<Boolean> = visible
}
