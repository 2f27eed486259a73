/*
 * Requests all category games for the given id and the app language, printing any exception
 * instead of rethrowing it.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

private suspend fun fetchCategoryGame(
    vm: BaseViewModel,
    data: Int,
) {
    try {
        vm.svgRepository.getAllCategoryGames(data, vm.appLanguage)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
