package svg.coroutines

import android.app.Application
import network.ApiResult
import app.friends.FriendStatus
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.belbeZo.request.CreateDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.request.EditDorreRaNameRequest
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DeleteDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.LikeDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaHistoryResponse
import com.syvalix.timepass.api.responses.belbeZo.response.ReportDorreRaResponse
import com.syvalix.timepass.api.responses.multiplayer.request.InviteMultiplayerRequest
import com.syvalix.timepass.api.responses.multiplayer.request.RoomFriendsListRequest
import com.syvalix.timepass.api.responses.multiplayer.response.InviteMultiplayerResponse
import com.syvalix.timepass.api.responses.obroTor.response.CoinPacksResponse
import com.syvalix.timepass.api.responses.obroTor.response.OrderIdResponse
import com.syvalix.timepass.api.responses.obroTor.response.PremiumAvatarsResponse
import com.syvalix.timepass.api.responses.obroTor.response.PurchasePremiumAvatarResponse
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionPlansResponse
import com.syvalix.timepass.api.responses.purchase.PurchaseInvoiceResponse
import com.syvalix.timepass.api.responses.rewards.BuyPremiumGameResponse
import com.syvalix.timepass.api.responses.sms.verify.response.VerifyResponse
import com.syvalix.timepass.app.data.UserData
import com.syvalix.timepass.app.data.search.GameSearchResponse
import com.truecaller.android.sdk.TrueProfile
import f6.a_2
import fi.iki.elonen.b_2
import kotlinx.coroutines.flow.Flow
import q10.f1_2
import q10.q0_2
import q10.w0_2
import q10.x0_2
import q10.z0_2
import retrofit2.Response
import java.io.File

/**
 * Repository contract for games, challenges, friends, multiplayer rooms, meme games and store
 * purchases. Methods returning a flow type are not suspending; callers collect the result rather
 * than awaiting it.
 */
interface SvgRepository {
    suspend fun getPreviouslyUsedResources(gameUUID: Int, authToken: String, request: PreviouslyUsedResourceRequest): Any?

    fun setFcmToken(token: String)
    fun getToken(): String
    fun observePurchaseState(): w0_2

    /**
     * Needs the auth token, while deleteOfflineGame takes only a uuid.
     */
    suspend fun getOfflineGames(authToken: String): List<Game>
    suspend fun deleteOfflineGame(uuid: String)

    suspend fun getGameDetails(gameId: Int): Any?

    suspend fun deleteDorreRa(authToken: String): Response<DeleteDorreRaResponse>
    suspend fun saveGameAfterResult(gameId: Int, authToken: String): Any?
    fun getCommunityFeed(authToken: String, playStoreVersion: String, forceRefresh: Boolean, loadMore: Boolean): x0_2
    fun createChallenges(games: List<Challenge>)
    fun refreshChallenges()
    fun deleteGameFromLocalData(uuid: String)
    fun syncWalletData()
    fun deleteLocalDataForNonRegisteredUsers()
    /**
     * Takes the game already in hand plus the token, returning a flow rather than a loaded value.
     */
    fun getCachedGame(game: Game, authToken: String): x0_2
    fun createSingleChallenge(game: Challenge)
    fun getChallengeForGame(gameId: Int, authToken: String): x0_2

    /**
     * Non-suspending, unlike clearDatabase, so callers get no completion point from this call.
     */
    fun clearGamesFromDb(authToken: String)

    suspend fun updateUserData(userData: UserData): Boolean

    /**
     * Search is paged; page is passed through as given.
     */
    suspend fun searchAllGames(authToken: String, query: String, page: Int): GameSearchResponse

    fun getUserProfile(authToken: String, forceRefresh: Boolean): x0_2
    fun observeFriends(): w0_2
    suspend fun addFriend(friendId: Int, authToken: String)
    suspend fun removeFriend(friendId: Int, authToken: String)
    suspend fun acceptFriendRequest(friendId: Int, authToken: String)
    suspend fun rejectFriendRequest(friendId: Int, authToken: String)
    suspend fun cancelFriendRequest(friendId: Int, authToken: String)
    suspend fun blockUser(userId: Int, authToken: String)
    suspend fun removeFromRoom(roomId: Int, authToken: String)
    suspend fun unblockUser(userId: Int, authToken: String)
    fun observeFriendRequests(): w0_2
    fun observeNotifications(): z0_2

    /**
     * Takes a URL and returns the content as a String, not a parsed image.
     */
    suspend fun getSvg(assetUrl: String): String

    suspend fun getAvatarById(avatarId: Int): Any?
    suspend fun createMultiplayerRoom()

    fun observeGame(uuid: String): Flow<Game>

    suspend fun getRoomDetails(roomId: Int): Any?
    fun joinRoom(roomId: String, authToken: String): x0_2
    suspend fun postResult(roomId: Int, authToken: String): Any?
    fun postAnswer(roomId: Int, authToken: String, answer: String): x0_2
    suspend fun leaveRoom(roomId: Int, authToken: String)
    fun observeConnectionData(): z0_2
    /**
     * Returns the raw Retrofit Response, so callers must check success and body themselves.
     */
    suspend fun inviteFriends(roomId: String, request: InviteMultiplayerRequest): Response<InviteMultiplayerResponse>
    fun getMultiplayerConfig(): x0_2

    suspend fun inviteAllFriends(roomId: String): Any?
    suspend fun fetchShareUrl(authToken: String): Any?
    suspend fun fetchRoomFriendsList(roomId: String, request: RoomFriendsListRequest, page: Int): Any?

    fun observeGameDetails(gameId: Int, authToken: String): x0_2
    /**
     * The type and fileName strings are passed as given; the file must exist when the upload runs.
     */
    suspend fun uploadFile(file: File, type: String, authToken: String, gameId: Int, fileName: String): Any?

    suspend fun createDorreRa(request: CreateDorreRaRequest): Response<CreateDorreRaResponse>
    suspend fun updateDorreRa(gameUuid: String, request: CreateDorreRaRequest): Any?
    fun deleteAllCache()
    fun setRoomToDeleted(roomId: String)

    fun getGameByUuid(authToken: String, uuid: String): Flow<Game>

    suspend fun markMultiplayerGame(gameId: Int, authToken: String)
    fun updateCount(count: Int)
    /**
     * clearDatabase and logoutUser both suspend, so callers can order them and wait for each to
     * finish.
     */
    suspend fun clearDatabase()
    suspend fun logoutUser()
    suspend fun disconnectMultiplayer()

    fun observeBelbeZoConfig(): q0_2

    fun observeChallenges(authToken: String): x0_2

    suspend fun likeDorreRa(authToken: String, forceRefresh: Boolean): Response<LikeDorreRaResponse>

    fun observeMultiplayerPause(): w0_2
    suspend fun getDorreRaDetails(roomId: String, gameUUID: String): Game
    fun getLocalServer(): b_2
    fun observeRegisterForNotifications(): z0_2
    suspend fun getDorreRaById(gameId: Int, authToken: String): Any?
    fun observeDorreRaById(gameId: Int, authToken: String): x0_2
    suspend fun getCoinPacks(): Response<CoinPacksResponse>
    suspend fun purchasePremiumAvatar(avatarId: String): Response<PurchasePremiumAvatarResponse>
    suspend fun getPurchasedPremiumAvatars(authToken: String): Response<PremiumAvatarsResponse>
    suspend fun createCoinPackPurchaseOrder(packId: String): Response<OrderIdResponse>
    suspend fun getPremiumAvatars(): Response<PremiumAvatarsResponse>
    suspend fun getDorreRaHistory(authToken: String): Response<DorreRaHistoryResponse>
    suspend fun purchaseSubscriptionPlan(planId: String): Response<OrderIdResponse>
    suspend fun getSubscriptionPlans(): Response<SubscriptionPlansResponse>
    /**
     * Unlike the store calls above, which return raw Retrofit responses, this one wraps its
     * outcome in ApiResult.
     */
    suspend fun buyPremiumGame(gameUuid: String): ApiResult<BuyPremiumGameResponse>

    suspend fun submitOrPurchase(itemId: Int, authToken: String): Any?

    /** When the user's purchase of a premium game expires, as the server has it; null if never bought. */
    suspend fun getExpiresAt(gameId: String): String?
    suspend fun fetchInvoice(orderId: String): Response<PurchaseInvoiceResponse>

    suspend fun submitFeedback(authToken: String, confirmation: String): Response<ReportDorreRaResponse>

    suspend fun editDorreRaName(request: EditDorreRaNameRequest, authToken: String): Any?
    fun observeOfflineGames(source: a_2): w0_2
    /**
     * Takes the same source as observeOfflineGames plus a sharing value, shared with
     * observeLibraryCount.
     */
    fun observeGameStorage(source: a_2, sharing: f1_2): w0_2
    fun observeLibraryCount(source: a_2, sharing: f1_2): w0_2

    /**
     * Friend id is a String here, while addFriend and the other friend calls take an Int.
     */
    suspend fun doActionForFriend(friendId: String, action: FriendStatus, forceRefresh: Boolean): Any?
    suspend fun getSavedGameUuids(): List<String>

    /**
     * Needs the Application context along with the profile to verify.
     */
    suspend fun verifyTruePhoneProfile(context: Application, truePhone: TrueProfile): Any?
    fun setVerificationSuccess(response: VerifyResponse?)
    fun observeDorreRaRetry(): z0_2
    fun observeRoomDeleted(): z0_2

    fun observeUserData(): w0_2
    fun observeWalletData(): w0_2
}
