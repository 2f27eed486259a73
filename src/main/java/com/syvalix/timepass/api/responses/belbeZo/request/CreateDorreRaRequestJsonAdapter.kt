/*
 * Converts CreateDorreRaRequest to and from a JSON object with Moshi. fromJson matches each key of
 * the object against a fixed options table and stores the matched value in a nullable local. It
 * builds the request only after every field has been seen. toJson writes the three keys in a fixed
 * order. The string adapter serves both game and resource_url, and the int adapter serves
 * step_number.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateDorreRaRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateDorreRaRequest>() {
  /**
   * The index order here is the contract for the when branches in fromJson: game is 0,
   * resource_url is 1 and step_number is 2. Reordering these names without updating the branches
   * would route values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game", "resource_url",
      "step_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "game")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "stepNumber")

  public override fun fromJson(reader: JsonReader): CreateDorreRaRequest {
    var game: String? = null
    var resourceUrl: String? = null
    var stepNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra keys are skipped rather than
      // failing. A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> game = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game",
            reader)

        1 -> resourceUrl =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceUrl",
            "resource_url", reader)

        2 -> stepNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepNumber",
            "step_number", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateDorreRaRequest(
        game = game ?: throw Util.missingProperty("game", "game", reader),
        resourceUrl = resourceUrl ?: throw Util.missingProperty("resourceUrl", "resource_url",
            reader),
        stepNumber = stepNumber ?: throw Util.missingProperty("stepNumber", "step_number", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateDorreRaRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game")
    stringAdapter.toJson(writer, value_.game)
    writer.name("resource_url")
    stringAdapter.toJson(writer, value_.resourceUrl)
    writer.name("step_number")
    intAdapter.toJson(writer, value_.stepNumber)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CreateDorreRaRequest)"
}
