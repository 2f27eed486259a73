/*
 * Reads and writes Data as a JSON object with the keys error and social_id_available, passing each
 * value to an adapter obtained from the Moshi instance. Reading accepts the keys in any order and
 * skips unknown ones. A missing key leaves its field null. Writing emits both names in a fixed
 * order.
 */
package com.syvalix.timepass.api.responses.socialId

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

	/**
	 * The position of each name here is the index selectName returns, so this order must match the
	 * branches in fromJson.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("error", "social_id_available")

	private val errorAdapter: JsonAdapter<List<String>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			String::class.java
		),
		emptySet(),
		"error"
	)

	/**
	 * javaObjectType asks for the boxed Boolean, so the field can hold null as well as true or
	 * false.
	 */
	private val socialIdAvailableAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		emptySet(),
		"socialIdAvailable"
	)

	override fun fromJson(reader: JsonReader): Data {
		reader.beginObject()
		var errors: List<String>? = null
		var socialIdAvailable: Boolean? = null
		while (reader.hasNext()) {
			// A key that appears twice is read twice, and the later value wins.
			when (reader.selectName(options)) {
				0 ->
					errors = errorAdapter.fromJson(reader)

				1 ->
					socialIdAvailable = socialIdAvailableAdapter.fromJson(reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Data(
			error = errors,
			socialIdAvailable = socialIdAvailable
		)
	}

	override fun toJson(writer: JsonWriter, value_: Data?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("error")
		errorAdapter.toJson(writer, value_.error)
		writer.name("social_id_available")
		socialIdAvailableAdapter.toJson(writer, value_.socialIdAvailable)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
