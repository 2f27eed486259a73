package com.syvalix.timepass.app.utils

import com.syvalix.timepass.app.data.FeedbackResponseDataClass
import network.ApiResult
import network.safeApiCall
import repository.TimepassRepository
import repository.UserFeedbackPoster

/**
 * Posts the user's feedback with [token] for PostFeedbackCoroutine; a failed call comes back as an
 * ApiResult error rather than a throw, so its callback always runs.
 */
suspend fun postUserFeedback(
    repo: TimepassRepository,
    token: String,
    feedback: String,
): ApiResult<FeedbackResponseDataClass> = safeApiCall(UserFeedbackPoster(repo, token, feedback)::fetch)
