/*
 * Declares the Retrofit endpoints the app calls for games, feeds, leaderboards, tournaments,
 * challenges, friends, multiplayer rooms, rewards, payments, login and the DorreRa editor. Each
 * suspend method becomes one HTTP request when a coroutine calls it. The annotations on the method
 * and its parameters decide the verb, path, query string, headers and body. The Kotlin parameter
 * names play no part. Every method returns a Retrofit Response, so a non-2xx status comes back as
 * a value the caller must check, while network failures still throw. Several paths are shared by
 * more than one method, which differ only in verb, in the parameters sent or in the body type.
 */
package app.ads

import com.syvalix.timepass.api.models.ContactsData
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.OfflineGamesResponse
import com.syvalix.timepass.api.responses.accessToken.request.AccessTokenRequest
import com.syvalix.timepass.api.responses.accessToken.response.AccessTokenResponse
import com.syvalix.timepass.api.responses.bulkFavorite.request.BulkFavoriteRequest
import com.syvalix.timepass.api.responses.bulkFavorite.response.BulkFavoriteResponse
import com.syvalix.timepass.api.responses.bulkGameByUUIDs.request.GameByUUIDsRequest
import com.syvalix.timepass.api.responses.bulkGameByUUIDs.response.GameByUUIDsResponse
import com.syvalix.timepass.api.responses.bulkPlayGame.request.BulkPlayGameApiRequest
import com.syvalix.timepass.api.responses.bulkPlayGame.response.BulkPlayGameApiResponse
import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.api.responses.challenges.ChallengeHistoryResponse
import com.syvalix.timepass.api.responses.challenges.ChallengePaymentStatus
import com.syvalix.timepass.api.responses.challenges.ChallengesPage
import com.syvalix.timepass.api.responses.challenges.CreateChallengeBody
import com.syvalix.timepass.api.responses.challenges.CreateChallengeSuccessResponse
import com.syvalix.timepass.api.responses.challenges.GamesPageResponse
import com.syvalix.timepass.api.responses.challenges.GetChallengeResponse
import com.syvalix.timepass.api.responses.challenges.RandomPlayerResponse
import com.syvalix.timepass.api.responses.challenges.result.ChallengeResult
import com.syvalix.timepass.api.responses.checkAppVersion.AppVersionResponse
import com.syvalix.timepass.api.responses.coins.CoinStreakStatsResponse
import com.syvalix.timepass.api.responses.coins.EarningResponse
import com.syvalix.timepass.api.responses.coins.StreakClaimResponse
import com.syvalix.timepass.api.responses.coins.TransactionsResponse
import com.syvalix.timepass.api.responses.continuePlaying.response.ContinuePlayingResponse
import com.syvalix.timepass.api.responses.deleteGame.response.DeleteGameResponse
import com.syvalix.timepass.api.responses.gameFeed.GameBySlugResponse
import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import com.syvalix.timepass.api.responses.inGamePurchase.request.InGameProductRequest
import com.syvalix.timepass.api.responses.inGamePurchase.response.InGameProductDetailResponse
import com.syvalix.timepass.api.responses.inGamePurchase.response.InGameProductPurchaseResponse
import com.syvalix.timepass.api.responses.belbeZo.request.CreateDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.request.EditDorreRaNameRequest
import com.syvalix.timepass.api.responses.belbeZo.request.LikeDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.api.responses.belbeZo.request.ReportDorreRaRequest
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DeleteDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.LikeDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.MemeCategoryDetailsResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaCategoryResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaHistoryResponse
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaLikeResponse
import com.syvalix.timepass.api.responses.belbeZo.response.BelbeZoPageResponse
import com.syvalix.timepass.api.responses.belbeZo.response.PreviouslyUsedResourceResponse
import com.syvalix.timepass.api.responses.belbeZo.response.ReportDorreRaResponse
import com.syvalix.timepass.api.responses.belbeZo.response.RetrieveDorreRaResponse
import com.syvalix.timepass.api.responses.multiplayer.request.AgoraTokenRequest
import com.syvalix.timepass.api.responses.multiplayer.request.CreateRoomRequest
import com.syvalix.timepass.api.responses.multiplayer.request.InviteMultiplayerRequest
import com.syvalix.timepass.api.responses.multiplayer.request.JoinRoomRequest
import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest
import com.syvalix.timepass.api.responses.multiplayer.request.ParticipantListRequest
import com.syvalix.timepass.api.responses.multiplayer.request.RoomFriendsListRequest
import com.syvalix.timepass.api.responses.multiplayer.request.StartGameRequest
import com.syvalix.timepass.api.responses.multiplayer.response.AgoraTokenResponse
import com.syvalix.timepass.api.responses.multiplayer.response.AvatarResponse
import com.syvalix.timepass.api.responses.multiplayer.response.CreateRoomResponse
import com.syvalix.timepass.api.responses.multiplayer.response.InviteMultiplayerResponse
import com.syvalix.timepass.api.responses.multiplayer.response.JoinRoomResponse
import com.syvalix.timepass.api.responses.multiplayer.response.LeaveRoomResponse
import com.syvalix.timepass.api.responses.multiplayer.response.ParticipantListResponse
import com.syvalix.timepass.api.responses.multiplayer.response.RoomFriendsListResponse
import com.syvalix.timepass.api.responses.multiplayer.response.StartGameResponse
import com.syvalix.timepass.api.responses.notification.NotificationResponse
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import com.syvalix.timepass.api.responses.obroTor.response.CoinPacksResponse
import com.syvalix.timepass.api.responses.obroTor.response.OrderIdResponse
import com.syvalix.timepass.api.responses.obroTor.response.PremiumAvatarsResponse
import com.syvalix.timepass.api.responses.obroTor.response.PurchasePremiumAvatarResponse
import com.syvalix.timepass.api.responses.obroTor.response.SubscriptionPlansResponse
import com.syvalix.timepass.api.responses.purchase.PurchaseDataResponse
import com.syvalix.timepass.api.responses.purchase.PurchaseHistoryResponse
import com.syvalix.timepass.api.responses.purchase.PurchaseInvoiceResponse
import com.syvalix.timepass.api.responses.purchase.status.TransactionStatusResponse
import com.syvalix.timepass.api.responses.rewards.BuyPremiumGameResponse
import com.syvalix.timepass.api.responses.rewards.BuyVoiceChat
import com.syvalix.timepass.api.responses.rewards.GetPremiumGameExpiresAtResponse
import com.syvalix.timepass.api.responses.rewards.GetVoiceChat
import com.syvalix.timepass.api.responses.rewards.StreakClaimRequest
import com.syvalix.timepass.api.responses.sms.login.request.SmsLoginRequest
import com.syvalix.timepass.api.responses.sms.login.response.SmsLoginResponse
import com.syvalix.timepass.api.responses.sms.verify.request.VerifyRequest
import com.syvalix.timepass.api.responses.sms.verify.response.VerifyResponse
import com.syvalix.timepass.api.responses.social.FriendsListResponse
import com.syvalix.timepass.api.responses.social.ProfileSearchResponse
import com.syvalix.timepass.api.responses.social.SuccessResponse
import com.syvalix.timepass.api.responses.social.SuggestedFriendsResponse
import com.syvalix.timepass.api.responses.social.UpdateFriendRequestBody
import com.syvalix.timepass.api.responses.social.ViewFriendsStatsResponse
import com.syvalix.timepass.api.responses.social.ViewUserProfileResponse
import com.syvalix.timepass.api.responses.social.requests.GetFriendRequestsResponse
import com.syvalix.timepass.api.responses.socialId.SocialIdAvailabilityResponse
import com.syvalix.timepass.api.responses.tournament.EnterTournamentResponse
import com.syvalix.timepass.api.responses.tournament.JoinTournamentResponse
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse
import com.syvalix.timepass.api.responses.truecaller.login.requests.TruecallerVerificationRequest
import com.syvalix.timepass.api.responses.truecaller.login.response.TruecallerVerificationResponse
import com.syvalix.timepass.api.responses.uploadResources.UploadResourceResponse
import com.syvalix.timepass.app.data.CheckSocialIdAvailabilityBody
import com.syvalix.timepass.app.data.FeedbackResponseDataClass
import com.syvalix.timepass.app.data.ProfileResponseDataClass
import com.syvalix.timepass.app.data.UpdateProfileDataClass
import com.syvalix.timepass.app.data.categories.CategoriesResponse
import com.syvalix.timepass.app.data.home.HomeFeedResponse
import com.syvalix.timepass.app.data.leaderboard.LeaderboardResponse
import com.syvalix.timepass.app.data.leaderboard.UserRankResponse
import com.syvalix.timepass.app.data.search.GameSearchResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Url
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths here come in two forms. Retrofit resolves a path that starts with "/" against the root of
 * the base URL's host, dropping any path segment on the base URL. It resolves a path without the
 * slash relative to the base URL's path. When the base URL has a path, "game/tournament" and
 * "/game/tournament" therefore reach different URLs, so a new method should copy the form its
 * neighbouring endpoints use.
 */
interface TimepassApiService {

    /**
     * The id fills {uuid} only because the annotation name matches the placeholder; the name
     * transactionId does not matter. Retrofit percent-encodes path values by default, so a "/"
     * inside an id goes out as %2F and does not add a path segment.
     */
    @GET("/payments/transaction-status/{uuid}")
    suspend fun getTransactionStatus(
        @Path("uuid") transactionId: String
    ): Response<TransactionStatusResponse>

    /**
     * This call and getTransactionStatus use a leading "/", while getTransactionInfo uses the
     * relative "payments/..." form, so the base-URL rule on the interface applies differently to
     * them.
     */
    @GET("/payments/get-transaction-invoice/{uuid}")
    suspend fun getTransactionInvoice(
        @Path("uuid") uuid: String
    ): Response<PurchaseInvoiceResponse>

    /**
     * This is the same path as getRecentlyPlayedGames. This one adds the "p" page number, and the
     * other sends only the language, so the server gets no page parameter from that call.
     */
    @GET("game/history/recentlyplayed")
    suspend fun getRecentlyPlayedGamesPage(@Query("p") page: Int,@Query("language") language: String): Response<ContinuePlayingResponse>

    /**
     * The body is decoded straight into a List<Game> rather than into a wrapper object, so the
     * caller gets the list itself from body().
     */
    @GET("game/{game_id}/neighbors")
    suspend fun getNeighborGames(@Path("game_id") gameId: String,@Query("language") language: String): Response<List<Game>>

    @POST("/social/send-friend-request/{socialId}")
    suspend fun sendFriendRequest(@Path("socialId") socialId: String): Response<SuccessResponse>

    @POST("/multiplayer/room/{room_id}/join")
    suspend fun joinRoom(
        @Path("room_id") gameId: String,
        @Body joinRoomRequest: JoinRoomRequest
    ): Response<JoinRoomResponse>

    /**
     * tournamentId has no default, so every caller must pass it, but passing null drops
     * tournament_id from the query. startDate and endDate default to null and are left out unless
     * given. Queries are added in parameter order, so getLeaderboard(id, 2, null) requests
     * page_number=2&page_size=10.
     */
    @GET("/game/{uuid}/leaderboard")
    suspend fun getLeaderboard(
        @Path("uuid") gameId: String,
        @Query("page_number") pageNumber: Int,
        @Query("tournament_id") tournamentId: String?,
        @Query("page_size") pageSize: Int = 10,
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
    ) : Response<LeaderboardResponse>

    /**
     * The caller supplies the whole Authorization value, and Retrofit sends the string unchanged.
     * Most methods in this interface take no such parameter.
     */
    @GET("/plan/plan-listing")
    suspend fun getSubscriptionPlans(@Header("Authorization") authorization: String): Response<SubscriptionPlansResponse>

    /**
     * language is nullable here, and a null leaves it out of the query. The methods that take a
     * non-null String always send it.
     */
    @GET("game/recommendation")
    suspend fun getRecommendedGames(@Query("p") page: Int,  @Query("language") language: String?): Response<GameFeedResponse>

    @GET("game/category")
    suspend fun getCategoryGames(@Query("p") page: Int,  @Query("language") language: String?): Response<CategoryGamesOnFavoriteResponse>

    /**
     * This call pages with page_number, while others use "p". The name varies endpoint by
     * endpoint, so a new paging call has to copy the name its endpoint expects.
     */
    @GET("/payments/transaction-history")
    suspend fun getPurchaseHistory(@Query("page_number") pageNumber: Int): Response<PurchaseHistoryResponse>

    /**
     * This is the same path as getFavoriteGamesPage. This one sends no page and accepts a null
     * language, so it can request the list with no query at all.
     */
    @GET("game/favorite")
    suspend fun getFavoriteGames(@Query("language") language: String?): Response<AllSavedGamesResponse>

    // Get friend suggestions
    @GET("/social/suggested-friend")
    suspend fun getSuggestedFriends(
    ):Response<SuggestedFriendsResponse>

    /**
     * Both page arguments are required here with no defaults, unlike getLeaderboard and
     * getOfflineGames.
     */
    @GET("/game/active-challenges")
    suspend fun getActiveChallenges(
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<ChallengesPage>

    /**
     * This uses the relative "game/tournament" path, while getTournamentsByStatus uses
     * "/game/tournament" (see the rule on the interface). A null tournamentId leaves tournament_id
     * out.
     */
    @GET("game/tournament")
    suspend fun getTournaments(
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int,
        @Query("tournament_id") tournamentId: String?,
    ): Response<TournamentsResponse>

    @PATCH("/user/profile")
    suspend fun updateProfile(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body data: UpdateProfileDataClass
    ): Response<ProfileResponseDataClass>

    @GET("/reward/streak/stats")
    suspend fun getCoinStreakStats(
    ): Response<CoinStreakStatsResponse>

    /**
     * This is one of three calls to the same upload endpoint. This one sends a "game" part,
     * uploadDorreRaResource sends "meme_game", and uploadResourceFile sends neither. Which part
     * is present is the only thing telling them apart.
     */
    @Multipart
    @POST("/game/meme/resource-upload")
    suspend fun uploadGameResource(
        @Part("game") game: RequestBody,
        @Part("step_number") stepNumber: RequestBody,
        @Part("sub_type") subType: RequestBody,
        @Part imageFileMultiPartRequestBody: MultipartBody.Part,
        @Query("type") type :String
    ): Response<UploadResourceResponse>

    /**
     * This POSTs to the same path that enterTournament reads with GET, so the verb is the only
     * difference between the two requests.
     */
    @POST("/game/join-tournament/{tournament_id}")
    suspend fun joinTournament(
        @Header("Authorization") authorization: String,
        @Path("tournament_id") tournamentId: String
    ): Response<JoinTournamentResponse>

    @GET("/reward/earn")
    suspend fun getEarnings(): Response<EarningResponse>

    @GET("app")
    suspend fun getAppVersion(@Query("build") build:Int): Response<AppVersionResponse>

    /**
     * Both page arguments and the Authorization value are required, so the caller must hold a
     * token before paging through notifications.
     */
    @GET("/social/notification")
    suspend fun getNotifications(
        @Header("Authorization") authorization: String,
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int
    ): Response<NotificationResponse>

    /**
     * As in joinRoom, gameId fills {room_id}.
     */
    @POST("/multiplayer/room/{room_id}/start")
    suspend fun startGame(
        @Path("room_id") gameId: String,
        @Body startGameRequest: StartGameRequest
    ): Response<StartGameResponse>

    /**
     * This call POSTs to the path that getVoiceChat GETs, and the verb is the only difference in
     * the request.
     */
    @POST("/reward/voice-chat/{game_id}")
    suspend fun buyVoiceChat(
        @Path("game_id") gameId: String
    ): Response<BuyVoiceChat>

    /**
     * The name reads like a fetch, but the request is a POST that carries a ParticipantListRequest
     * body alongside the room id in the path.
     */
    @POST("/multiplayer/room/{room_id}/participants")
    suspend fun getParticipants(
        @Path("room_id") roomId: String,
        @Body participantListRequest: ParticipantListRequest,
    ): Response<ParticipantListResponse>

    @GET("/game/most-played-games/{socialId}")
    suspend fun getMostPlayedGames(@Path("socialId") socialId: String,
    ): Response<GameFeedResponse>

    /**
     * getGameBySlug and getGameByUuid decode into the same GameBySlugResponse type, so callers can
     * handle either result with one code path.
     */
    @GET("game/slug/{slug}")
    suspend fun getGameBySlug(@Path("slug") gameSlug: String, @Query("language") language: String?): Response<GameBySlugResponse>

    @GET("game/inactive")
    suspend fun getInactiveGames(): Response<DeleteGameResponse>

    /**
     * Both page and language are non-null here, so both are always sent.
     */
    @GET("game/favorite")
    suspend fun getFavoriteGamesPage(@Query("p") page: Int, @Query("language") language: String): Response<AllSavedGamesResponse>

    /**
     * categorySlug is percent-encoded into the path, and paging uses page_number and page_size.
     */
    @GET("/game/meme-category/{category_slug}")
    suspend fun getMemeCategoryDetails(
        @Path("category_slug") categorySlug: String,
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<MemeCategoryDetailsResponse>

    /**
     * The Authorization header, the productId path and the body are all required.
     * getInGameProductDetails posts the same InGameProductRequest type to a different path without
     * the header.
     */
    @POST("/game/purchase-game-product/{productId}")
    suspend fun purchaseInGameProduct(
        @Header("Authorization") authorization: String,
        @Path("productId") productId: String,
        @Body inGameProductRequest: InGameProductRequest
    ): Response<InGameProductPurchaseResponse>

    /**
     * This call pages with "p", where most /reward and /social lists use page_number.
     */
    @GET("/reward/transaction/history")
    suspend fun getTransactionHistory(
        @Query("p") page: Int
    ): Response<TransactionsResponse>

    @GET("/game/challenge/{challengeId}")
    suspend fun getChallenge(
        @Path("challengeId") challengeId: String
    ): Response<GetChallengeResponse>

    @GET("/social/profile-stats/{socialId}")
    suspend fun getProfileStats(
        @Path("socialId") socialId: String
    ): Response<ViewFriendsStatsResponse>

    /**
     * The avatar is named only by the path, since there is no body.
     */
    @POST("/reward/purchase-vip-avatar/{avatarId}")
    suspend fun purchaseVipAvatar(
        @Path("avatarId") avatarId: String
    ): Response<PurchasePremiumAvatarResponse>

    @GET("/game/challenge-result/{challengeId}")
    suspend fun getChallengeResult(
        @Path("challengeId") challengeId: String
    ): Response<ChallengeResult>

    /**
     * This uses the relative path form, unlike the other /payments calls.
     */
    @GET("payments/get-transaction-info/{uuid}")
    suspend fun getTransactionInfo(@Path("uuid") uuid: String): Response<PurchaseDataResponse>

    /**
     * The UUID list travels in the JSON body, while language goes in the query string and is left
     * out when null.
     */
    @POST("game/get-games-by-uuids")
    suspend fun getGamesByUuids(@Body gameUUIDs: GameByUUIDsRequest,@Query("language") language: String?) : Response<GameByUUIDsResponse>

    @GET("/plan/membership")
    suspend fun getMembership(@Header("Authorization") authorization: String): Response<ActivePlanResponse>

    @GET("/social/friend-request")
    suspend fun getFriendRequests(
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<GetFriendRequestsResponse>

    @GET("/social/online-friends-list")
    suspend fun getOnlineFriends(
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<FriendsListResponse>

    /**
     * This GETs the path that likeDorreRa POSTs to.
     */
    @GET("/game/meme-like/{uuid}")
    suspend fun getDorreRaLikes(
        @Path("uuid") dorreRaId: String,
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<DorreRaLikeResponse>

    /**
     * status is sent as given after URL encoding, with no check of allowed values on this side.
     */
    @GET("game/challenge-history")
    suspend fun getChallengeHistory(
        @Query("status") status:String,
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int
    ):Response<ChallengeHistoryResponse>

    /**
     * This GETs the path that updateProfile PATCHes, and it needs the same explicit Authorization
     * value.
     */
    @GET("/user/profile")
    suspend fun getProfile(
        @Header("Authorization") authorization: String
    ): Response<ProfileResponseDataClass>

    @GET("game/history/recentlyplayed")
    suspend fun getRecentlyPlayedGames(@Query("language") language: String): Response<ContinuePlayingResponse>

    /**
     * This returns CreateDorreRaResponse, the same type that editDorreRaName, updateDorreRa and
     * publishDorreRa return.
     */
    @POST("/game/meme")
    suspend fun createDorreRa(
        @Header("Authorization") authorization: String,
        @Body createDorreRaRequest: CreateDorreRaRequest
    ): Response<CreateDorreRaResponse>

    @FormUrlEncoded
    @POST("/user/profile/feedback")
    suspend fun submitFeedback(
        @Header("Authorization") authorization: String,
        @Field("feedback") feedback: String,
    ): Response<FeedbackResponseDataClass>

    /**
     * gameId fills {room_id}, as in joinRoom.
     */
    @POST("/multiplayer/room/{room_id}/leave")
    suspend fun leaveRoom(
        @Path("room_id") gameId: String,
        @Body leaveRoomRequest: LeaveRoomRequest
    ): Response<LeaveRoomResponse>

    @POST("/user/profile/check-social-id-availability")
    suspend fun checkSocialIdAvailability(@Body body: CheckSocialIdAvailabilityBody): Response<SocialIdAvailabilityResponse>

    /**
     * This is a GET on the join-tournament path that joinTournament POSTs to.
     */
    @GET("/game/join-tournament/{tournament_id}")
    suspend fun enterTournament(
        @Header("Authorization") authorization: String,
        @Path("tournament_id") tournamentId: String
    ): Response<EnterTournamentResponse>

    /**
     * verifyTruecaller and verifySms both POST to "user/verify". Only the body type differs
     * between the two requests, and each decodes the reply into its own response type.
     */
    @POST("user/verify")
    suspend fun verifyTruecaller(
        @Body truecallerVerificationRequest: TruecallerVerificationRequest
    ): Response<TruecallerVerificationResponse>

    /**
     * The whole batch goes out in one request body.
     */
    @POST("game/history/bulkupdate")
    suspend fun bulkUpdatePlayHistory(
        @Body bulkPlayGameApiRequest: BulkPlayGameApiRequest
    ): Response<BulkPlayGameApiResponse>

    /**
     * This returns OrderIdResponse, the same type as createPlanPurchaseOrder; the two differ only
     * in path.
     */
    @POST("/plan/coin-purchase/{uuid}")
    suspend fun createCoinPurchaseOrder(
        @Path("uuid") uuid: String
    ): Response<OrderIdResponse>

    @GET("/social/profile/{socialId}")
    suspend fun getUserProfile(
        @Path("socialId") socialId: String):
    Response<ViewUserProfileResponse>


    /**
     * This takes no Authorization parameter, and its request data travels in the body.
     */
    @POST("user/login")
    suspend fun smsLogin(
        @Body smsLoginRequest: SmsLoginRequest
    ): Response<SmsLoginResponse>

    /**
     * This POSTs to the path that getPremiumGameExpiry GETs.
     */
    @POST("/reward/premium/{game_id}")
    suspend fun buyPremiumGame(
        @Path("game_id") gameId: String
    ): Response<BuyPremiumGameResponse>

    /**
     * This shares "user/verify" with verifyTruecaller; see the note there.
     */
    @POST("user/verify")
    suspend fun verifySms(
        @Body verifyRequest: VerifyRequest
    ): Response<VerifyResponse>

    @POST("/game/challenge")
    suspend fun createChallenge(
        @Body body: CreateChallengeBody
    ): Response<CreateChallengeSuccessResponse>

    /**
     * This DELETEs the same /game/meme/{uuid} path that getDorreRa reads and the two PUTs write.
     */
    @DELETE("/game/meme/{uuid}")
    suspend fun deleteDorreRa(
        @Path("uuid") gameId: String
    ): Response<DeleteDorreRaResponse>

    @GET("/reward/voice-chat/{game_id}")
    suspend fun getVoiceChat(
        @Path("game_id") gameId: String
    ): Response<GetVoiceChat>

    /**
     * This is a GET on the join-challenge path that joinChallenge POSTs to.
     */
    @GET("/game/join-challenge/{challengeId}")
    suspend fun getChallengePaymentStatus(
        @Path("challengeId") challengeId: String
    ): Response<ChallengePaymentStatus>

    /**
     * page_size is required here, and a null language is left out of the query.
     */
    @GET("/game/meme-supported-games")
    suspend fun getMemeSupportedGames(
        @Query("page_number") page : Int,
        @Query("page_size") pageSize : Int,
        @Query("language") language: String?
    ): Response<BelbeZoPageResponse>

    /**
     * This returns the raw ResponseBody, so no converter runs. The caller parses the bytes itself
     * and must close the body, which holds the connection until it is closed.
     */
    @GET("/game/challenge-entry-fee-choices")
    suspend fun getChallengeEntryFeeChoices(): Response<ResponseBody>

    @GET("game/{uuid}")
    suspend fun getGameByUuid(@Path("uuid") uuid: String, @Query("language") language: String?): Response<GameBySlugResponse>

    /**
     * The unnamed file part must already carry its own form-data name, because Retrofit sends an
     * unnamed MultipartBody.Part as built. Parts go out in parameter order, so sub_type comes
     * before step_number here, the reverse of uploadGameResource.
     */
    @Multipart
    @POST("/game/meme/resource-upload")
    suspend fun uploadDorreRaResource(
        @Part("meme_game") dorreRaId: RequestBody,
        @Part("sub_type") subType: RequestBody,
        @Part("step_number") stepNumber: RequestBody,
        @Part imageFileMultiPartRequestBody: MultipartBody.Part,
        @Query("type") type :String
    ): Response<UploadResourceResponse>

    @GET("game/v2/feed")
    suspend fun getGameFeed(@Query("p") page: Int, @Query("language") language: String?): Response<GameFeedResponse>

    @GET("/reward/available-vip-avatars")
    suspend fun getAvailableVipAvatars(): Response<PremiumAvatarsResponse>

    /**
     * updateDorreRa PUTs to the same path. This call sends only the new name, while that one
     * sends a full create-shaped request.
     */
    @PUT("/game/meme/{uuid}")
    suspend fun editDorreRaName(
        @Header("Authorization") authorization: String,
        @Path("uuid") dorreRaId: String,
        @Body editDorreRaNameRequest: EditDorreRaNameRequest
    ): Response<CreateDorreRaResponse>

    @GET("/game/category/viewall")
    suspend fun getAllCategories(): Response<CategoriesResponse>

    /**
     * This needs an explicit Authorization value, while getAvailableVipAvatars takes none.
     */
    @GET("/reward/purchased-vip-avatars")
    suspend fun getPurchasedVipAvatars(
        @Header("Authorization") authorization: String
    ): Response<PremiumAvatarsResponse>

    /**
     * This is the one room call with a relative path; the other multiplayer paths start with "/".
     */
    @POST("multiplayer/room/create")
    suspend fun createRoom(
        @Body createRoomRequest: CreateRoomRequest
    ): Response<CreateRoomResponse>

    @GET("/plan/coin-purchase-listing")
    suspend fun getCoinPacks(): Response<CoinPacksResponse>

    /**
     * All changed favourites go in one request body.
     */
    @POST("game/favorite/bulkupdate")
    suspend fun bulkUpdateFavorites( @Body bulkApiFavoriteRequest: BulkFavoriteRequest
    ): Response<BulkFavoriteResponse>

    @POST("/game/meme-like/{uuid}")
    suspend fun likeDorreRa(
        @Path("uuid") gameId: String,
        @Body likeDorreRaRequest: LikeDorreRaRequest
    ): Response<LikeDorreRaResponse>

    /**
     * The search text is percent-encoded into "query", and paging mixes "p" with page_size.
     */
    @GET("/social/profile-search")
    suspend fun searchProfiles(
        @Query("query") query: String,
        @Query("p") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<ProfileSearchResponse>

    /**
     * Despite the read-like name this is a POST without a body, as noted at sendFriendRequest.
     */
    @POST("/game/meme-history/{uuid}")
    suspend fun getDorreRaHistory(
        @Path("uuid") gameId: String,
    ): Response<DorreRaHistoryResponse>

    /**
     * This pages with "p" and page_size, while getOnlineFriends uses page_number for the same
     * response type.
     */
    @GET("/social/contacts-on-timepass")
    suspend fun getContactsOnTimepass(
        @Query("p") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<FriendsListResponse>

    /**
     * All three values are non-null and always sent.
     */
    @GET("/game/search")
    suspend fun searchGames(
        @Query("query") query: String,
        @Query("category") category: String,
        @Query("p") page: Int
    ): Response<GameSearchResponse>

    /**
     * This POSTs to the path that getChallengePaymentStatus GETs.
     */
    @POST("/game/join-challenge/{challengeId}")
    suspend fun joinChallenge(
        @Path("challengeId") challengeId: String
    ): Response<SuccessResponse>

    @POST("/plan/plan-purchase/{uuid}")
    suspend fun createPlanPurchaseOrder(
        @Path("uuid") uuid: String
    ): Response<OrderIdResponse>

    /**
     * The token to refresh travels in the body. No Authorization parameter is taken, and the path
     * is relative.
     */
    @POST("user/refresh")
    suspend fun refreshAccessToken(
        @Body accessTokenRequest: AccessTokenRequest
    ): Response<AccessTokenResponse>

    @GET("user/avatars")
    suspend fun getAvatars(): Response<AvatarResponse>

    @POST("/game/meme-report/{uuid}")
    suspend fun reportDorreRa(
        @Path("uuid") gameId: String,
        @Body reportDorreRaRequest: ReportDorreRaRequest
    ): Response<ReportDorreRaResponse>

    /**
     * The token request data goes in the JSON body.
     */
    @POST("/communication/agora/token")
    suspend fun getAgoraToken(@Body agoraTokenRequest: AgoraTokenRequest): Response<AgoraTokenResponse>

    /**
     * This resends the whole meme game in the create request shape to an existing uuid. See
     * editDorreRaName for the name-only change.
     */
    @PUT("/game/meme/{uuid}")
    suspend fun updateDorreRa(
        @Header("Authorization") authorization: String,
        @Path("uuid") dorreRaId: String,
        @Body createDorreRaRequest: CreateDorreRaRequest
    ): Response<CreateDorreRaResponse>

    /**
     * This GETs the path that buyPremiumGame POSTs to.
     */
    @GET("/reward/premium/{game_id}")
    suspend fun getPremiumGameExpiry(
        @Path("game_id") gameId: String
    ): Response<GetPremiumGameExpiresAtResponse>

    /**
     * The Content-Type value overrides the body's media type, as in updateProfile. The reply
     * decodes into FeedbackResponseDataClass.
     */
    @POST("/user/profile/update-contacts")
    suspend fun updateContacts(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Body contacts: ContactsData
    ): Response<FeedbackResponseDataClass>

    /**
     * One POST combines the room in the path, a JSON body and paging in the query string.
     */
    @POST("/multiplayer/room/friend-list/{room_id}")
    suspend fun getRoomFriendsList(
        @Path("room_id") roomId: String,
        @Body roomFriendsListRequest: RoomFriendsListRequest,
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int
    ): Response<RoomFriendsListResponse>

    @GET("feed/home")
    suspend fun getHomeFeed(): Response<HomeFeedResponse>

    @GET("/game/meme-categories")
    suspend fun getMemeCategories(
        @Query("page_number") page : Int,
        @Query("page_size") pageSize : Int
    ): Response<DorreRaCategoryResponse>

    /**
     * This combines an Authorization value, the uuid path, paging in the query string and a JSON
     * body in one POST.
     */
    @POST("/game/meme/previously-used-resources/{uuid}")
    suspend fun getPreviouslyUsedResources(
        @Header("Authorization") authorization: String,
        @Path("uuid") uuid: String,
        @Query("page_number") page: Int,
        @Query("page_size") pageSize : Int,
        @Body previouslyUsedResourceRequest: PreviouslyUsedResourceRequest
    ): Response<PreviouslyUsedResourceResponse>

    /**
     * The reply goes to "/social/friend-request/{socialId}", a different path from the
     * "/social/send-friend-request/..." used to send one, and the UpdateFriendRequestBody carries
     * the choice.
     */
    @POST("/social/friend-request/{socialId}")
    suspend fun respondToFriendRequest(
        @Path("socialId") socialId: String,
        @Body body: UpdateFriendRequestBody
    ): Response<SuccessResponse>

    /**
     * This posts the same body type as purchaseInGameProduct, but without the Authorization
     * parameter.
     */
    @POST("/game/game-product-purchase-info/{productId}")
    suspend fun getInGameProductDetails(
        @Path("productId") productId: String,
        @Body inGameProductRequest: InGameProductRequest
    ): Response<InGameProductDetailResponse>

    @GET("/game/meme/{uuid}")
    suspend fun getDorreRa(
        @Path("uuid") gameId: String
    ): Response<RetrieveDorreRaResponse>

    /**
     * The room id goes in the path and the invite data in the body.
     */
    @POST("/multiplayer/room/invite/{room_id}")
    suspend fun inviteToRoom(
        @Path("room_id") roomId: String,
        @Body inviteMultiplayerRequest: InviteMultiplayerRequest
    ): Response<InviteMultiplayerResponse>


    /**
     * page_number and page_size default to 1 and 5. language has no default and follows them, so a
     * call relying on the defaults passes it by name: getOfflineGames(language = "en") sends
     * page_number=1&page_size=5&language=en.
     */
    @GET("game/offline/v2")
    suspend fun getOfflineGames(
        @Query("page_number") pageNumber : Int = 1,
        @Query("page_size") pageSize : Int = 5,
        @Query("language") language : String?
    ): Response<OfflineGamesResponse>

    /**
     * The category uuid is path-encoded, and a null language is omitted.
     */
    @GET("game/category/{uuid}")
    suspend fun getCategoryGamesByUuid(@Path("uuid") uuid: String, @Query("p") page: Int,  @Query("language") language: String?): Response<GamesInEachCategoryResponse>

    @POST("/reward/streak/claim")
    suspend fun claimStreak(
        @Body streakClaimRequest: StreakClaimRequest
    ): Response<StreakClaimResponse>

    /**
     * This third caller of the upload path sends only sub_type and the file part (see the note on
     * uploadGameResource).
     */
    @Multipart
    @POST("/game/meme/resource-upload")
    suspend fun uploadResourceFile(
        @Part("sub_type") subType: RequestBody,
        @Part imageFileMultiPartRequestBody: MultipartBody.Part,
        @Query("type") type :String
    ): Response<UploadResourceResponse>

    /**
     * Unlike getLeaderboard, startDate and endDate default to non-null strings, so both are always
     * sent unless the caller passes null explicitly. tournamentId defaults to null and is omitted.
     */
    @GET("/game/{uuid}/userrank")
    suspend fun getUserRank(
        @Path("uuid") gameId: String,
        @Query("tournament_id") tournamentId: String? = null,
        @Query("start_date") startDate: String? = "1990-01-01",
        @Query("end_date") endDate: String? = "2898-01-01"
    ): Response<UserRankResponse>

    /**
     * This has the same paging and language shape as getMemeSupportedGames, but it decodes into
     * GamesPageResponse.
     */
    @GET("/game/challenge-supported-games")
    suspend fun getChallengeSupportedGames(
        @Query("page_number") page : Int,
        @Query("page_size") pageSize : Int,
        @Query("language") language: String?
    ): Response<GamesPageResponse>

    @GET("/game/random-player-for-challenge/{gameId}")
    suspend fun getRandomPlayerForChallenge(
        @Path("gameId") gameId: String
    ): Response<RandomPlayerResponse>

    /**
     * Each Boolean is sent as "true" or "false", so all three flags are always present. The fully
     * qualified return type is the same TournamentsResponse class that getTournaments returns.
     */
    @GET("/game/tournament")
    suspend fun getTournamentsByStatus(
        @Query("page_number") pageNumber: Int = 1,
        @Query("page_size") pageSize: Int = 10,
        @Query("active") active: Boolean,
        @Query("upcoming") upcoming: Boolean,
        @Query("completed") completed: Boolean,
        @Query("language") language: String?
    ): Response<com.syvalix.timepass.api.responses.tournament.TournamentsResponse>

    /**
     * This pages with "p", like getContactsOnTimepass.
     */
    @GET("/social/friend-list")
    suspend fun getFriendList(
        @Query("p") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<FriendsListResponse>

    /**
     * The uuid in the path is the only request data apart from the Authorization value.
     */
    @POST("/game/meme/{uuid}/publish")
    suspend fun publishDorreRa(
        @Header("Authorization") authorization: String,
        @Path("uuid") dorreRaId: String
    ): Response<CreateDorreRaResponse>

    // Called by SvgRepositoryImpl with no endpoint declared above; their paths follow the others'.
    @GET("game/trending")
    suspend fun getTrendingGames(@Query("p") page: Int, @Query("language") language: String?): Response<GameFeedResponse>

    /**
     * This has the same page and language query shape as getTrendingGames.
     */
    @GET("game/new")
    suspend fun getNewGames(@Query("p") page: Int, @Query("language") language: String?): Response<GameFeedResponse>

    @GET("game/popular")
    suspend fun getPopularGames(@Query("p") page: Int, @Query("language") language: String?): Response<GameFeedResponse>

    // The bytes of an uploaded image, which DorreRaViewModel keeps as a bitmap for the editor.
    @GET
    suspend fun downloadImage(@Url url: String): Response<ResponseBody>

    /**
     * Only page_number is sent here, so the page size is whatever the server chooses.
     */
    @GET("/game/meme-templates")
    suspend fun getMemeTemplates(@Query("page_number") page: Int): Response<MemeCategoryDetailsResponse>

    /**
     * userId is percent-encoded into the path, and the reply decodes into the same
     * MemeCategoryDetailsResponse as getMemeTemplates.
     */
    @GET("/game/meme/user/{user_id}")
    suspend fun getUserBelbeZo(
        @Path("user_id") userId: String,
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<MemeCategoryDetailsResponse>
}
