/*
 * Each method runs one api call inside safeApiCall, so callers receive an ApiResult rather than a
 * thrown exception. Some build the call inline, adding the "Bearer " prefix to a raw access token;
 * others pass a fetcher's bound fetch method, which calls api itself.
 */
package repository

import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.truecaller.login.requests.TruecallerVerificationRequest
import com.syvalix.timepass.api.responses.rewards.StreakClaimRequest
import com.syvalix.timepass.api.responses.multiplayer.request.AgoraTokenRequest
import network.safeApiCall

/**
 * The app graph's wrapper over the Retrofit service (AppComponent builds it from
 * [TimepassApiService]). The fetchers in this package and the paging sources call [api] directly;
 * the methods here run the calls whose outcome a view model posts to its screen, as an ApiResult.
 */
class TimepassRepository(val api: TimepassApiService) {

    suspend fun truecallerLogin(request: TruecallerVerificationRequest) =
        safeApiCall { api.verifyTruecaller(request) }

    /**
     * UserProfileFetcher is built when the reference is taken, before safeApiCall starts, so only
     * fetch runs inside its try.
     */
    suspend fun getUserProfile(accessToken: String) =
        safeApiCall(UserProfileFetcher(this, accessToken)::fetch)

    // Joining pays the entry fee; the view model posts the outcome as its join state.
    suspend fun enterTournament(accessToken: String, tournamentId: String) =
        safeApiCall { api.joinTournament("Bearer $accessToken", tournamentId) }

    // The tournaments in the given states (the home feed's strip asks for them at start).
    // The streak screen's stats, and a claim of one reached streak's coins.
    suspend fun getCoinStreakStats() = safeApiCall { api.getCoinStreakStats() }

    /**
     * No access token is passed here, unlike the tournament calls, which prefix one with "Bearer
     * ".
     */
    suspend fun claimStreak(request: StreakClaimRequest) = safeApiCall { api.claimStreak(request) }

    /**
     * The four filters go to TournamentsFetcher as given, and a new fetcher is made for each call.
     */
    suspend fun getTournaments(upcoming: Boolean, live: Boolean, ended: Boolean, search: String) =
        safeApiCall(TournamentsFetcher(this, upcoming, live, ended, search)::fetch)

    // Rooms part: the messaging and voice tokens of a room's channel.
    suspend fun getAgoraToken(request: AgoraTokenRequest) = safeApiCall { api.getAgoraToken(request) }
    // coins: the consume-coins sheet's tournament entry, the declared GET of the join path
    suspend fun validateEntry(accessToken: String, tournamentId: String) =
        safeApiCall { api.enterTournament("Bearer $accessToken", tournamentId) }
}
