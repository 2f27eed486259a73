// The stand-in backend's tournaments (part of TimepassBackend, which routes to it; its challenges are in
// Challenges.kt):
// the tournaments of tournaments.json beside this file, live, upcoming or past relative to the
// time the server started (past ones with their players' scores); joining one, which takes its
// entry fee from the user's coins; each tournament's leaderboard, built from its scores.
// All state is in memory, so what one call changes the next call shows.
package backend

import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Tournaments, scores and leaderboards over the users and games of [backend]. */
internal class Competitions(private val backend: TimepassBackend, dataFile: File) {

    /** A tournament of the data set, placed in time from the server's start. */
    private class Tournament(val data: Map<String, Any?>, start: Instant) {
        val uuid = data["uuid"] as String
        val game = data["game"] as String
        val fee = (data["entry_fees"] as Double).toInt()
        val startsAt: Instant = start.plus(Duration.ofHours((data["starts_in_hours"] as Double).toLong()))
        val endsAt: Instant = startsAt.plus(Duration.ofHours((data["hours"] as Double).toLong()))

        /** The users who joined, in the order they first did. */
        val entrants = LinkedHashSet<TimepassBackend.User>()

        fun isLive(now: Instant) = !now.isBefore(startsAt) && now.isBefore(endsAt)
    }

    private val started = Instant.now()

    @Suppress("UNCHECKED_CAST")
    private val tournaments = (backend.json.fromJson(dataFile.readText()) as Map<String, Any?>)["tournaments"]
        .let { it as List<Map<String, Any?>> }.map { Tournament(it, started) }

    /** Best score per user in each tournament. */
    private val tournamentScores = HashMap<String, MutableMap<TimepassBackend.User, Long>>()

    init {
        // Past tournaments come with the scores their players made (players who are not users).
        tournaments.forEach { t ->
            @Suppress("UNCHECKED_CAST")
            (t.data["scores"] as? List<Map<String, Any?>>)?.forEach { row ->
                val player = TimepassBackend.User("", "").apply { socialId = row["social_id"] as String }
                tournamentScores.getOrPut(t.uuid) { HashMap() }[player] = (row["score"] as Double).toLong()
            }
        }
    }

    /** The time as the app's tournament screens parse it: UTC, whole seconds. */
    private fun time(instant: Instant) =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC).format(instant)

    /** Players ranked by score, best first, as leaderboard rows. */
    private fun board(scores: Map<TimepassBackend.User, Long>?) =
        scores.orEmpty().entries.sortedByDescending { it.value }.mapIndexed { index, entry ->
            mapOf("rank" to index + 1, "score" to entry.value, "social_id" to entry.key.socialId,
                "avatar" to entry.key.avatar, "active_plan_name" to null)
        }

    private fun tournament(t: Tournament, user: TimepassBackend.User?): Map<String, Any?> {
        val game = backend.games.getValue(t.game)
        @Suppress("UNCHECKED_CAST")
        val property = game["property"] as Map<String, Any?>
        val rank = board(tournamentScores[t.uuid]).firstOrNull { user != null && it["social_id"] == user.socialId }?.get("rank") ?: 0
        return t.data.filterKeys { it !in setOf("game", "starts_in_hours", "hours", "scores") } + mapOf(
            "game" to mapOf("uuid" to game["uuid"], "name" to game["name"], "slug" to game["slug"], "thumbnail" to property["thumbnail"]),
            "start_date" to time(t.startsAt), "end_date" to time(t.endsAt),
            "active_participants" to t.entrants.size, "user_rank" to rank,
            "num_of_participants_to_be_awarded" to (t.data["winning_breakup"] as Map<*, *>).size,
            "link" to "https://arcade.example/tournament/" + t.uuid, "show_ads" to false,
        )
    }

    /** GET game/tournament: by id, or those live, upcoming or past as the flags ask (all without any). */
    fun tournaments(user: TimepassBackend.User?, query: Map<String, String>): TimepassBackend.Reply {
        val now = Instant.now()
        val wanted = listOf("active", "upcoming", "completed").filter { query[it] == "true" }
        val found = tournaments.filter { t ->
            val status = when {
                t.isLive(now) -> "active"
                now.isBefore(t.startsAt) -> "upcoming"
                else -> "completed"
            }
            (query["tournament_id"] == null || query["tournament_id"] == t.uuid) && (wanted.isEmpty() || status in wanted)
        }
        return TimepassBackend.Reply(200, backend.paged(found, query, "page_number", "results") { tournament(it, user) })
    }

    /**
     * POST game/join-tournament/{id} pays the entry fee (every entry does: a retry pays again);
     * GET tells whether the user still has to pay.
     */
    fun joinTournament(user: TimepassBackend.User, id: String, pay: Boolean): TimepassBackend.Reply {
        val t = tournaments.firstOrNull { it.uuid == id }
            ?: return TimepassBackend.Reply(404, mapOf("success" to false, "message" to "No such tournament"))
        if (!pay) {
            return TimepassBackend.Reply(200, mapOf("success" to true, "data" to mapOf("need_to_pay" to (t.fee > 0))))
        }
        if (!t.isLive(Instant.now())) {
            return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "The tournament is not live"))
        }
        if (user.coins < t.fee) {
            return TimepassBackend.Reply(400, mapOf("success" to false, "message" to "Not enough coins"))
        }
        if (t.fee > 0) {
            user.changeCoins(-t.fee, "Entry: " + t.data["tournament_name"], "tournament")
        }
        t.entrants += user
        return TimepassBackend.Reply(200, mapOf("success" to true, "message" to "You are in", "notification" to null))
    }

    /** How many ended tournaments [user] tops the board of, as their profile's stats count them. */
    fun wonBy(user: TimepassBackend.User) = tournaments.count { t ->
        !Instant.now().isBefore(t.endsAt) && board(tournamentScores[t.uuid]).firstOrNull()?.get("social_id") == user.socialId
    }

    /** GET game/{uuid}/leaderboard?tournament_id=: one tournament's board. */
    fun leaderboard(tournamentId: String, query: Map<String, String>): TimepassBackend.Reply {
        val rows = board(tournamentScores[tournamentId])
        return TimepassBackend.Reply(200, backend.paged(rows, query, "page_number", "results") { it })
    }

    /** GET game/{uuid}/userrank?tournament_id=: the user's row of that board (rank 0 before a score). */
    fun userRank(user: TimepassBackend.User, tournamentId: String): TimepassBackend.Reply {
        val rows = board(tournamentScores[tournamentId])
        val row = rows.firstOrNull { it["social_id"] == user.socialId }
            ?: mapOf("rank" to 0, "score" to 0, "social_id" to user.socialId, "avatar" to user.avatar)
        return TimepassBackend.Reply(200, mapOf("success" to true, "data" to row))
    }
}
