/*
 * Checks that a search reply parses through the same converter that the app's Retrofit uses.
 * snake_case keys must reach their Kotlin properties, and the nested game and property objects
 * must be read.
 */
package com.syvalix.timepass.app.data.search

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Reads a search reply the way the app's Retrofit converter does: a plain Moshi, which finds the
 * generated adapters through @JsonClass (GameSearchResponse's, then Game's and Property's).
 */
class GameSearchResponseTest {

    @Test
    fun readsSearchReplyThroughGeneratedAdapters() {
        val json = """{"count":1,"current_page":1,"next":false,"total_page":1,"total_hits":1,"extra":[1],
            "results":[{"name":"Ludo","slug":"ludo","url":"https://games.local/ludo/","favorite":true,
            "category":["board"],"property":{"thumbnail":"ludo.png","name":"Ludo"}}]}"""
        // A Moshi built with no added factories has no reflective Kotlin support, so the classes
        // are read correctly only through their generated adapters. The factory returns a nullable
        // converter, hence the !!.
        val converter = MoshiConverterFactory.create(Moshi.Builder().build())
            .responseBodyConverter(GameSearchResponse::class.java, emptyArray(), null)!!

        val reply = converter.convert(json.toResponseBody("application/json".toMediaType())) as GameSearchResponse

        // total_hits arriving as totalHits shows that the adapters apply the JSON names.
        assertEquals(1, reply.totalHits)
        assertEquals(false, reply.next)
        val game = reply.results.single()
        assertEquals("ludo", game.slug)
        assertEquals(true, game.favorite)
        assertEquals(listOf("board"), game.category)
        // property is nullable, so the safe call makes a missing object fail the comparison rather
        // than throw.
        assertEquals("ludo.png", game.property?.thumbnail)
        // Fields without a JSON name keep their defaults.
        assertEquals(false, game.playedOnce)
    }
}
