// Stand-in for the Timepass game backend (the real one is the game's server, not rebuilt here): a
// plain in-process HTTP server (the JDK's com.sun.net.httpserver) on a free port of this machine.
// Tests and the start launcher run it and point the app at baseUrl (the timepass.baseUrl setting).
// It answers the endpoints the jobs call with JSON built from a small in-memory state: users with
// sign-in by phone and OTP, their coins, notifications, favourite games and play history, and the
// games, categories and home feed of games.json beside this file (newest games last; popular and
// trending follow the users' plays). What one call changes, the next call shows.
package backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The server and its state. [otpFor] hands a test the code that the login call "sent" by SMS,
 * since there is no phone to read it from.
 */
class TimepassBackend(dataFile: File = File("stubs/backend/games.json")) : Closeable {

    /** A signed-up user, keyed by the full phone number (country code and mobile). */
    internal class User(val countryCode: String, val mobile: String) {
        val uuid: String = UUID.randomUUID().toString()
        var name = ""
        var socialId = "player" + mobile.takeLast(4)
        var avatar = ""
        var gender: String? = null
        var yearOfBirth: Int? = null
        var coins = 100
        // The day the user signed up is the first day of their streak.
        var streakDays = 1

        /** The streaks whose coins the user has claimed, by streak id. */
        val claimedStreaks = HashSet<String>()

        /** Favourite game uuids, newest last, with the time each was marked. */
        val favourites = LinkedHashMap<String, String>()

        /** Played game uuids, most recent last, with the last play time and the play count. */
        val played = LinkedHashMap<String, Pair<String, Int>>()

        val notifications = ArrayList<Map<String, Any?>>()

        /** Friends, and the requests received from other users, with when each was sent. */
        val friends = LinkedHashSet<User>()
        val requests = LinkedHashMap<User, String>()

        /** The contacts last uploaded: each number as the phone book writes it, by its full number. */
        var contacts: Map<String, String> = emptyMap()

        /** When the user last called the server; recent callers count as online. */
        var lastSeen = 0L

        /** The feedback this user sent, oldest first. */
        val feedback = ArrayList<String>()

        /** Orders for coin packs and plans, by transaction id, oldest first. */
        val orders = LinkedHashMap<String, MutableMap<String, Any?>>()

        /** The plan bought last, once its payment completed, and when it ends. */
        var activePlan: Map<String, Any?>? = null
        var planExpiry: java.time.Instant? = null

        /** Premium games bought with coins, with when each purchase runs out. */
        val premium = HashMap<String, String>()

        /** Coin transactions, oldest first: each credit or debit that changed [coins]. */
        val transactions = ArrayList<Map<String, Any?>>()

        /** Adds (or with a negative [amount] takes) coins and records the transaction. */
        fun changeCoins(amount: Int, message: String, type: String) {
            coins += amount
            transactions += mapOf("uuid" to UUID.randomUUID().toString(), "transaction_amount" to Math.abs(amount),
                "transaction_type" to if (amount >= 0) "credit" else "debit", "created_at" to stamp(),
                "metadata" to mapOf("type" to type, "message" to message))
        }
    }

    private companion object {
        /** A transaction's time as the app's coin screens parse it: UTC, seven fraction digits. */
        fun stamp(): String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.0000000Z'")
            .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())
    }

    internal val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val data = json.fromJson(dataFile.readText()) as Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    internal val games = (data["games"] as List<Map<String, Any?>>).associateBy { it["uuid"] as String }

    @Suppress("UNCHECKED_CAST")
    private val categories = data["categories"] as List<Map<String, Any?>>

    /** The power-ups that games sell for coins (in-game products), by id. */
    @Suppress("UNCHECKED_CAST")
    private val products = (data["products"] as List<Map<String, Any?>>).associateBy { (it["id"] as Number).toInt().toString() }

    /** Each game's best scores (social id, avatar, score), best first, as the leaderboards rank them. */
    @Suppress("UNCHECKED_CAST")
    private val scores = data["scores"] as Map<String, List<Map<String, Any?>>>

    private val gamePage = File(dataFile.parentFile, "game.html").readText()

    /** Challenges and tournaments, with their own data file beside this one. */
    private val competitions = Competitions(this, File(dataFile.parentFile, "tournaments.json"))
    private val challenges = Challenges(this)

    /** Social ids, avatars and the notifications of likes and purchases (the social part). */
    private val socialPart = Social(this)
    /** The game reels and their videos. */
    private val media = Media(this)
    /** Multiplayer rooms, their invites and their messaging tokens (the rooms part). */
    internal val rooms = Rooms(this)
    /** Coin purchases beside premium games: voice chat, and games looked up for their price. */
    private val coins = Coins(this)
    /** The Remote Config parameters that a console published (the memeeditor part). */
    val remoteConfig = RemoteConfigConsole()

    internal val users = ConcurrentHashMap<String, User>()
    private val otps = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, User>()
    private val refreshTokens = ConcurrentHashMap<String, User>()
    private val random = SecureRandom()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to give the app; it ends with a slash like the app's own. */
    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    fun start(): TimepassBackend {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    /**
     * What the version check answers for the build the app asks about: NONE, FLEXIBLE or
     * IMMEDIATE, as a published release of the app would set it.
     */
    var updateType = "NONE"

    /** The feedback that the user with this mobile sent, oldest first. */
    fun feedbackFrom(mobile: String): List<String> = users.values.firstOrNull { it.mobile == mobile }?.feedback.orEmpty()

    /** The OTP last sent to this number, or null when none is pending. */
    fun otpFor(countryCode: String, mobile: String): String? = otps[countryCode + mobile]

    internal class Reply(val code: Int, val body: Any?)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val raw = exchange.requestBody.readBytes()
        val text = raw.decodeToString()
        @Suppress("UNCHECKED_CAST")
        // A form-encoded body (the feedback) is not JSON; its route reads it from [text].
        val body = (if (text.isBlank() || text.trimStart()[0] != '{') null else json.fromJson(text)) as? Map<String, Any?> ?: emptyMap()
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?.let { accessTokens[it] }
        user?.lastSeen = System.currentTimeMillis()
        val segments = path.split('/')
        if (exchange.requestMethod == "GET" && segments.size == 2 && segments[0] == "games") {
            return servePage(exchange, games.values.firstOrNull { it["slug"] == segments[1] })
        }
        if (exchange.requestMethod == "GET" && segments.size == 2 && segments[0] == "videos") {
            return media.serveVideo(exchange, segments[1])
        }
        if (path == "game/meme/resource-upload") return memeEditor.upload(exchange, raw, user)
        if (exchange.requestMethod == "GET" && segments.size == 2 && segments[0] == "uploads") return memeEditor.serveUpload(exchange, segments[1])
        if (exchange.requestMethod == "GET" && segments.size == 2 && segments[0] == "archives") {
            return serveArchive(exchange, games.values.firstOrNull { "${it["slug"]}.zip" == segments[1] })
        }
        val reply = when (exchange.requestMethod + " " + path) {
            "POST user/login" -> sendOtp(body)
            "POST user/profile/feedback" -> user?.let {
                it.feedback += URLDecoder.decode(text.substringAfter("feedback="), "UTF-8")
                Reply(200, mapOf("message" to "Feedback submitted", "success" to true))
            }
            "POST user/verify" -> verifyOtp(body)
            "POST user/refresh" -> refresh(body)
            "GET user/profile" -> user?.let { Reply(200, mapOf("data" to profile(it), "message" to "success")) }
            "PATCH user/profile" -> user?.let { updateProfile(it, body) }
            "GET feed/home" -> Reply(200, mapOf("success" to true, "data" to mapOf("home_feed" to data["home_feed"])))
            "GET game/category/viewall" -> Reply(200, mapOf("categories" to categories.map {
                mapOf("uuid" to it["uuid"], "rank" to it["rank"], "languages" to it["languages"])
            }))
            "GET game/category" -> Reply(200, paged(categories.sortedBy { it["rank"] as Double }, query, itemsKey = "results") {
                category(it, query["language"])
            })
            "GET game/offline/v2" -> Reply(200, paged(games.values.filter { it["offline_support"] == true }.map { it["uuid"] as String }, query, "page_number", "results") {
                game(games.getValue(it))
            })
            "GET game/search" -> Reply(200, search(query).let { found ->
                paged(found, query, itemsKey = "results") { game(games.getValue(it)) } + ("total_hits" to found.size)
            })
            "GET game/v2/feed" -> Reply(200, page(games.keys.toList(), query).plus("experiment" to null))
            "GET game/popular" -> Reply(200, page(games.keys.sortedByDescending { uuid ->
                users.values.sumOf { it.played[uuid]?.second ?: 0 } }, query).plus("experiment" to null))
            "GET game/trending" -> Reply(200, page(games.keys.sortedByDescending { uuid ->
                users.values.mapNotNull { it.played[uuid]?.first }.maxOrNull() ?: "" }, query).plus("experiment" to null))
            "GET game/recommendation" -> media.recommendations(query)
            "GET game/new" -> Reply(200, page(games.keys.reversed(), query).plus("experiment" to null))
            "GET app" -> Reply(200, mapOf("message" to "success", "data" to mapOf("build" to (query["build"]?.toIntOrNull() ?: 0),
                "platform" to "ANDROID", "updateType" to updateType, "url" to "", "versionCode" to "")))
            "GET plan/membership" -> user?.let { membership(it) }
            "GET plan/coin-purchase-listing" -> Reply(200, mapOf("success" to true, "message" to "success", "data" to coinPacks.map { it - "provider" }))
            "GET plan/plan-listing" -> user?.let { u -> Reply(200, mapOf("success" to true, "message" to "success",
                "can_user_purchase_plan" to u.orders.values.none { it["reason"] == "plan_purchase" && it["status"] == "pending" },
                "data" to plans.map { it - "provider" })) }
            "GET payments/transaction-history" -> user?.let {
                Reply(200, paged(it.orders.values.reversed(), query, "page_number", "results") { o -> o })
            }
            "GET reward/streak/stats" -> user?.let {
                Reply(200, mapOf("current_streak_days" to it.streakDays, "coin_balance" to it.coins,
                    "streak_metadata" to streaks.map { s -> mapOf("id" to s["id"], "achieved" to (it.streakDays >= s["days"] as Int),
                        "claimed" to (s["id"] in it.claimedStreaks)) },
                    "streak_configuration" to streaks))
            }
            "POST reward/streak/claim" -> user?.let { claimStreak(it, body["streak_id"]) }
            "GET reward/transaction/history" -> user?.let {
                Reply(200, paged(it.transactions.reversed(), query, itemsKey = "results") { t -> t })
            }
            "GET reward/earn" -> Reply(200, mapOf("success" to true, "message" to "success", "data" to earnings))
            "GET social/notification" -> user?.let { notifications(it, query) }
            "GET game/favorite" -> user?.let { favourites(it, query) }
            "POST game/favorite/bulkupdate" -> user?.let { updateFavourites(it, body) }
            "GET game/history/recentlyplayed" -> user?.let { recentlyPlayed(it, query) }
            "POST game/history/bulkupdate" -> user?.let { updatePlayed(it, body) }
            "GET game/tournament" -> competitions.tournaments(user, query)
            else -> social(exchange.requestMethod, segments, query, body, user) ?: socialPart.route(exchange.requestMethod, path, body, user) ?: rooms.route(exchange.requestMethod, segments, query, body, user) ?: coins.route(exchange.requestMethod, segments, body, user) ?: remoteConfig.route(exchange.requestMethod, segments)
                ?: challenges.route(exchange.requestMethod, segments, query, body, user) ?: when {
                exchange.requestMethod == "DELETE" && segments.size == 3 && segments[0] == "game" && segments[1] == "meme" ->
                    user?.let { play.deleteMeme(segments[2], it) }
                segments[0] == "game" && segments.getOrNull(1)?.startsWith("meme") == true ->
                    memeRoute(exchange.requestMethod, segments, query, body, user)
                exchange.requestMethod == "POST" && segments.size == 3 && segments[0] == "plan" && segments[1] == "coin-purchase" ->
                    user?.let { createOrder(it, coinPacks.firstOrNull { p -> p["uuid"] == segments[2] }, "coin_purchase") }
                exchange.requestMethod == "POST" && segments.size == 3 && segments[0] == "plan" && segments[1] == "plan-purchase" ->
                    user?.let { createOrder(it, plans.firstOrNull { p -> p["uuid"] == segments[2] }, "plan_purchase") }
                exchange.requestMethod == "GET" && segments.size == 3 && segments[0] == "payments" ->
                    user?.let { u -> u.orders[segments[2]]?.let { order -> payment(segments[1], order) } }
                        ?: Reply(404, mapOf("message" to "No such transaction"))
                segments.size == 3 && segments[0] == "reward" && segments[1] == "premium" && segments[2] in games -> user?.let {
                    if (exchange.requestMethod == "POST") buyPremium(it, segments[2])
                    else Reply(200, mapOf("expires_at" to it.premium[segments[2]]))
                }
                exchange.requestMethod == "POST" && segments.size == 3 && segments[0] == "game" && segments[2] in products ->
                    when (segments[1]) {
                        "game-product-purchase-info" -> Reply(200, mapOf("success" to true, "data" to product(segments[2], body)))
                        "purchase-game-product" -> user?.let { buyProduct(it, product(segments[2], body)) }
                        else -> Reply(404, mapOf("message" to "Not served by the stand-in: POST /$path"))
                    }
                exchange.requestMethod == "GET" && segments.size == 3 && segments[0] == "game" && segments[1] == "category" ->
                    categoryGames(segments[2], query)
                exchange.requestMethod == "GET" && segments.size == 3 && segments[0] == "game" && segments[1] == "slug" ->
                    games.values.firstOrNull { it["slug"] == segments[2] }?.let { Reply(200, mapOf("data" to game(it))) }
                        ?: Reply(404, mapOf("message" to "No such game"))
                segments.size == 3 && segments[0] == "game" && segments[1] == "join-tournament" ->
                    user?.let { competitions.joinTournament(it, segments[2], pay = exchange.requestMethod == "POST") }
                // A tournament's board (tournament_id) is Competitions'; a game's own (none or empty) is ranked from its data.
                segments.size == 3 && segments[0] == "game" && segments[1] in games -> when (exchange.requestMethod + " " + segments[2]) {
                    "GET leaderboard" -> query["tournament_id"]?.ifEmpty { null }?.let { competitions.leaderboard(it, query) }
                        ?: Reply(200, paged(ranked(segments[1], query["start_date"]?.takeIf { it != "1990-01-01" }), query, "page_number", "results") { it })
                    "GET userrank" -> user?.let { u ->
                        query["tournament_id"]?.ifEmpty { null }?.let { competitions.userRank(u, it) }
                            ?: Reply(200, mapOf("success" to true, "data" to userRank(u, segments[1], query["start_date"]?.takeIf { it != "1990-01-01" })))
                    }
                    else -> Reply(404, mapOf("message" to "Not served by the stand-in: ${exchange.requestMethod} /$path"))
                }
                exchange.requestMethod == "GET" && segments.size == 2 && segments[0] == "game" && segments[1] in games ->
                    Reply(200, mapOf("data" to game(games.getValue(segments[1]))))
                else -> Reply(404, mapOf("message" to "Not served by the stand-in: ${exchange.requestMethod} /$path"))
            }
        } ?: Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
        val bytes = json.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A game's files: the placeholder page of game.html beside this file, with the game's name. */
    private fun servePage(exchange: HttpExchange, game: Map<String, Any?>?) {
        val bytes = (if (game == null) "" else gamePage.replace("GAME_NAME", game["name"].toString())).toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (game == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A downloadable game's archive: its page (as servePage serves it) as index.html in a zip. */
    private fun serveArchive(exchange: HttpExchange, game: Map<String, Any?>?) {
        val zip = java.io.ByteArrayOutputStream()
        if (game != null) java.util.zip.ZipOutputStream(zip).use {
            it.putNextEntry(java.util.zip.ZipEntry("index.html"))
            it.write(gamePage.replace("GAME_NAME", game["name"].toString()).toByteArray())
        }
        exchange.sendResponseHeaders(if (game == null) 404 else 200, zip.size().toLong())
        exchange.responseBody.write(zip.toByteArray())
    }

    /**
     * Unlocks a premium game for its cost in coins for its validity in days; without enough coins
     * nothing changes and the answer says so.
     */
    private fun buyPremium(user: User, uuid: String): Reply {
        @Suppress("UNCHECKED_CAST")
        val config = games.getValue(uuid)["premium_config"] as? Map<String, Any?> ?: emptyMap()
        val cost = (config["cost"] as? Number)?.toInt() ?: 0
        if (user.coins < cost) {
            return Reply(400, mapOf("is_bought" to false, "coin_balance" to user.coins, "game_cost" to cost))
        }
        user.changeCoins(-cost, "Unlocked " + games.getValue(uuid)["name"], "premium_game")
        val days = (config["validity"] as? Number)?.toLong() ?: 0
        // Whole seconds, as the app reads an expiry (yyyy-MM-dd'T'HH:mm:ss'Z').
        user.premium[uuid] = java.time.Instant.now().plus(java.time.Duration.ofDays(days))
            .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()
        return Reply(200, mapOf("is_bought" to true, "coin_balance" to user.coins, "game_cost" to cost,
            "expires_at" to user.premium[uuid]))
    }

    /** A power-up as a game asks for it: its price grows with the growth factor the game sends (1 and up). */
    private fun product(id: String, body: Map<String, Any?>): Map<String, Any?> {
        val product = products.getValue(id)
        val growth = maxOf(1, (body["growth_factor"] as? Number)?.toInt() ?: 1)
        return product + ("selling_price" to (product["selling_price"] as Number).toInt() * growth)
    }

    /** Sells a power-up for its price in coins; without enough coins nothing changes and the answer says so. */
    private fun buyProduct(user: User, product: Map<String, Any?>): Reply {
        val price = (product["selling_price"] as Number).toInt()
        if (user.coins < price) {
            return Reply(400, mapOf("success" to false, "message" to "Not enough coins"))
        }
        user.changeCoins(-price, "Bought " + product["title"], "in_game_product")
        return Reply(200, mapOf("success" to true, "message" to "Purchased " + product["title"]))
    }

    private fun phoneOf(body: Map<String, Any?>): String {
        // The verify call sends the mobile as a JSON number, which reads back as a Double.
        val mobile = body["mobile"].let { if (it is Double) it.toLong().toString() else it.toString() }
        return body["country_code"].toString() + mobile
    }

    private fun sendOtp(body: Map<String, Any?>): Reply {
        otps[phoneOf(body)] = String.format("%04d", random.nextInt(10000))
        return Reply(200, mapOf("message" to "OTP sent successfully"))
    }

    private fun verifyOtp(body: Map<String, Any?>): Reply {
        val phone = phoneOf(body)
        if (body["otp"] == null || otps[phone] != body["otp"]) {
            return Reply(400, mapOf("message" to "Invalid OTP"))
        }
        otps.remove(phone)
        val countryCode = body["country_code"].toString()
        // A new user's welcome notification also comes with the reply, for the app's in-app sheet.
        var welcome: Map<String, Any?>? = null
        val user = users.getOrPut(phone) {
            User(countryCode, phone.removePrefix(countryCode)).apply {
                coins = 0
                changeCoins(100, "Welcome bonus", "signup")
                val text = "You got $coins coins to start with"
                // The in-app sheet reads the description, the notifications list the message.
                welcome = mapOf("uuid" to UUID.randomUUID().toString(), "title" to "Welcome to Timepass",
                    "description" to text, "message" to text, "type" to "coins", "is_seen" to false,
                    "created_at" to now(), "updated_at" to now())
                notifications += welcome!!
            }
        }
        return Reply(200, tokensFor(user) + mapOf(
            "message" to "Logged in successfully",
            "data" to mapOf("country_code" to user.countryCode, "mobile" to user.mobile, "name" to user.name),
            "notification" to listOfNotNull(welcome)
        ))
    }

    private fun refresh(body: Map<String, Any?>): Reply {
        val user = refreshTokens.remove(body["refresh"]) ?: return Reply(401, mapOf("detail" to "Token is invalid or expired"))
        accessTokens.values.removeAll { it === user }
        return Reply(200, tokensFor(user))
    }

    private fun tokensFor(user: User): Map<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return mapOf("access" to access, "refresh" to refresh)
    }

    private fun profile(user: User) = mapOf(
        "uuid" to user.uuid, "name" to user.name, "country_code" to user.countryCode, "mobile" to user.mobile,
        "avatar" to user.avatar, "year_of_birth" to user.yearOfBirth, "gender" to user.gender,
        "coin_balance" to user.coins, "current_streak_days" to user.streakDays, "social_id" to user.socialId
    )

    private fun updateProfile(user: User, body: Map<String, Any?>): Reply {
        (body["name"] as? String)?.let { user.name = it }
        (body["avatar"] as? String)?.let { user.avatar = it }
        (body["social_id"] as? String)?.let { id ->
            if (socialPart.heldByOther(user, id) != null) return Reply(400, mapOf("message" to "Username not available"))
            user.socialId = id
        }
        (body["gender"] as? String)?.let { user.gender = it }
        // The app sends the year as text.
        body["year_of_birth"]?.toString()?.toDoubleOrNull()?.let { user.yearOfBirth = it.toInt() }
        return Reply(200, mapOf("data" to profile(user), "message" to "Profile updated"))
    }

    private fun now() = java.time.Instant.now().toString()

    /**
     * What the store sells: coin packs and membership plans, each with the payment provider that
     * takes its payments (the server picks it, not the app).
     */
    private val inr = mapOf("cc" to "INR", "name" to "Indian Rupee", "symbol" to "₹")
    private val coinPacks = listOf(
        mapOf("uuid" to "pack-100", "tp_product_id" to "coins_100", "coins" to 100, "currency" to inr,
            "price_data" to mapOf("original_price" to 49.0, "selling_price" to 29.0), "image" to "", "provider" to "google_play"),
        mapOf("uuid" to "pack-500", "tp_product_id" to "coins_500", "coins" to 500, "currency" to inr,
            "price_data" to mapOf("original_price" to 199.0, "selling_price" to 99.0), "image" to "", "provider" to "razorpay"),
    )
    private val plans = listOf(
        mapOf("uuid" to "plan-pro-weekly", "tp_product_id" to "pro_weekly", "name" to "Pro", "period" to "weekly", "selling_price" to "19", "original_price" to "29",
            "is_active" to true, "currency" to inr, "platform" to "android", "description" to "No ads for a week",
            "features" to listOf(mapOf("id" to "ads", "label" to "No ads", "type" to "bool", "value" to true)),
            "meta_data" to mapOf("is_duration_default" to true, "is_plan_default" to true), "provider" to "razorpay"),
        mapOf("uuid" to "plan-pro-monthly", "tp_product_id" to "pro_monthly", "name" to "Pro", "period" to "monthly", "selling_price" to "59", "original_price" to "99",
            "is_active" to true, "currency" to inr, "platform" to "android", "description" to "No ads for a month",
            "features" to listOf(mapOf("id" to "ads", "label" to "No ads", "type" to "bool", "value" to true)),
            "meta_data" to mapOf("is_duration_default" to false, "is_plan_default" to true), "provider" to "google_play"),
    )

    /**
     * A new order for [product], pending until its provider reports the payment (completePayment);
     * the app pays it through the provider named in the reply.
     */
    private fun createOrder(user: User, product: Map<String, Any?>?, reason: String): Reply {
        product ?: return Reply(404, mapOf("message" to "No such product"))
        val transactionId = UUID.randomUUID().toString()
        val price = (product["price_data"] as? Map<*, *>)?.get("selling_price") ?: product["selling_price"]
        val meta = if (reason == "coin_purchase") mapOf("coin_purchase" to mapOf("coins" to product["coins"], "uuid" to product["uuid"]))
            else mapOf("plan" to mapOf("plan_name" to product["name"], "plan_period" to product["period"], "plan_uuid" to product["uuid"]))
        user.orders[transactionId] = mutableMapOf("uuid" to transactionId, "id" to user.orders.size + 1, "reason" to reason,
            "status" to "pending", "provider" to product["provider"], "amount" to "${inr["symbol"]} $price", "amount_currency" to inr,
            "created_at" to java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()),
            "meta_data" to meta, "product" to product)
        return Reply(200, mapOf("success" to true, "data" to mapOf("payment_provider" to product["provider"],
            "order_id" to "order_" + transactionId.take(8), "tp_product_id" to product["tp_product_id"], "transaction_id" to transactionId)))
    }

    /**
     * What the payment provider's server tells this one: the order's payment went through (coins
     * credited, or the plan active for its period) or failed. A test calls it for the provider,
     * since no payment can really be made here.
     */
    fun completePayment(transactionId: String, paid: Boolean = true) {
        val (user, order) = users.values.firstNotNullOf { u -> u.orders[transactionId]?.let { u to it } }
        order["status"] = if (paid) "completed" else "failed"
        if (!paid) return
        socialPart.purchased(user, order)
        @Suppress("UNCHECKED_CAST")
        val product = order["product"] as Map<String, Any?>
        if (order["reason"] == "coin_purchase") {
            user.changeCoins(product["coins"] as Int, "Bought ${product["coins"]} coins", "coin_purchase")
        } else {
            user.activePlan = product
            user.planExpiry = java.time.Instant.now().plus(java.time.Duration.ofDays(if (product["period"] == "weekly") 7 else 30))
        }
    }

    /** The transaction id of the user's last order, as a test hands it to completePayment. */
    fun lastOrder(mobile: String): String? = users.values.firstOrNull { it.mobile == mobile }?.orders?.keys?.lastOrNull()

    private fun payment(kind: String, order: Map<String, Any?>): Reply? = when (kind) {
        "transaction-status" -> Reply(200, mapOf("success" to true, "message" to "success", "data" to mapOf("status" to order["status"])))
        "get-transaction-info" -> Reply(200, mapOf("data" to order - "product"))
        "get-transaction-invoice" -> if (order["status"] == "completed") {
            Reply(200, mapOf("success" to true, "message" to "success", "data" to mapOf("url" to baseUrl + "invoices/" + order["uuid"])))
        } else Reply(400, mapOf("success" to false, "message" to "No invoice for an unpaid order"))
        else -> null
    }

    private fun membership(user: User): Reply {
        val plan = user.activePlan
        val expiry = user.planExpiry
        val active = plan != null && expiry != null && expiry.isAfter(java.time.Instant.now())
        return Reply(200, mapOf("success" to true, "data" to mapOf(
            "has_purchased_plan_previously" to (plan != null),
            "active_user_plan" to plan?.let {
                mapOf("uuid" to it["uuid"], "plan_name" to it["name"], "is_active" to active, "is_expired" to !active,
                    "expiry_date" to java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                        .withZone(java.time.ZoneOffset.UTC).format(expiry), "features" to it["features"],
                    "plan_duration_display_text" to it["period"], "plan_upgrade_reminder_duration_display_text" to "",
                    "can_user_renew_plan" to false)
            })))
    }

    /** The daily streaks: the days in a row each needs, and the coins it gives once claimed. */
    private val streaks = listOf(mapOf("id" to "streak-1", "days" to 1, "coins" to 10), mapOf("id" to "streak-7", "days" to 7, "coins" to 50))

    /** Pays a reached, unclaimed streak's coins once; any other claim is refused. */
    private fun claimStreak(user: User, id: Any?): Reply {
        val streak = streaks.firstOrNull { it["id"] == id && user.streakDays >= it["days"] as Int && id !in user.claimedStreaks }
            ?: return Reply(400, mapOf("message" to "Streak not claimable"))
        user.claimedStreaks += id as String
        user.changeCoins(streak["coins"] as Int, "Streak of ${streak["days"]} days", "streak")
        // The reply carries the notification that the claim adds, for the app's in-app sheet.
        val notice = mapOf("uuid" to UUID.randomUUID().toString(), "title" to "Streak claimed",
            "description" to "You got ${streak["coins"]} coins for your ${streak["days"]} day streak",
            "image" to baseUrl + "streak.png", "type" to "coins", "is_seen" to false, "created_at" to now(), "updated_at" to now())
        user.notifications += notice
        return Reply(200, mapOf("notification" to listOf(notice)))
    }

    /** The ways to earn coins that the coins screen lists. */
    private val earnings = listOf(
        mapOf("title" to "Claim your daily streak", "coins" to 10, "description" to "Open the app every day"),
        mapOf("title" to "Win a challenge", "coins" to 50, "description" to "Beat a friend at a game"),
    )

    /** One page of [items] (page_size of them, ten by default), numbered from 1 by [pageKey]. */
    internal fun <T> paged(items: List<T>, query: Map<String, String>, pageKey: String = "p", itemsKey: String, map: (T) -> Any?): Map<String, Any?> {
        val size = query["page_size"]?.toIntOrNull() ?: 10
        val totalPage = maxOf(1, (items.size + size - 1) / size)
        val current = query[pageKey]?.toIntOrNull() ?: 1
        return mapOf("count" to items.size, "current_page" to current, "next" to (current < totalPage),
            "total_page" to totalPage, itemsKey to items.drop((current - 1) * size).take(size).map(map))
    }

    /** The scores that users' games posted, by game, with when each was made. */
    private val posted = ConcurrentHashMap<String, MutableList<Triple<User, Long, java.time.Instant>>>()

    /**
     * A score that the user with this mobile made in a game (the app has no call that posts one;
     * a test's own call does, as the game's page would).
     */
    fun postScore(mobile: String, gameUuid: String, score: Long) {
        val user = users.values.first { it.mobile == mobile }
        posted.getOrPut(gameUuid) { java.util.Collections.synchronizedList(ArrayList()) } += Triple(user, score, java.time.Instant.now())
    }

    /**
     * A game's leaderboard rows, ranked from 1: each player's best score, from [since] (a
     * yyyy-MM-dd day) on when it is given; the data set's scores are older than any week.
     */
    private fun ranked(uuid: String, since: String? = null): List<Map<String, Any?>> {
        val from = since?.let { java.time.LocalDate.parse(it).atStartOfDay(java.time.ZoneOffset.UTC).toInstant() }
        val made = posted[uuid].orEmpty().toList().filter { from == null || !it.third.isBefore(from) }
            .map { mapOf("social_id" to it.first.socialId, "avatar" to it.first.avatar, "score" to it.second) }
        val rows = (if (from == null) scores[uuid].orEmpty() else emptyList()) + made
        return rows.groupBy { it["social_id"] }.values.map { mine -> mine.maxBy { (it["score"] as Number).toLong() } }
            .sortedByDescending { (it["score"] as Number).toLong() }.mapIndexed { index, row -> row + ("rank" to index + 1) }
    }

    /** The player's row on a game's leaderboard; a player with no score there ranks after everyone who has one. */
    private fun userRank(user: User, uuid: String, since: String? = null) = ranked(uuid, since).firstOrNull { it["social_id"] == user.socialId }
        ?: mapOf("rank" to ranked(uuid, since).size + 1, "score" to 0, "social_id" to user.socialId, "avatar" to user.avatar)

    private fun notifications(user: User, query: Map<String, String>): Reply {
        val page = paged(user.notifications.reversed(), query, "page_number", "data") { it }
        @Suppress("UNCHECKED_CAST")
        socialPart.markRead(user, page["data"] as List<Map<String, Any?>>)
        return Reply(200, page)
    }

    private fun favourites(user: User, query: Map<String, String>) = Reply(200,
        paged(user.favourites.entries.reversed().filter { it.key in games }, query, itemsKey = "results") { entry ->
            mapOf("game" to game(games.getValue(entry.key)) + mapOf("favorite" to true, "last_favourite_time" to entry.value))
        } + ("experiment" to null))

    @Suppress("UNCHECKED_CAST")
    private fun updateFavourites(user: User, body: Map<String, Any?>): Reply {
        val changes = body["games"] as? List<Map<String, Any?>> ?: emptyList()
        val updated = changes.mapNotNull { change ->
            val uuid = change["game_uuid"] as? String ?: return@mapNotNull null
            val time = change["updated_at"] as? String ?: now()
            if (change["is_favorite"] == true) user.favourites[uuid] = time else user.favourites.remove(uuid)
            mapOf("game_uuid" to uuid, "updated_at" to time)
        }
        return Reply(200, mapOf("message" to "Favourites updated", "success" to true, "updated_game_uuids" to updated))
    }

    private fun recentlyPlayed(user: User, query: Map<String, String>) = Reply(200,
        // Newest play first, by the time each play was made (an upload may bring older plays last).
        paged(user.played.entries.sortedByDescending { runCatching { java.time.Instant.parse(it.value.first) }.getOrNull() }
            .filter { it.key in games }, query, itemsKey = "results") { entry ->
            game(games.getValue(entry.key)) + ("last_played_time" to entry.value.first)
        })

    @Suppress("UNCHECKED_CAST")
    private fun updatePlayed(user: User, body: Map<String, Any?>): Reply {
        val plays = body["game_updates"] as? List<Map<String, Any?>> ?: emptyList()
        val updated = plays.mapNotNull { play ->
            val uuid = play["game_id"] as? String ?: return@mapNotNull null
            val time = play["updated_at"] as? String ?: now()
            val count = (user.played.remove(uuid)?.second ?: 0) + ((play["count"] as? Double)?.toInt() ?: 1)
            user.played[uuid] = time to count
            mapOf("game_id" to uuid, "updated_at" to time)
        }
        return Reply(200, mapOf("games" to updated, "notification" to emptyList<Any>()))
    }

    /** A game as the app reads it; its url is served from this stand-in. */
    internal fun game(game: Map<String, Any?>) = game + ("url" to baseUrl + "games/" + game["slug"] + "/") +
        ("archive_url" to if (game["offline_support"] == true) baseUrl + "archives/" + game["slug"] + ".zip" else null)

    /** One page of games, numbered from 1 by the "p" query parameter. */
    private fun page(uuids: List<String>, query: Map<String, String>) =
        paged(uuids, query, itemsKey = "results") { game(games.getValue(it)) }

    /** A category with all its games, as the home feed's pages list them. */
    @Suppress("UNCHECKED_CAST")
    private fun category(category: Map<String, Any?>, language: String?) = mapOf(
        "games" to (category["games"] as List<String>).map { game(games.getValue(it)) },
        "name" to (category["languages"] as Map<String, String>)[language ?: "en"],
        "uuid" to category["uuid"], "template_id" to category["template_id"]
    )

    /** The uuids of the games whose name holds the query, in one category or ("all-games") in all. */
    private fun search(query: Map<String, String>): List<String> {
        val text = query["query"].orEmpty().trim()
        return games.values.filter { game ->
            (game["name"] as String).contains(text, ignoreCase = true) &&
                (query["category"].let { it == null || it == "all-games" || it in (game["category"] as List<*>) })
        }.map { it["uuid"] as String }
    }

    private fun categoryGames(uuid: String, query: Map<String, String>): Reply {
        val category = categories.firstOrNull { it["uuid"] == uuid } ?: return Reply(404, mapOf("message" to "No such category"))
        @Suppress("UNCHECKED_CAST")
        val page = page(category["games"] as List<String>, query)
        @Suppress("UNCHECKED_CAST")
        val name = (category["languages"] as Map<String, String>)[query["language"] ?: "en"]
        return Reply(200, page + ("results" to mapOf(
            "games" to page["results"], "name" to name, "uuid" to uuid, "template_id" to category["template_id"]
        )))
    }

    // Meme games (memes.json beside games.json): the games that take meme templates, the meme
    // categories and the meme games made from them. Plays and likes change what the lists show.
    @Suppress("UNCHECKED_CAST")
    private val memeData = json.fromJson(File(dataFile.parentFile, "memes.json").readText()) as Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private val memeTemplates = memeData["templates"] as Map<String, List<Map<String, Any?>>>

    @Suppress("UNCHECKED_CAST")
    private val memeCategories = memeData["categories"] as List<Map<String, Any?>>

    /** Each meme game by uuid: name, game, category, status, owner, assets and play count. */
    @Suppress("UNCHECKED_CAST")
    private val memes = ConcurrentHashMap((memeData["memes"] as List<Map<String, Any?>>)
        .associate { it["uuid"] as String to HashMap(it + ("status" to "published")) })

    /** The play part's routes (Play.kt). */
    private val play = Play(memes)
    /** Meme games made in the app's editor (MemeEditor.kt). */
    private val memeEditor = MemeEditor(this, memes, memeTemplates)

    /** The uuids of the users who like each meme game. */
    private val memeLikes = ConcurrentHashMap<String, MutableSet<String>>()
    /** The users who like a meme game, for its likes sheet (Likes.kt). */
    private val likes = Likes(this, memeLikes, ::card)

    /** The reports sent about meme games, oldest first: the meme's uuid, the reporter and the text. */
    val memeReports: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    private fun memeRoute(method: String, segments: List<String>, query: Map<String, String>, body: Map<String, Any?>, user: User?): Reply? {
        val id = segments.getOrNull(2).orEmpty()
        return when ("$method ${segments[1]}") {
            "GET meme-categories" -> Reply(200, paged(memeRows(user), query, "page_number", "results") { it })
            "GET meme-category" -> Reply(200, paged(memesIn(id, user), query, "page_number", "results") { memeJson(it, user) })
            "GET meme-supported-games" -> Reply(200, paged(memeTemplates.keys.filter { it in games }, query, "page_number", "results") {
                game(games.getValue(it)) + ("meme_template" to memeTemplates[it]) })
            "GET meme" -> memes[id]?.let { Reply(200, mapOf("success" to true, "data" to memeJson(it, user))) }
                ?: Reply(404, mapOf("message" to "No such meme game"))
            "POST meme-history" -> memes[id]?.let {
                it["plays"] = (it["plays"] as Number).toInt() + 1
                Reply(200, mapOf("success" to true, "message" to "success"))
            } ?: Reply(404, mapOf("message" to "No such meme game"))
            "GET meme-like" -> user?.let { likes.likers(id, query, it) }
            "POST meme-like" -> user?.let {
                if (!memes.containsKey(id)) return Reply(404, mapOf("success" to false, "message" to "No such meme game"))
                val likes = memeLikes.getOrPut(id) { ConcurrentHashMap.newKeySet() }
                if (body["is_liked"] == true) likes += it.uuid else likes -= it.uuid
                if (body["is_liked"] == true) socialPart.liked(it, id, memes.getValue(id))
                Reply(200, mapOf("success" to true, "message" to "success"))
            }
            "POST meme-report" -> user?.let {
                if (!memes.containsKey(id)) return Reply(404, mapOf("success" to false, "message" to "No such meme game"))
                memeReports += mapOf("meme" to id, "user" to it.uuid, "description" to body["description"])
                Reply(200, mapOf("success" to true, "message" to "Reported"))
            }
            else -> memeEditor.route(method, segments, query, body, user)
                ?: Reply(404, mapOf("message" to "Not served by the stand-in: $method /${segments.joinToString("/")}"))
        }
    }

    /** The meme games of a category: trending by plays, the user's drafts or own games, or a named one. */
    private fun memesIn(slug: String, user: User?): List<Map<String, Any?>> {
        val all = memes.values.sortedBy { it["uuid"] as String }
        val published = all.filter { it["status"] == "published" }
        return when (slug) {
            "trending" -> published.sortedByDescending { (it["plays"] as Number).toInt() }
            "draft" -> all.filter { it["status"] == "draft" && it["user"] == user?.uuid }
            "my-games" -> published.filter { it["user"] == user?.uuid }
            else -> published.filter { it["category"] == slug }
        }
    }

    /** The Memes tab's rows: the user's drafts (when there are any), then each category with games. */
    private fun memeRows(user: User?): List<Map<String, Any?>> =
        (listOf(mapOf<String, Any?>("slug" to "draft", "name" to "My drafts", "widget_type" to "my_games")) + memeCategories)
            .map { it to memesIn(it["slug"] as String, user) }.filter { it.second.isNotEmpty() }
            .map { (category, games) -> category + ("meme_games" to games.take(10).map { memeJson(it, user) }) }

    /** A meme game as the app reads it; its page is its game's page with the meme's assets as parameters. */
    @Suppress("UNCHECKED_CAST")
    private fun memeJson(meme: Map<String, Any?>, user: User?): Map<String, Any?> {
        val uuid = meme["uuid"] as String
        val parent = game(games.getValue(meme["game"] as String))
        val assets = (meme["assets"] as? List<Map<String, Any?>>).orEmpty().map { it + ("resource_url" to it["resource_url"].toString().let { u -> if (u.startsWith("http")) u else baseUrl + u }) }
        val params = assets.joinToString("") { "&" + it["parameter_name"] + "=" + java.net.URLEncoder.encode(it["resource_url"].toString(), "UTF-8") }
        return mapOf(
            "uuid" to uuid, "name" to meme["name"], "status" to meme["status"], "user" to meme["user"],
            "game" to parent + ("meme_template" to memeTemplates[meme["game"]]), "template" to memeTemplates[meme["game"]],
            "game_url" to parent["url"].toString() + "?meme_mode=true&meme_name=" + java.net.URLEncoder.encode(meme["name"].toString(), "UTF-8") + params,
            "thumbnail_url" to (assets.firstOrNull()?.get("resource_url") ?: ""), "assets" to assets,
            "deeplink" to "https://arcade.example/meme/$uuid", "meta_data" to mapOf("like_deeplink" to "https://arcade.example/meme-like/$uuid"),
            "likes_count" to (memeLikes[uuid]?.size ?: 0), "total_plays" to meme["plays"], "is_liked" to (user != null && memeLikes[uuid]?.contains(user.uuid) == true),
        )
    }

    // Friends, requests, search, profiles and contacts. Each answer is built from the users above,
    // so a request that one user sends shows in the other's requests and notifications.

    /** The social routes, by method and path; null for a path that is not one of them. */
    private fun social(method: String, segments: List<String>, query: Map<String, String>, body: Map<String, Any?>, me: User?): Reply? {
        if (segments.firstOrNull() != "social" && segments.take(2) != listOf("user", "profile") && segments.take(2) != listOf("game", "most-played-games")) return null
        val target = segments.getOrNull(2)?.let { id -> users.values.firstOrNull { it.socialId == id } }
        val route = method + " " + segments.take(2).joinToString("/")
        if (me == null) return when (route) {
            "GET social/friend-list", "GET social/online-friends-list", "GET social/friend-request", "GET social/suggested-friend",
            "GET social/profile-search", "GET social/contacts-on-timepass", "POST user/profile", "POST social/send-friend-request",
            "POST social/friend-request" -> Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
            else -> null
        }
        return when (route) {
            "GET social/friend-list" -> Reply(200, paged(me.friends.toList(), query, itemsKey = "data") { card(it, me) })
            "GET social/online-friends-list" -> Reply(200, paged(me.friends.filter { isOnline(it) }, query, "page_number", "data") { card(it, me) })
            "GET social/friend-request" -> Reply(200, paged(me.requests.entries.reversed(), query, "page_number", "data") { (from, at) ->
                mapOf("avatar" to from.avatar, "created_at" to at, "from_user" to from.socialId, "name" to from.name,
                    "status" to "pending", "updated_at" to at, "uuid" to from.uuid)
            })
            "GET social/suggested-friend" -> {
                val others = users.values.filter { it !== me && it !in me.friends }.take(10)
                Reply(200, mapOf("count" to others.size, "data" to others.map { card(it, me) }, "message" to "success"))
            }
            "GET social/profile-search" -> {
                val text = query["query"].orEmpty()
                val found = users.values.filter { it !== me && text.isNotBlank() &&
                    (it.socialId.contains(text, ignoreCase = true) || it.name.contains(text, ignoreCase = true)) }
                val page = paged(found, query, itemsKey = "results") { card(it, me) }
                Reply(200, page + ("total_hits" to found.size))
            }
            // Each with the number as the viewer's contacts hold it.
            "GET social/contacts-on-timepass" -> Reply(200, paged(users.values.filter {
                it !== me && (it.countryCode + it.mobile) in me.contacts }, query, itemsKey = "data") { card(it, me) + ("mobile_number" to me.contacts[it.countryCode + it.mobile]) })
            "POST user/profile" -> if (segments.getOrNull(2) != "update-contacts") null else {
                @Suppress("UNCHECKED_CAST")
                val list = body["contacts"] as? List<Map<String, Any?>> ?: emptyList()
                me.contacts = list.associate { fullNumber("${it["country_code"] ?: ""}${it["mobile_number"] ?: ""}", me.countryCode) to it["mobile_number"].toString() }
                Reply(200, mapOf("message" to "Contacts updated", "success" to true))
            }
            "GET social/profile" -> target?.let {
                Reply(200, mapOf("data" to mapOf("friend_status" to statusBetween(me, it), "friends_count" to it.friends.size, "user" to card(it, me))))
            } ?: Reply(404, mapOf("message" to "No such user"))
            "GET social/profile-stats" -> target?.let {
                Reply(200, mapOf("data" to mapOf("coin_balance" to it.coins, "current_streak_days" to it.streakDays,
                    "tournaments_won" to competitions.wonBy(it), "challenges_won" to challenges.wonBy(it))))
            } ?: Reply(404, mapOf("message" to "No such user"))
            "GET game/most-played-games" -> target?.let { other ->
                page(other.played.entries.sortedByDescending { it.value.second }.map { it.key }.filter { it in games }, query)
                    .let { Reply(200, it + ("experiment" to null)) }
            } ?: Reply(404, mapOf("message" to "No such user"))
            "POST social/send-friend-request" -> target?.let { sendRequest(me, it) } ?: Reply(404, mapOf("success" to false, "message" to "No such user"))
            "POST social/friend-request" -> target?.let { respond(me, it, body["status"]?.toString()) }
                ?: Reply(404, mapOf("success" to false, "message" to "No such user"))
            else -> null
        }
    }

    private fun isOnline(user: User) = System.currentTimeMillis() - user.lastSeen < 5 * 60_000

    /** How [me] stands with [other]: friends, a request either way, or neither. */
    private fun statusBetween(me: User, other: User) = when {
        other in me.friends -> "friends"
        me in other.requests -> "sent"
        other in me.requests -> "received"
        else -> "not_friends"
    }

    /**
     * A phone book's [number] in full, as a server normalises it: its digits after "+" (or "00")
     * and the country code; written without one, it is a number of [home], whose trunk 0 goes.
     */
    private fun fullNumber(number: String, home: String): String {
        val digits = number.filter(Char::isDigit)
        return when {
            number.trim().startsWith("+") -> "+$digits"
            digits.startsWith("00") -> "+" + digits.drop(2)
            else -> home + digits.trimStart('0')
        }
    }

    /** A user as the lists show them to [viewer]. */
    private fun card(user: User, viewer: User) = mapOf(
        "social_id" to user.socialId, "avatar" to user.avatar, "name" to user.name,
        "status" to (if (isOnline(user)) "Online" else "Offline"),
        "friend_request_status" to statusBetween(viewer, user), "mobile_number" to user.mobile,
        // The profile's link, on the host of the app's link filter (as room and meme links), in the
        // form the app's link parser opens (DeepLinkDestination.fromUrl).
        "deeplink" to "https://arcade.example/profile/" + user.socialId,
        // The name of the user's plan while it runs, the tier badge of their profile
        "active_plan_name" to user.activePlan?.get("name")?.takeIf { user.planExpiry?.isAfter(java.time.Instant.now()) == true }
    )

    private fun notify(user: User, type: String, message: String, from: User) {
        user.notifications += mapOf("uuid" to UUID.randomUUID().toString(), "title" to "Friends", "message" to message,
            "image" to from.avatar, "type" to type, "is_seen" to false, "created_at" to now(), "updated_at" to now(),
            "meta_data" to mapOf("social_id" to from.socialId, "name" to from.name))
    }

    private fun sendRequest(me: User, other: User): Reply {
        if (other === me || other in me.friends || me in other.requests) {
            return Reply(200, mapOf("success" to false, "message" to "Request not sent"))
        }
        other.requests[me] = now()
        notify(other, "RequestNotification", "<mark>${me.socialId}</mark> sent you a friend request", me)
        return Reply(200, mapOf("success" to true, "message" to "Friend request sent"))
    }

    /** ACCEPTED or REJECTED answers [other]'s request; UNFRIEND withdraws one's own; REMOVE unfriends. */
    private fun respond(me: User, other: User, status: String?): Reply {
        val done = when (status) {
            "ACCEPTED" -> (me.requests.remove(other) != null).also {
                if (it) {
                    me.friends += other
                    other.friends += me
                    notify(other, "UserJoined", "<mark>${me.socialId}</mark> accepted your friend request", me)
                }
            }
            "REJECTED" -> me.requests.remove(other) != null
            "UNFRIEND" -> other.requests.remove(me) != null
            "REMOVE" -> me.friends.remove(other).also { other.friends.remove(me) }
            else -> false
        }
        return Reply(200, mapOf("success" to done, "message" to if (done) "Done" else "Nothing to change"))
    }
}
