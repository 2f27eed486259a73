/*
 * Reads and writes EnterTournamentResponse, mapping the JSON key data to enterTournamentData.
 * fromJson clears a bit in a mask for each key it reads, which tells an absent key apart from an
 * explicit null. If both keys were seen, it calls the constructor directly. Otherwise it calls the
 * cached reflective defaults constructor with the mask, so the absent parameters take their
 * defaults.
 */
package com.syvalix.timepass.api.responses.tournament

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EnterTournamentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EnterTournamentResponse>() {
	private val options: JsonReader.Options =
		JsonReader.Options.of("data", "success")

	private val enterTournamentDataAdapter: JsonAdapter<EnterTournamentData?> =
		moshi.adapter(
			EnterTournamentData::class.java,
			emptySet(),
			"enterTournamentData"
		)

	private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		emptySet(),
		"success"
	)

	@Volatile
	private var constructorRef: Constructor<EnterTournamentResponse>? = null

	override fun fromJson(reader: JsonReader): EnterTournamentResponse {
		var enterTournamentData: EnterTournamentData? = null
		var success: Boolean? = null
		// Bit 0 stands for data and bit 1 for success. A bit that is still set asks for that
		// parameter's default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					enterTournamentData = enterTournamentDataAdapter.fromJson(reader)
					mask0 = mask0 and -2
				}
				1 -> {
					success = successAdapter.fromJson(reader)
					// -3 is all ones except bit 1, the success bit.
					mask0 = mask0 and -3
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -4 is -1 with bits 0 and 1 cleared: -1 and -2 and -3 gives -4, meaning both keys were
		// present.
		if (mask0 == -4) {
			return EnterTournamentResponse(
				enterTournamentData = enterTournamentData,
				success = success
			)
		}
		// Looked up once per adapter and reused. The parameter types must follow the constructor
		// order: data, success, the int mask, then the marker.
		val localConstructor: Constructor<EnterTournamentResponse> = constructorRef ?:
			EnterTournamentResponse::class.java.getDeclaredConstructor(EnterTournamentData::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
				.also { constructorRef = it }
		return localConstructor.newInstance(
			enterTournamentData,
			success,
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value_: EnterTournamentResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		enterTournamentDataAdapter.toJson(writer, value_.enterTournamentData)
		writer.name("success")
		successAdapter.toJson(writer, value_.success)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(EnterTournamentResponse)"
}
