/*
 * Fetches feed page i in the app language, discarding the result; any exception is printed and
 * swallowed.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

private suspend fun BaseViewModel.feedDataContinuation(i: Int){
    try {
        svgRepository.getFeedByPage(i, appLanguage)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
