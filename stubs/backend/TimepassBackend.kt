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
    private class User(val countryCode: String, val mobile: String) {
        val uuid: String = UUID.randomUUID().toString()
        var name = ""
        var socialId = "player" + mobile.takeLast(4)
        var avatar = ""
        var gender: String? = null
        var yearOfBirth: Int? = null
        var coins = 100
        var streakDays = 0

        /** Favourite game uuids, newest last, with the time each was marked. */
        val favourites = LinkedHashMap<String, String>()

        /** Played game uuids, most recent last, with the last play time and the play count. */
        val played = LinkedHashMap<String, Pair<String, Int>>()

        val notifications = ArrayList<Map<String, Any?>>()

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

    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val data = json.fromJson(dataFile.readText()) as Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private val games = (data["games"] as List<Map<String, Any?>>).associateBy { it["uuid"] as String }

    @Suppress("UNCHECKED_CAST")
    private val categories = data["categories"] as List<Map<String, Any?>>

    private val gamePage = File(dataFile.parentFile, "game.html").readText()

    private val users = ConcurrentHashMap<String, User>()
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

    /** The OTP last sent to this number, or null when none is pending. */
    fun otpFor(countryCode: String, mobile: String): String? = otps[countryCode + mobile]

    private class Reply(val code: Int, val body: Any?)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = exchange.requestBody.readBytes().decodeToString()
        @Suppress("UNCHECKED_CAST")
        val body = (if (text.isBlank() || text.trimStart()[0] != '{') null else json.fromJson(text)) as? Map<String, Any?> ?: emptyMap()
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?.let { accessTokens[it] }
        val segments = path.split('/')
        if (exchange.requestMethod == "GET" && segments.size == 2 && segments[0] == "games") {
            return servePage(exchange, games.values.firstOrNull { it["slug"] == segments[1] })
        }
        val reply = when (exchange.requestMethod + " " + path) {
            "POST user/login" -> sendOtp(body)
            "POST user/verify" -> verifyOtp(body)
            "POST user/refresh" -> refresh(body)
            "GET user/profile" -> user?.let { Reply(200, mapOf("data" to profile(it), "message" to "success")) }
            "PATCH user/profile" -> user?.let { updateProfile(it, body) }
            "GET feed/home" -> Reply(200, mapOf("success" to true, "data" to mapOf("home_feed" to data["home_feed"])))
            "GET game/category/viewall" -> Reply(200, mapOf("categories" to categories.map {
                mapOf("uuid" to it["uuid"], "rank" to it["rank"], "languages" to it["languages"])
            }))
            "GET game/v2/feed" -> Reply(200, page(games.keys.toList(), query).plus("experiment" to null))
            "GET game/popular" -> Reply(200, page(games.keys.sortedByDescending { uuid ->
                users.values.sumOf { it.played[uuid]?.second ?: 0 } }, query).plus("experiment" to null))
            "GET game/trending" -> Reply(200, page(games.keys.sortedByDescending { uuid ->
                users.values.mapNotNull { it.played[uuid]?.first }.maxOrNull() ?: "" }, query).plus("experiment" to null))
            "GET game/new" -> Reply(200, page(games.keys.reversed(), query).plus("experiment" to null))
            "GET app" -> Reply(200, mapOf("message" to "success", "data" to mapOf("build" to (query["build"]?.toIntOrNull() ?: 0),
                "platform" to "ANDROID", "updateType" to "NONE", "url" to "", "versionCode" to "")))
            "GET plan/membership" -> user?.let {
                Reply(200, mapOf("success" to true, "data" to mapOf("has_purchased_plan_previously" to false, "active_user_plan" to null)))
            }
            "GET reward/streak/stats" -> user?.let {
                Reply(200, mapOf("current_streak_days" to it.streakDays, "coin_balance" to it.coins,
                    "streak_metadata" to emptyList<Any>(), "streak_configuration" to emptyList<Any>()))
            }
            "GET reward/transaction/history" -> user?.let {
                Reply(200, paged(it.transactions.reversed(), query, itemsKey = "results") { t -> t })
            }
            "GET reward/earn" -> Reply(200, mapOf("success" to true, "message" to "success", "data" to earnings))
            "GET social/notification" -> user?.let { notifications(it, query) }
            "GET game/favorite" -> user?.let { favourites(it, query) }
            "POST game/favorite/bulkupdate" -> user?.let { updateFavourites(it, body) }
            "GET game/history/recentlyplayed" -> user?.let { recentlyPlayed(it, query) }
            "POST game/history/bulkupdate" -> user?.let { updatePlayed(it, body) }
            else -> when {
                segments[0] == "game" && segments.getOrNull(1)?.startsWith("meme") == true ->
                    memeRoute(exchange.requestMethod, segments, query, body, user)
                exchange.requestMethod == "GET" && segments.size == 3 && segments[0] == "game" && segments[1] == "category" ->
                    categoryGames(segments[2], query)
                exchange.requestMethod == "GET" && segments.size == 3 && segments[0] == "game" && segments[1] == "slug" ->
                    games.values.firstOrNull { it["slug"] == segments[2] }?.let { Reply(200, mapOf("data" to game(it))) }
                        ?: Reply(404, mapOf("message" to "No such game"))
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
        val user = users.getOrPut(phone) {
            User(countryCode, phone.removePrefix(countryCode)).apply {
                coins = 0
                changeCoins(100, "Welcome bonus", "signup")
                notifications += mapOf("uuid" to UUID.randomUUID().toString(), "title" to "Welcome to Timepass",
                    "description" to "You got $coins coins to start with", "type" to "coins", "is_seen" to false,
                    "created_at" to now(), "updated_at" to now())
            }
        }
        return Reply(200, tokensFor(user) + mapOf(
            "message" to "Logged in successfully",
            "data" to mapOf("country_code" to user.countryCode, "mobile" to user.mobile, "name" to user.name)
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
        (body["social_id"] as? String)?.let { user.socialId = it }
        (body["gender"] as? String)?.let { user.gender = it }
        (body["year_of_birth"] as? Double)?.let { user.yearOfBirth = it.toInt() }
        return Reply(200, mapOf("data" to profile(user), "message" to "Profile updated"))
    }

    private fun now() = java.time.Instant.now().toString()

    /** The ways to earn coins that the coins screen lists. */
    private val earnings = listOf(
        mapOf("title" to "Claim your daily streak", "coins" to 10, "description" to "Open the app every day"),
        mapOf("title" to "Win a challenge", "coins" to 50, "description" to "Beat a friend at a game"),
    )

    /** One page of [items] (page_size of them, ten by default), numbered from 1 by [pageKey]. */
    private fun <T> paged(items: List<T>, query: Map<String, String>, pageKey: String = "p", itemsKey: String, map: (T) -> Any?): Map<String, Any?> {
        val size = query["page_size"]?.toIntOrNull() ?: 10
        val totalPage = maxOf(1, (items.size + size - 1) / size)
        val current = query[pageKey]?.toIntOrNull() ?: 1
        return mapOf("count" to items.size, "current_page" to current, "next" to (current < totalPage),
            "total_page" to totalPage, itemsKey to items.drop((current - 1) * size).take(size).map(map))
    }

    private fun notifications(user: User, query: Map<String, String>) =
        Reply(200, paged(user.notifications.reversed(), query, "page_number", "data") { it })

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
        paged(user.played.entries.reversed().filter { it.key in games }, query, itemsKey = "results") { entry ->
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
    private fun game(game: Map<String, Any?>) = game + ("url" to baseUrl + "games/" + game["slug"] + "/")

    /** One page of games, numbered from 1 by the "p" query parameter. */
    private fun page(uuids: List<String>, query: Map<String, String>) =
        paged(uuids, query, itemsKey = "results") { game(games.getValue(it)) }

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

    /** The uuids of the users who like each meme game. */
    private val memeLikes = ConcurrentHashMap<String, MutableSet<String>>()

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
            "POST meme-like" -> user?.let {
                if (!memes.containsKey(id)) return Reply(404, mapOf("success" to false, "message" to "No such meme game"))
                val likes = memeLikes.getOrPut(id) { ConcurrentHashMap.newKeySet() }
                if (body["is_liked"] == true) likes += it.uuid else likes -= it.uuid
                Reply(200, mapOf("success" to true, "message" to "success"))
            }
            "POST meme-report" -> user?.let {
                if (!memes.containsKey(id)) return Reply(404, mapOf("success" to false, "message" to "No such meme game"))
                memeReports += mapOf("meme" to id, "user" to it.uuid, "description" to body["description"])
                Reply(200, mapOf("success" to true, "message" to "Reported"))
            }
            else -> Reply(404, mapOf("message" to "Not served by the stand-in: $method /${segments.joinToString("/")}"))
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
        val assets = (meme["assets"] as? List<Map<String, Any?>>).orEmpty().map { it + ("resource_url" to baseUrl + it["resource_url"]) }
        val params = assets.joinToString("") { "&" + it["parameter_name"] + "=" + java.net.URLEncoder.encode(it["resource_url"].toString(), "UTF-8") }
        return mapOf(
            "uuid" to uuid, "name" to meme["name"], "status" to meme["status"], "user" to meme["user"],
            "game" to parent + ("meme_template" to memeTemplates[meme["game"]]), "template" to memeTemplates[meme["game"]],
            "game_url" to parent["url"].toString() + "?meme_mode=true&meme_name=" + java.net.URLEncoder.encode(meme["name"].toString(), "UTF-8") + params,
            "thumbnail_url" to (assets.firstOrNull()?.get("resource_url") ?: ""), "assets" to assets,
            "deeplink" to "https://timepass.example/meme/$uuid", "meta_data" to mapOf("like_deeplink" to "https://timepass.example/meme-like/$uuid"),
            "likes_count" to (memeLikes[uuid]?.size ?: 0), "total_plays" to meme["plays"], "is_liked" to (user != null && memeLikes[uuid]?.contains(user.uuid) == true),
        )
    }
}
