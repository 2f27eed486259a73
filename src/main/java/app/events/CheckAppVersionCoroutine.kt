/*
 * Fetches version data for a version code, setting appVersionState to Loading and then to the
 * wrapped response.
 */
package app.events

import network.ApiResult
import network.safeApiCall
import com.syvalix.timepass.app.utils.BaseViewModel

internal class CheckAppVersionCoroutine(
    private val viewModel: BaseViewModel,
    private val versionCode: Int
) {
    suspend fun execute() {
        viewModel.appVersionState.value = OneShotEvent(ApiResult.Loading())
        try {
            val response = safeApiCall { viewModel.repo.api.getAppVersion(versionCode) }
            viewModel.appVersionState.value = OneShotEvent(response)
        } catch (e: Exception) {
            // Exceptions that escape safeApiCall still reach this catch and become an Error with
            // their message.
            viewModel.appVersionState.value = OneShotEvent(ApiResult.Error(e.message))
        }
    }
}
