// The stand-in backend's part for the profile editor and the notifications list (part of
// TimepassBackend, which routes to it, not a server of its own): whether a social id is free, the
// avatars anyone may pick, the VIP avatars on sale, bought with coins and bought by a user, and the
// notifications that what other users do makes (a like on a user's meme game) and a completed
// purchase makes.
package backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The social routes beyond friends (TimepassBackend.social) and the notifications they add. */
internal class Social(private val backend: TimepassBackend) {

    /** The VIP avatars each user bought (uuid, image, price), oldest first. */
    val vipAvatars = ConcurrentHashMap<TimepassBackend.User, MutableList<Map<String, Any?>>>()

    /** The avatars anyone may pick, as image URLs on this server. */
    private val freeAvatars get() = (1..6).map { backend.baseUrl + "avatars/free-$it.png" }

    /** Answers [method] [path]; null for a path that is not one of these. */
    fun route(method: String, path: String, body: Map<String, Any?>, user: TimepassBackend.User?): TimepassBackend.Reply? {
        val signedOut = TimepassBackend.Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
        return when ("$method $path") {
            "POST user/profile/check-social-id-availability" -> user?.let {
                val available = heldByOther(it, body["social_id"]?.toString().orEmpty()) == null
                TimepassBackend.Reply(200, mapOf("success" to true,
                    "data" to mapOf("social_id_available" to available, "error" to emptyList<String>())))
            } ?: signedOut
            "GET user/avatars" -> TimepassBackend.Reply(200, mapOf("data" to freeAvatars, "message" to "success"))
            "GET reward/purchased-vip-avatars" -> user?.let {
                TimepassBackend.Reply(200, mapOf("success" to true, "message" to "success", "data" to vipAvatars[it].orEmpty()))
            } ?: signedOut
            "GET reward/available-vip-avatars" -> TimepassBackend.Reply(200, mapOf("success" to true, "message" to "success", "data" to vipOnSale))
            else -> if (method == "POST" && path.startsWith("reward/purchase-vip-avatar/")) {
                user?.let { buyVipAvatar(it, path.substringAfterLast('/')) } ?: signedOut
            } else null
        }
    }

    /** The VIP avatars on sale (uuid, image, price), as image URLs on this server. */
    private val vipOnSale get() = listOf(50, 80, 500).mapIndexed { i, price ->
        mapOf("uuid" to "vip-${i + 1}", "image" to backend.baseUrl + "avatars/vip-${i + 1}.png", "price" to price)
    }

    /**
     * Sells [user] the VIP avatar [uuid] for its price in coins, once: without enough coins, or for
     * one not on sale or already bought, nothing changes and the answer says why.
     */
    private fun buyVipAvatar(user: TimepassBackend.User, uuid: String): TimepassBackend.Reply {
        val avatar = vipOnSale.firstOrNull { it["uuid"] == uuid }
            ?: return TimepassBackend.Reply(404, mapOf("success" to false, "message" to "No such avatar"))
        val bought = vipAvatars.getOrPut(user) { mutableListOf() }
        if (bought.any { it["uuid"] == uuid }) return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "Avatar already bought"))
        val price = avatar["price"] as Int
        if (user.coins < price) return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "Not enough coins"))
        user.changeCoins(-price, "VIP avatar", "vip_avatar")
        bought += avatar
        return TimepassBackend.Reply(200, mapOf("success" to true, "message" to "success", "data" to mapOf("uuid" to uuid, "image" to avatar["image"])))
    }

    /** The user other than [me] whose social id is [socialId], if any. */
    fun heldByOther(me: TimepassBackend.User, socialId: String): TimepassBackend.User? =
        backend.users.values.firstOrNull { it !== me && it.socialId == socialId }

    /** [liker] liked [meme]: its maker, when a user made it, is told. */
    fun liked(liker: TimepassBackend.User, memeUuid: String, meme: Map<String, Any?>) {
        val maker = backend.users.values.firstOrNull { it.uuid == meme["user"] } ?: return
        if (maker === liker) return
        notify(maker, "DorreRaLiked", "<mark>${liker.socialId}</mark> liked your meme game <mark>${meme["name"]}</mark>", liker.avatar,
            mapOf("social_id" to liker.socialId, "game_id" to memeUuid, "meme_game_name" to meme["name"]))
    }

    /**
     * [user]'s payment for [order] went through. The notification's kind is the one under which
     * the app opens a transaction by its id (NotificationType.FriendRequest; ChallengeInvite does
     * the same).
     */
    fun purchased(user: TimepassBackend.User, order: Map<String, Any?>) {
        val amount = order["amount"]
        notify(user, "FriendRequest", "Your purchase of <mark>$amount</mark> is complete", "",
            mapOf("transaction_id" to order["uuid"]))
    }

    /** Marks what the notifications list served as read. */
    fun markRead(user: TimepassBackend.User, served: List<Map<String, Any?>>) {
        val ids = served.map { it["uuid"] }.toSet()
        user.notifications.replaceAll { if (it["uuid"] in ids) it + ("is_seen" to true) else it }
    }

    private fun notify(user: TimepassBackend.User, type: String, message: String, image: String, meta: Map<String, Any?>) {
        val now = java.time.Instant.now().toString()
        user.notifications += mapOf("uuid" to UUID.randomUUID().toString(), "title" to "Timepass", "message" to message,
            "image" to image, "type" to type, "is_seen" to false, "created_at" to now, "updated_at" to now, "meta_data" to meta)
    }
}
