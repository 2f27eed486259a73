/*
 * Turns an incoming deep link, given either as an attribution SDK DeepLink object or as a URL
 * string, into one of a closed set of in-app destinations. Both factories first match fixed routes
 * that take no id, then read an id for id-bearing routes, and otherwise treat the value as a game
 * slug. Any exception while parsing is printed and turns into a null result. Both factories build
 * Game with a null model, so accessReason only gives a prompt once a caller supplies a loaded
 * game.
 */
package deeplink.route

import android.net.Uri
import com.appsflyer.deeplink.DeepLink
import com.syvalix.timepass.api.models.Game as GameModel

sealed class DeepLinkDestination {

  /** Prompt text for a game destination that points to a premium game, null otherwise. */
  fun accessReason(): String? {
    var reason: String? = null
    if (this is Game) {
      val game = game
      // Only an explicit true gives the prompt, so a null game or a false flag both leave the
      // reason null.
      if (game != null && game.isPremium == true) {
        reason = "To access premium games"
      }
    }
    return reason
  }

  internal data class DorreRa(val id: String) : DeepLinkDestination()

  internal data class DorreRaLike(val id: String) : DeepLinkDestination()

  object Streaks : DeepLinkDestination()

  class Game(
    val game: GameModel?,
    val slug: String,
    val roomId: String?
  ) : DeepLinkDestination() {

    /**
     * Game is not a data class, so equality is written out by hand, and the game model is compared
     * through its own equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false
      if (slug != other.slug) return false
      if (roomId != other.roomId) return false
      if (game != other.game) return false
      return true
    }

    /**
     * This matches equals, and a null roomId or game adds 0, so two slug-only destinations with
     * the same slug hash alike.
     */
    override fun hashCode(): Int {
      var result = slug.hashCode()
      result = 31 * result + (roomId?.hashCode() ?: 0)
      result = 31 * result + (game?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Game(slug=$slug, roomId=$roomId, game=$game)"
    }
  }

  object CoinTransactionsList : DeepLinkDestination()

  internal object Search : DeepLinkDestination()

  internal object Friends : DeepLinkDestination()

  internal object PlanListing : DeepLinkDestination()

  internal data class Leaderboard(val gameId: String) : DeepLinkDestination()

  data class Challenge(val challengeId: String) : DeepLinkDestination()

  object PendingFriendRequests : DeepLinkDestination()

  object MembershipPage : DeepLinkDestination()

  object Notifications : DeepLinkDestination()

  internal data class Tournament(val id: String) : DeepLinkDestination()

  data class Profile(val socialId: String) : DeepLinkDestination()

  data class PaymentsHistory(val id: String) : DeepLinkDestination()

  internal data class Reels(val gameId: String) : DeepLinkDestination()

  companion object {

    /** Maps an AppsFlyer deep link to a destination, or null when it can't be resolved. */
    fun fromDeepLink(deeplinkObject: DeepLink): DeepLinkDestination? {
      return try {
        // This when has no else and its matches return from the function, so values it doesn't
        // list, and a null value, fall through to the id and slug handling below.
        when (deeplinkObject.deepLinkValue) {
          "streaks" -> return Streaks
          "search" -> return Search
          "coins/transactions" -> return CoinTransactionsList
          "friends" -> return Friends
          "plan/plan-listing" -> return PlanListing
          "friends/pending_requests" -> return PendingFriendRequests
          "notifications" -> return Notifications
          "plan/membership" -> return MembershipPage
        }
        if (!deeplinkObject.deepLinkValue.isNullOrBlank()) {
          // With a sub id, only the listed routes resolve, and an unknown value gives null rather
          // than a game; for example, "profile" with sub1 "abc" gives Profile("abc"), and "ludo"
          // with sub1 "abc" gives null. The !! below rely on this non-empty check.
          if (!deeplinkObject.getStringValue("deep_link_sub1").isNullOrEmpty()) {
            val id = deeplinkObject.getStringValue("deep_link_sub1")
            when (deeplinkObject.deepLinkValue) {
              "leaderboard" -> Leaderboard(id!!)
              "payments/transaction-history" -> PaymentsHistory(id!!)
              "tournament" -> Tournament(id!!)
              "profile" -> Profile(id!!)
              "meme" -> DorreRa(id!!)
              "reel" -> Reels(id!!)
              "meme-like" -> DorreRaLike(id!!)
              "challenge" -> Challenge(id!!)
              else -> null
            }
          } else {
            // Any other value without a sub id is treated as a game slug.
            val roomId = deeplinkObject.afSub1
            // The !! relies on the blank check above, so a value such as "ludo" with no sub id
            // becomes Game(null, "ludo", afSub1).
            Game(null, deeplinkObject.deepLinkValue!!, roomId)
          }
        } else {
          null
        }
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }

    /** Maps a deep link URL to a destination, or null when it can't be resolved. */
    fun fromUrl(url: String?): DeepLinkDestination? {
      return try {
        // Uri.parse throws on a null string, and the catch below turns that into a null result.
        val uri = Uri.parse(url)
        // Stripping the leading slash lets "/friends/pending_requests" match
        // "friends/pending_requests"; a null path matches nothing.
        when (uri.path?.removePrefix("/")) {
          "streaks" -> return Streaks
          "search" -> return Search
          "coins/transactions" -> return CoinTransactionsList
          "friends" -> return Friends
          "plan/plan-listing" -> return PlanListing
          "friends/pending_requests" -> return PendingFriendRequests
          "notifications" -> return Notifications
          "plan/membership" -> return MembershipPage
        }
        val pathSegments = uri.pathSegments
        if (pathSegments.isEmpty()) {
          return null
        }
        // For example, "/ludo?roomId=7" gives Game(null, "ludo", "7").
        if (pathSegments.size == 1) {
          // A single segment is a game slug, optionally with a room to join.
          return Game(null, pathSegments[0], uri.getQueryParameter("roomId"))
        }
        // The payment history's route is two segments long, so its id is the third.
        if (pathSegments.size > 2 && pathSegments[0] == "payments" && pathSegments[1] == "transaction-history") {
          return PaymentsHistory(pathSegments[2])
        }
        // At least two segments are present here, and any segments after the second are ignored. A
        // bare "/payments/transaction-history" reaches this point and gives null, because
        // "payments" isn't in the list.
        val id = pathSegments[1]
        when (pathSegments[0]) {
          "leaderboard" -> Leaderboard(id)
          "tournament" -> Tournament(id)
          "profile" -> Profile(id)
          "meme" -> DorreRa(id)
          "reel" -> Reels(id)
          "meme-like" -> DorreRaLike(id)
          "challenge" -> Challenge(id)
          else -> null
        }
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
  }
}
