package com.syvalix.timepass.app.ui.fragment.gameReel

import androidx.lifecycle.n0_2
import app.events.ScopedViewModel

class GameReelViewModel : ScopedViewModel() {
    private val visible = n0_2(false)

    /**
     * Exposes the same holder as the private field, which starts out false.
     */
    val visibleState: n0_2<Boolean> = visible
}
