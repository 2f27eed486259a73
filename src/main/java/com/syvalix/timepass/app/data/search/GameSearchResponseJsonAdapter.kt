package com.syvalix.timepass.app.data.search

import aw.b_2
import com.syvalix.timepass.api.models.Game
import java.io.IOException
import zv.b0_2
import zv.o_2
import zv.r_2
import zv.v_2
import zv.y_2

class GameSearchResponseJsonAdapter(moshi: y_2) : o_2<GameSearchResponse>() {

    private val options: r_2.a_2 =
        r_2.a_2.a("count", "current_page", "next", "results", "total_page", "total_hits")

    private val intAdapter: o_2<Int> = moshi.b(Int::class.javaPrimitiveType!!, emptySet(), "count")
    private val booleanAdapter: o_2<Boolean> = moshi.b(Boolean::class.javaPrimitiveType!!, emptySet(), "next")
    private val listOfGameAdapter: o_2<List<Game>> = moshi.b(b0_2.d(List::class.java, Game::class.java), emptySet(), "results")

    @Throws(IOException::class)
    override fun a(reader: r_2): GameSearchResponse {
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var results: List<Game>? = null
        var totalPage: Int? = null
        var totalHits: Int? = null

        // Expects a JSON object; keys can come in any order and repeats overwrite earlier values.
        reader.b()
        while (reader.f()) {
            // The returned index follows the order of names in options, so that list and these
            // branches must change together.
            when (reader.o(options)) {
                // An explicit JSON null on a present key fails here, separately from a missing
                // key, which fails after the loop.
                0 -> count = intAdapter.a(reader) ?: throw b_2.j("count", "count", reader)
                1 -> currentPage = intAdapter.a(reader) ?: throw b_2.j("currentPage", "current_page", reader)
                2 -> next = booleanAdapter.a(reader) ?: throw b_2.j("next", "next", reader)
                3 -> results = listOfGameAdapter.a(reader) ?: throw b_2.j("results", "results", reader)
                4 -> totalPage = intAdapter.a(reader) ?: throw b_2.j("totalPage", "total_page", reader)
                5 -> totalHits = intAdapter.a(reader) ?: throw b_2.j("totalHits", "total_hits", reader)
                -1 -> {
                    // Unknown keys are skipped name and value alike, so extra server fields never
                    // break parsing.
                    reader.r()
                    reader.s()
                }
            }
        }
        reader.d()

        // Any field still null means its key never appeared; the error names both the property and
        // its JSON key.
        return GameSearchResponse(
            count ?: throw b_2.e("count", "count", reader),
            currentPage ?: throw b_2.e("currentPage", "current_page", reader),
            next ?: throw b_2.e("next", "next", reader),
            results ?: throw b_2.e("results", "results", reader),
            totalPage ?: throw b_2.e("totalPage", "total_page", reader),
            totalHits ?: throw b_2.e("totalHits", "total_hits", reader)
        )
    }

    @Throws(IOException::class)
    override fun c(writer: v_2, value_: GameSearchResponse?) {
        // Only a non-null response can be written; nullable callers need the null-safe wrapper
        // named in the message.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        // Keys are written with the same snake_case names the reader expects, so a written
        // response reads back unchanged.
        writer.g("count")
        intAdapter.c(writer, value_.count)
        writer.g("current_page")
        intAdapter.c(writer, value_.currentPage)
        writer.g("next")
        booleanAdapter.c(writer, value_.next)
        writer.g("results")
        listOfGameAdapter.c(writer, value_.results)
        writer.g("total_page")
        intAdapter.c(writer, value_.totalPage)
        writer.g("total_hits")
        intAdapter.c(writer, value_.totalHits)
        writer.e()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GameSearchResponse").append(')') }
}
