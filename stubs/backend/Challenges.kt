// The stand-in backend's challenges (part of TimepassBackend, which routes to it): one user
// challenges another at a game of the data set for a bet in coins; the creator pays the bet on
// creating the challenge (which lands in the opponent's notifications), the opponent on joining
// it (their first play); each plays the game once and the game's page posts the score
// (game/challenge-score: a game's page does, the app never does; the stand-in's placeholder page
// keeps no score, so a test posts it as a page would); once both have scored, the higher score
// takes the pot (both bets), and a tie gives each their bet back. A challenge lasts an hour; one
// that nobody joined gives the creator the bet back. All state is in memory, so what one call
// changes the next call shows.
package backend

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

/** Challenges between the users of [backend], at its games. */
internal class Challenges(private val backend: TimepassBackend) {

    private class Challenge(val creator: TimepassBackend.User, val opponent: TimepassBackend.User, val game: String, val fee: Int) {
        val uuid: String = UUID.randomUUID().toString()
        val endsAt: Instant = Instant.now().plus(Duration.ofHours(1))
        var joined = false
        var settled = false
        val scores = HashMap<TimepassBackend.User, Long>()

        fun isOver(now: Instant) = scores.size == 2 || !now.isBefore(endsAt)
        fun other(user: TimepassBackend.User) = if (user === creator) opponent else creator
    }

    private val challenges = ArrayList<Challenge>()

    /** The bets a challenge can be made for; a free one (0) only while the user has some left today. */
    private val fees = listOf(0, 10, 25, 50, 100)
    private val freePerDay = 3

    /** Answers the challenge routes, or null for any other path. */
    fun route(method: String, segments: List<String>, query: Map<String, String>, body: Map<String, Any?>, me: TimepassBackend.User?): TimepassBackend.Reply? {
        if (segments.firstOrNull() != "game" || segments.getOrNull(1)?.contains("challenge") != true) return null
        me ?: return TimepassBackend.Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
        synchronized(challenges) {
            challenges.forEach { settle(it) }
            val found = segments.getOrNull(2)?.let { id -> challenges.firstOrNull { it.uuid == id && (it.creator === me || it.opponent === me) } }
            return when (method + " " + segments[1] + (if (segments.size > 2) "/{}" else "")) {
                "GET challenge-supported-games" -> TimepassBackend.Reply(200, backend.paged(supportedGames(), query, "page_number", "results") {
                    backend.game(backend.games.getValue(it))
                })
                "GET challenge-entry-fee-choices" -> TimepassBackend.Reply(200, fees.associate { fee ->
                    fee.toString() to if (fee > 0 || freeLeft(me) > 0) "available" else "unavailable"
                })
                "GET random-player-for-challenge/{}" -> backend.users.values.filter { it !== me }.randomOrNull()
                    ?.let { TimepassBackend.Reply(200, mapOf("success" to true, "data" to mapOf("stranger_social_id" to it.socialId))) }
                    ?: TimepassBackend.Reply(404, mapOf("success" to false, "message" to "No player is free to challenge"))
                "POST challenge" -> create(me, body)
                "GET active-challenges" -> TimepassBackend.Reply(200, backend.paged(
                    challenges.filter { !it.isOver(Instant.now()) && (it.creator === me || it.opponent === me) }.reversed(),
                    query, "page_number", "results") { challenge(it, me) })
                "GET challenge/{}" -> found?.let { TimepassBackend.Reply(200, mapOf("data" to challenge(it, me))) } ?: missing()
                "GET join-challenge/{}" -> found?.let {
                    TimepassBackend.Reply(200, mapOf("success" to true, "data" to mapOf("need_to_pay" to (it.opponent === me && !it.joined))))
                } ?: missing()
                "POST join-challenge/{}" -> found?.let { join(it, me) } ?: missing()
                "POST challenge-score/{}" -> found?.let { score(it, me, body) } ?: missing()
                "GET challenge-result/{}" -> found?.let { TimepassBackend.Reply(200, result(it)) } ?: missing()
                "GET challenge-history" -> TimepassBackend.Reply(200, backend.paged(history(me, query["status"].orEmpty()), query, "page_number", "results") {
                    historyRow(it, me)
                })
                else -> null
            }
        }
    }

    /** How many of [user]'s challenges ended won by [user], as their profile's stats count them. */
    fun wonBy(user: TimepassBackend.User) = synchronized(challenges) { history(user, "won").size }

    private fun missing() = TimepassBackend.Reply(404, mapOf("success" to false, "message" to "No such challenge"))

    /** The games a challenge can be played at: those played alone, whose score is the player's own. */
    private fun supportedGames() = backend.games.values.filter { it["multiplayer"] != true }.map { it["uuid"] as String }

    private fun freeLeft(user: TimepassBackend.User): Int {
        val today = Instant.now().atZone(ZoneOffset.UTC).toLocalDate()
        return freePerDay - challenges.count { it.creator === user && it.fee == 0 && it.endsAt.minus(Duration.ofHours(1)).atZone(ZoneOffset.UTC).toLocalDate() == today }
    }

    /** A failed create, in the form the app reads it (the first of the non-field errors). */
    private fun refused(message: String) =
        TimepassBackend.Reply(400, mapOf("data" to mapOf("error" to mapOf("non_field_errors" to listOf(message)))))

    /** POST game/challenge: the creator challenges to_user at the game for entry_fee, paying it now. */
    private fun create(me: TimepassBackend.User, body: Map<String, Any?>): TimepassBackend.Reply {
        val opponent = backend.users.values.firstOrNull { it.socialId == body["to_user"] && it !== me }
            ?: return refused("No such player")
        val game = (body["game"] as? String)?.takeIf { it in supportedGames() } ?: return refused("This game has no challenges")
        val fee = (body["entry_fee"] as? Number)?.toInt() ?: 0
        if (fee !in fees) return refused("No such bet")
        if (fee == 0 && freeLeft(me) <= 0) return refused("Your free challenges for today are over")
        if (challenges.any { it.creator === me && it.game == game && !it.isOver(Instant.now()) }) {
            return refused("You already have a challenge running for this game")
        }
        if (me.coins < fee) return refused("Insufficient Wallet Balance")
        val challenge = Challenge(me, opponent, game, fee)
        if (fee > 0) me.changeCoins(-fee, "Challenge bet: " + backend.games.getValue(game)["name"], "challenge")
        challenges += challenge
        // The opponent hears of it in their notifications, of the first kind whose tap the app
        // routes to a challenge (NotificationClickHandler).
        val now = Instant.now().toString()
        opponent.notifications += mapOf("uuid" to UUID.randomUUID().toString(), "title" to "Challenges",
            "message" to "<mark>${me.socialId}</mark> challenged you at ${backend.games.getValue(game)["name"]}",
            "image" to me.avatar, "type" to "UserPlayedNewDorreRa", "is_seen" to false, "created_at" to now,
            "updated_at" to now, "meta_data" to mapOf("challenge_id" to challenge.uuid))
        return TimepassBackend.Reply(200, mapOf("message" to "Challenge sent to " + opponent.socialId, "data" to challenge(challenge, me)))
    }

    /** POST game/join-challenge/{id}: the opponent pays the bet, once, before their play. */
    private fun join(challenge: Challenge, me: TimepassBackend.User): TimepassBackend.Reply {
        if (challenge.isOver(Instant.now())) return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "The challenge is over"))
        if (challenge.opponent !== me || challenge.joined) return TimepassBackend.Reply(200, mapOf("success" to true, "message" to "Already in"))
        if (me.coins < challenge.fee) return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "Insufficient Wallet Balance"))
        if (challenge.fee > 0) me.changeCoins(-challenge.fee, "Challenge bet: " + backend.games.getValue(challenge.game)["name"], "challenge")
        challenge.joined = true
        return TimepassBackend.Reply(200, mapOf("success" to true, "message" to "You are in"))
    }

    /** POST game/challenge-score/{id}: the player's one score (the opponent's only after joining). */
    private fun score(challenge: Challenge, me: TimepassBackend.User, body: Map<String, Any?>): TimepassBackend.Reply {
        val score = (body["score"] as? Number)?.toLong() ?: return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "No score"))
        if (challenge.isOver(Instant.now()) || me in challenge.scores) {
            return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "No more plays in this challenge"))
        }
        if (challenge.opponent === me && !challenge.joined) return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "Join the challenge first"))
        challenge.scores[me] = score
        settle(challenge)
        return TimepassBackend.Reply(200, mapOf("success" to true, "message" to "Score saved"))
    }

    /** Moves the coins of a challenge that has ended: to the winner, back to both on a tie, back to the creator when nobody joined. */
    private fun settle(challenge: Challenge) {
        if (challenge.settled || !challenge.isOver(Instant.now())) return
        challenge.settled = true
        val name = "Challenge: " + backend.games.getValue(challenge.game)["name"]
        val creatorScore = challenge.scores[challenge.creator]
        val opponentScore = challenge.scores[challenge.opponent]
        when {
            challenge.fee == 0 -> Unit
            !challenge.joined -> challenge.creator.changeCoins(challenge.fee, "$name refund", "challenge")
            creatorScore == opponentScore -> {
                challenge.creator.changeCoins(challenge.fee, "$name tie", "challenge")
                challenge.opponent.changeCoins(challenge.fee, "$name tie", "challenge")
            }
            (creatorScore ?: -1) > (opponentScore ?: -1) -> challenge.creator.changeCoins(2 * challenge.fee, "$name won", "challenge")
            else -> challenge.opponent.changeCoins(2 * challenge.fee, "$name won", "challenge")
        }
    }

    /** The time as the app's challenge screens parse it: UTC with six fraction digits. */
    private fun time(instant: Instant) =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000000Z'").withZone(ZoneOffset.UTC).format(instant)

    private fun gameOf(challenge: Challenge): Map<String, Any?> {
        val game = backend.games.getValue(challenge.game)
        return mapOf("uuid" to game["uuid"], "name" to game["name"], "slug" to game["slug"],
            "thumbnail" to (game["property"] as Map<*, *>)["thumbnail"])
    }

    /** A challenge as [me] sees it: the other player as the opponent. */
    private fun challenge(challenge: Challenge, me: TimepassBackend.User) = mapOf(
        "uuid" to challenge.uuid,
        "opponent_user" to challenge.other(me).socialId, "opponent_user_avatar" to challenge.other(me).avatar,
        "from_user" to challenge.creator.socialId, "from_user_avatar" to challenge.creator.avatar,
        "to_user" to challenge.opponent.socialId, "to_user_avatar" to challenge.opponent.avatar,
        "game" to gameOf(challenge), "entry_fee" to challenge.fee, "end_time" to time(challenge.endsAt),
        "reward" to 2 * challenge.fee, "has_logged_in_user_played" to (me in challenge.scores),
        "max_attempts_per_session" to 1, "time_period" to 60,
    )

    private fun player(challenge: Challenge, user: TimepassBackend.User) = mapOf(
        "social_id" to user.socialId, "avatar" to user.avatar, "has_played" to (user in challenge.scores),
        "score" to challenge.scores[user],
    )

    /** GET game/challenge-result/{id}: both players, the creator first, with their scores once played. */
    private fun result(challenge: Challenge) = mapOf(
        "entry_fee" to challenge.fee, "game" to gameOf(challenge), "reward" to 2 * challenge.fee,
        "player1_data" to player(challenge, challenge.creator), "player2_data" to player(challenge, challenge.opponent),
    )

    /** What an ended challenge was for [me]: won, tie or lost, from both scores (a missing one loses). */
    private fun outcome(challenge: Challenge, me: TimepassBackend.User): String {
        val mine = challenge.scores[me] ?: -1
        val theirs = challenge.scores[challenge.other(me)] ?: -1
        return if (mine == theirs) "tie" else if (mine > theirs) "won" else "lost"
    }

    /** The user's ended challenges that both played, newest first, by outcome (all for an empty status). */
    private fun history(me: TimepassBackend.User, status: String) = challenges
        .filter { (it.creator === me || it.opponent === me) && it.scores.size == 2 }
        .filter { status.isEmpty() || outcome(it, me) == status }
        .reversed()

    private fun historyRow(challenge: Challenge, me: TimepassBackend.User): Map<String, Any?> {
        val other = challenge.other(me)
        val game = gameOf(challenge)
        return mapOf(
            "game_id" to game["uuid"], "game_thumbnail" to game["thumbnail"], "game_name" to game["name"], "game_slug" to game["slug"],
            "opponent_score" to challenge.scores[other], "opponent_social_id" to other.socialId, "opponent_avatar" to other.avatar,
            "opponent_name" to other.name, "user_score" to challenge.scores[me], "user_social_id" to me.socialId,
            "user_avatar" to me.avatar,
            "challenge_reward" to when (outcome(challenge, me)) { "won" -> 2 * challenge.fee; "tie" -> challenge.fee; else -> 0 },
        )
    }
}
