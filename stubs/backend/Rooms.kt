// The stand-in backend's multiplayer rooms (part of TimepassBackend, which routes to it): rooms of
// a game that a signed-in user creates and others join with the room's code; the room's players,
// its start by the host, leaving it (a host who leaves closes it, and the players left are told on
// the room's channel); inviting a friend, which lands in the friend's notifications; the room's
// link; the room's friend list; and the tokens of the messaging and voice services (Agora's,
// stood in for under stubs/libs) for a room's channel. All state is in memory, so what one call
// changes the next call shows.
package backend

import backend.TimepassBackend.Reply
import backend.TimepassBackend.User
import io.agora.rtm.RtmClient
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

/** The rooms over the users and games of [backend]. */
internal class Rooms(private val backend: TimepassBackend) {

    /** A room of [game]: its players in the order they joined, the first its host. */
    private class Room(val code: String, val game: String, val mode: String, val duration: String, val capacity: Int) {
        val players = LinkedHashMap<User, Map<String, String>>()
        val invited = HashSet<User>()
        var started = false
    }

    private val rooms = ConcurrentHashMap<String, Room>()

    /**
     * Room codes: six digits, numbered on from a first drawn at random, so that rooms (and their
     * channels) of two backends in one process differ.
     */
    private var lastCode = SecureRandom().nextInt(100_000, 800_000)

    /** The room routes, by method and path; null for a path that is not one of them. */
    fun route(method: String, segments: List<String>, query: Map<String, String>, body: Map<String, Any?>, me: User?): Reply? {
        val isRoom = segments.take(2) == listOf("multiplayer", "room")
        val isToken = segments == listOf("communication", "agora", "token")
        if (!isRoom && !isToken) return null
        if (me == null) return Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
        if (isToken) return token(me, body)
        val action = segments.getOrNull(2)
        return when {
            method == "POST" && action == "create" -> create(me, body)
            method == "POST" && action == "invite" && segments.size == 4 -> withRoom(segments[3]) { invite(me, it, body) }
            method == "POST" && action == "friend-list" && segments.size == 4 -> withRoom(segments[3]) { friendList(me, it, query) }
            method == "POST" && segments.size == 4 -> withRoom(segments[2]) { room ->
                when (segments[3]) {
                    "join" -> join(me, room, body)
                    "leave" -> leave(me, room)
                    "participants" -> Reply(200, mapOf("success" to true, "message" to "success", "data" to participants(room)))
                    "start" -> start(me, room)
                    else -> null
                }
            }
            else -> null
        } ?: Reply(404, mapOf("message" to "Not served by the stand-in: $method /${segments.joinToString("/")}"))
    }

    /** The names the players in the room [code] play under, host first (for a test to check). */
    fun playersIn(code: String): List<String> = rooms[code]?.players?.values?.map { it.getValue("name") }.orEmpty()

    private fun withRoom(code: String, answer: (Room) -> Reply?): Reply? =
        rooms[code]?.let(answer) ?: Reply(404, mapOf("success" to false, "message" to "Room not found"))

    @Suppress("UNCHECKED_CAST")
    private fun create(me: User, body: Map<String, Any?>): Reply {
        val game = backend.games[body["game_id"]]
            ?: return Reply(404, mapOf("success" to false, "message" to "No such game"))
        val config = game["multiplayer_config"] as? Map<String, Any?>
        if (game["multiplayer"] != true || config == null) {
            return Reply(400, mapOf("success" to false, "message" to "Not a multiplayer game"))
        }
        val room = synchronized(this) {
            Room((++lastCode).toString(), game["uuid"] as String, body["mode"].toString(), body["duration"].toString(),
                (config["max_players"] as Number).toInt())
        }
        room.players[me] = player(body)
        rooms[room.code] = room
        return Reply(200, mapOf("success" to true, "message" to "Room created", "data" to mapOf(
            "room_id" to room.code, "current_count" to 1, "max_capacity" to room.capacity,
            "invite_link" to link(room), "shareable_text" to shareText(game, room))))
    }

    /** Joins (or rejoins) [room] if it is of the game asked for and has a place free. */
    private fun join(me: User, room: Room, body: Map<String, Any?>): Reply {
        if (room.game != body["game_id"]) return Reply(404, mapOf("success" to false, "message" to "Room not found"))
        if (me !in room.players && room.players.size >= room.capacity) {
            return Reply(400, mapOf("success" to false, "message" to "Room is full"))
        }
        room.players[me] = player(body)
        return Reply(200, mapOf("success" to true, "message" to "Joined", "data" to mapOf(
            "room_id" to room.code.toInt(), "current_count" to room.players.size, "max_capacity" to room.capacity,
            "is_host" to (room.players.keys.first() === me), "is_started" to room.started,
            "invite_link" to link(room), "shareable_text" to shareText(backend.games.getValue(room.game), room))))
    }

    /**
     * Leaves [room]; the room closes when it empties or its host leaves, and then the players left
     * are told so on the room's channel, through the messaging service's server side.
     */
    private fun leave(me: User, room: Room): Reply {
        val wasHost = room.players.keys.firstOrNull() === me
        room.players.remove(me)
        if (wasHost || room.players.isEmpty()) rooms.remove(room.code)
        if (wasHost && room.players.isNotEmpty()) RtmClient.sendChannelMessage(channel(room.game, room.code.toInt()),
            backend.json.toJson(mapOf("type" to "STATECHANGE", "message" to "room-deactivated")))
        return Reply(200, mapOf("success" to true, "message" to "Left the room", "data" to mapOf(
            "room_id" to room.code.toInt(), "current_count" to room.players.size, "max_capacity" to room.capacity)))
    }

    private fun participants(room: Room) = mapOf("room_id" to room.code.toInt(), "is_started" to room.started,
        "participants" to room.players.entries.mapIndexed { index, (user, player) ->
            mapOf("playerId" to user.socialId, "name" to player["name"], "avatar" to player["avatar"],
                "is_host" to (index == 0), "is_rejoining" to false)
        })

    /** Only the host starts the room's game. */
    private fun start(me: User, room: Room): Reply {
        if (room.players.keys.firstOrNull() !== me) {
            return Reply(403, mapOf("message" to "Only the host can start the game", "roomId" to room.code))
        }
        room.started = true
        return Reply(200, mapOf("message" to "Game started", "roomId" to room.code))
    }

    /** Invites a friend into [room]: the invite reaches their notifications. */
    private fun invite(me: User, room: Room, body: Map<String, Any?>): Reply {
        val friend = me.friends.firstOrNull { it.socialId == body["friend_social_id"] }
            ?: return Reply(400, mapOf("success" to false, "message" to "Not a friend"))
        room.invited += friend
        val game = backend.games.getValue(room.game)
        friend.notifications += mapOf("uuid" to java.util.UUID.randomUUID().toString(), "title" to "Multiplayer",
            "message" to "<mark>${me.socialId}</mark> invited you to play ${game["name"]}", "image" to me.avatar,
            "type" to "UserInvited", "is_seen" to false, "created_at" to Instant.now().toString(), "updated_at" to Instant.now().toString(),
            "meta_data" to mapOf("social_id" to me.socialId, "name" to me.name, "game_id" to room.game, "room_id" to room.code))
        return Reply(200, mapOf("success" to true, "message" to "Invitation sent"))
    }

    /** The user's friends, each marked whether they are in [room] or were invited to it. */
    private fun friendList(me: User, room: Room, query: Map<String, String>) =
        Reply(200, backend.paged(me.friends.toList(), query, "page_number", "data") { friend ->
            mapOf("social_id" to friend.socialId, "avatar" to friend.avatar, "name" to friend.name,
                "is_user_invited_to_room" to (friend in room.invited), "is_user_joined_to_room" to (friend in room.players))
        })

    /**
     * A token of the messaging (RTM) or voice (RTC) service for the user in the room [room] of the
     * game [game_uuid]: the channel is the game and room, the token a digest of the user and it.
     */
    private fun token(me: User, body: Map<String, Any?>): Reply {
        val type = body["type"]?.toString()
        if (type != "RTM" && type != "RTC") return Reply(400, mapOf("message" to "Unknown token type"))
        val channel = channel(body["game_uuid"], (body["room"] as? Number)?.toInt())
        // The token is only a SHA-256 hex digest of the type, channel and social id. Agora's real
        // tokens are built by its token builder from the project's App ID and App Certificate, and
        // Agora's servers would refuse one like this.
        val digest = MessageDigest.getInstance("SHA-256").digest("$type:$channel:${me.socialId}".toByteArray())
        return Reply(200, mapOf("channel" to channel, "type" to type, "token" to digest.joinToString("") { "%02x".format(it) },
            "expires_at" to (Instant.now().epochSecond + 3600).toInt()))
    }

    /** A room's channel on the messaging and voice services: its game and its code. */
    private fun channel(game: Any?, room: Int?) = "$game-$room"

    private fun player(body: Map<String, Any?>) = mapOf("name" to body["name"].toString(), "avatar" to body["avatar"].toString())

    /** The room's link, in the form of the app's game links (its manifest's host): the game's slug and the room. */
    private fun link(room: Room) = "https://arcade.example/${backend.games.getValue(room.game)["slug"]}?roomId=${room.code}"

    private fun shareText(game: Map<String, Any?>, room: Room) =
        "Join my ${game["name"]} room on Timepass with the code ${room.code}: ${link(room)}"
}
