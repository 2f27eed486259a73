package app.events

import network.ApiResult
import com.syvalix.timepass.app.utils.BaseViewModel

internal class CheckAppVersionCoroutine(
    private val viewModel: BaseViewModel,
    private val versionCode: Int
) {
    suspend fun execute() {
        // Loading is published before the version check starts.
        viewModel.appVersionState.l(OneShotEvent(ApiResult.Loading()))
        try {
            val response = viewModel.repo.checkAppVersion(versionCode)
            viewModel.appVersionState.l(OneShotEvent(response))
        } catch (e: Exception) {
            // Failures turn into an Error result instead of propagating out of execute.
            viewModel.appVersionState.l(OneShotEvent(ApiResult.Error(e.message)))
        }
    }
}
