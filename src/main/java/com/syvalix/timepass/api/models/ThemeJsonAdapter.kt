/*
 * Converts between JSON objects and Theme values for Moshi, mapping play_button to playButton. Its
 * single field has a default, so fromJson records in bit 0 of mask0 whether the key appeared. It
 * then chooses the primary constructor or a cached reflective defaults constructor.
 */
package com.syvalix.timepass.api.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<Theme>() {

	private val options: JsonReader.Options = JsonReader.Options.of("play_button")
	private val playButtonAdapter: JsonAdapter<PlayButton?> = moshi.adapter(
		PlayButton::class.java,
		emptySet(),
		"playButton"
	)

	@Volatile
	private var constructorRef: Constructor<Theme>? = null

	override fun toString(): String = "GeneratedJsonAdapter(Theme)"

	override fun fromJson(reader: JsonReader): Theme {
		val result: Theme
		// Set bits mark constructor parameters that fall back to their defaults
		var mask0 = -1
		var playButton: PlayButton? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					playButton = playButtonAdapter.fromJson(reader)
					// Clearing bit 0 marks playButton as supplied even when the JSON value is
					// null.
					mask0 = mask0 and 0xFFFFFFFE.toInt()
				}
			}
		}
		reader.endObject()
		// A missing play_button leaves mask0 at -1, so the else branch passes that mask and the
		// default null is used.
		if (mask0 == 0xFFFFFFFE.toInt()) {
			return Theme(playButton = playButton)
		} else {
			@Suppress("UNCHECKED_CAST")
			val localResult = constructorRef
				?: Theme::class.java.getDeclaredConstructor(
					PlayButton::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also {
					constructorRef = it
				}
			result = localResult.newInstance(
				playButton,
				mask0,
				null
			)
		}
		return result
	}

	override fun toJson(writer: JsonWriter, value: Theme?) {
		// nullSafe() wrapping is needed to write a null Theme.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("play_button")
		playButtonAdapter.toJson(writer, value.playButton)
		writer.endObject()
	}
}
