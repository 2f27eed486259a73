/*
 * Converts between JSON objects and Result values for Moshi. Only template_id carries a default,
 * so fromJson tracks just that one bit of mask0. When the key was read it calls the primary
 * constructor; otherwise it uses a cached reflective defaults constructor so the declared default
 * of 1 applies.
 */
package com.syvalix.timepass.api.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"games",
		"name",
		"uuid",
		"game",
		"template_id"
	)
	/**
	 * Built in the init block because List<Game> needs a parameterized type rather than a plain
	 * class.
	 */
	private val gamesAdapter: JsonAdapter<List<Game>?>

	init {
		val type = Types.newParameterizedType(List::class.java, Game::class.java)
		val emptySet = kotlin.collections.emptySet<Annotation>()
		gamesAdapter = moshi.adapter(type, emptySet, "games")
	}

	/**
	 * Used for both name and uuid.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
	private val gameAdapter: JsonAdapter<Game?> = moshi.adapter(Game::class.java, emptySet(), "game")
	private val templateIdAdapter: JsonAdapter<Int?> = moshi.adapter(
		Int::class.javaObjectType,
		emptySet(),
		"templateId"
	)

	@Volatile
	private var constructorRef: Constructor<Result>? = null

	override fun toString(): String = "GeneratedJsonAdapter(Result)"

	override fun fromJson(reader: JsonReader): Result {
		val result: Result
		// Set bits mark constructor parameters that fall back to their defaults
		var mask0 = -1
		var games: List<Game>? = null
		var name: String? = null
		var uuid: String? = null
		var game: Game? = null
		var templateId: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// games, name, uuid and game have no defaults, so an absent key leaves null and
				// clears no bit.
				0 -> games = gamesAdapter.fromJson(reader)
				1 -> name = stringAdapter.fromJson(reader)
				2 -> uuid = stringAdapter.fromJson(reader)
				3 -> game = gameAdapter.fromJson(reader)
				4 -> {
					// An explicit JSON null still counts as present: the bit is cleared and
					// templateId stays null instead of becoming 1.
					templateId = templateIdAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFFFEF.toInt()
				}
			}
		}
		reader.endObject()
		// 0xFFFFFFEF is -1 with only bit 4 cleared, meaning template_id was read; {"name":"x"}
		// leaves mask0 at -1, so the defaults constructor sets templateId to 1.
		if (mask0 == 0xFFFFFFEF.toInt()) {
			return Result(
				games = games,
				name = name,
				uuid = uuid,
				game = game,
				templateId = templateId
			)
		} else {
			// Looked up once and cached; the mask int and null marker follow the five fields.
			@Suppress("UNCHECKED_CAST")
			val localResult = constructorRef
				?: Result::class.java.getDeclaredConstructor(
					List::class.java,
					String::class.java,
					String::class.java,
					Game::class.java,
					Int::class.javaObjectType,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also {
					constructorRef = it
				}
			result = localResult.newInstance(
				games,
				name,
				uuid,
				game,
				templateId,
				mask0,
				null
			)
		}
		return result
	}

	override fun toJson(writer: JsonWriter, value: Result?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("games")
		gamesAdapter.toJson(writer, value.games)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("uuid")
		stringAdapter.toJson(writer, value.uuid)
		writer.name("game")
		gameAdapter.toJson(writer, value.game)
		writer.name("template_id")
		templateIdAdapter.toJson(writer, value.templateId)
		writer.endObject()
	}
}
