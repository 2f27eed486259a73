/*
 * Exposes the repository and a value read once from preferences.
 */
package com.syvalix.timepass.app.ui.fragment.categoryGames

import app.events.ScopedViewModel
import app.preferences.SharedPrefsService
import svg.coroutines.SvgRepository

class AllGamesForACategViewModel(
    val repository: SvgRepository,
    sharedPrefsService: SharedPrefsService
) : ScopedViewModel() {
    /**
     * Evaluated once at construction, so a later getLanguage() change is not seen here.
     */
    val savedValue = sharedPrefsService.getLanguage()
}
