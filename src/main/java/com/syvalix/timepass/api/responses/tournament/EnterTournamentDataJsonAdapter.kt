/*
 * Reads and writes EnterTournamentData. While reading, it records in a bit mask which constructor
 * parameters were present, so absent ones fall back to their Kotlin default. When the key was
 * present, the primary constructor is called directly. Otherwise a defaults constructor is looked
 * up by reflection once and cached. That constructor takes the values, an int mask and a
 * DefaultConstructorMarker.
 */
package com.syvalix.timepass.api.responses.tournament

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EnterTournamentDataJsonAdapter(moshi: Moshi) : JsonAdapter<EnterTournamentData>() {
	private val options: JsonReader.Options =
		JsonReader.Options.of("need_to_pay")

	private val needToPayAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		emptySet(),
		"needToPay"
	)

	/**
	 * Volatile so a constructor cached on one thread is visible to others. A race only repeats the
	 * lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<EnterTournamentData>? = null

	override fun fromJson(reader: JsonReader): EnterTournamentData {
		var needToPay: Boolean? = null
		// All bits start set, meaning every parameter uses its default. Bit 0 is cleared once
		// need_to_pay is read.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					needToPay = needToPayAdapter.fromJson(reader)
					// -2 is all ones except bit 0, so -1 and -2 gives -2.
					mask0 = mask0 and -2
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A mask of -2 means the only parameter was supplied, so no default is needed.
		if (mask0 == -2) {
			return EnterTournamentData(
				needToPay = needToPay
			)
		}
		val localConstructor: Constructor<EnterTournamentData> = constructorRef ?:
			EnterTournamentData::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
				.also { constructorRef = it }
		// Here the mask is still -1, so the defaults constructor gives needToPay its default of
		// null. The trailing null fills the marker slot.
		return localConstructor.newInstance(
			needToPay,
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value_: EnterTournamentData?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("need_to_pay")
		needToPayAdapter.toJson(writer, value_.needToPay)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(EnterTournamentData)"
}
