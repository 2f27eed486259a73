/*
 * Reads the stored access token and submits the feedback through postUserFeedback with the view
 * model's repo. It then hands the resulting ApiResult to the callback on the main dispatcher.
 */
package com.syvalix.timepass.app.utils

import network.ApiResult
import com.syvalix.timepass.app.data.FeedbackResponseDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.postFeedbackCoroutine(feedback:String, function:(ApiResult<FeedbackResponseDataClass>)->Unit)
{
    val token = sharedPrefsService.getAccessToken()
    val decision =postUserFeedback(repo, token, feedback)
    // Deliver the result on the main thread
    withContext(Dispatchers.Main) {
        function(decision)
    }
}
