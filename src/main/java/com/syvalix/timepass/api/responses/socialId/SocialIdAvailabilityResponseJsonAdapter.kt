/*
 * Reads and writes SocialIdAvailabilityResponse, whose data and success properties are both
 * non-null. fromJson fills local nullable holders while it walks the object. It throws at once if
 * either key carries a null result, and after the object ends it throws if either key never
 * appeared. The nested data object is read and written by the Data adapter taken from the Moshi
 * instance.
 */
package com.syvalix.timepass.api.responses.socialId

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialIdAvailabilityResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<SocialIdAvailabilityResponse>() {

	private val options: JsonReader.Options =
		JsonReader.Options.of("data", "success")

	private val dataAdapter: JsonAdapter<Data> = moshi.adapter(
		Data::class.java,
		emptySet(),
		"data"
	)

	/**
	 * javaPrimitiveType requests the primitive boolean adapter. The null check after reading still
	 * keeps any null result away from the non-null success property.
	 */
	private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(
		Boolean::class.javaPrimitiveType,
		emptySet(),
		"success"
	)

	override fun fromJson(reader: JsonReader): SocialIdAvailabilityResponse {
		reader.beginObject()
		// Each holder stays null until its key is read, so null after the loop means the key was
		// absent.
		var data_: Data? = null
		var success: Boolean? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					data_ = dataAdapter.fromJson(reader)
					if (data_ == null) {
						throw Util.unexpectedNull(
							"data_", "data", reader
						)
					}
				}
				1 -> {
					success = successAdapter.fromJson(reader)
					if (success == null) {
						throw Util.unexpectedNull(
							"success", "success", reader
						)
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// These checks run after endObject, which separates an absent key from an explicit null,
		// since a null already threw inside the loop.
		if (data_ == null) {
			throw Util.missingProperty("data_", "data", reader)
		}
		if (success == null) {
			throw Util.missingProperty("success", "success", reader)
		}
		return SocialIdAvailabilityResponse(
			data = data_,
			success = success
		)
	}

	override fun toJson(writer: JsonWriter, value_: SocialIdAvailabilityResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		dataAdapter.toJson(writer, value_.data)
		writer.name("success")
		successAdapter.toJson(writer, value_.success)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(SocialIdAvailabilityResponse)"
}
