/*
 * Converts between JSON objects and Property values for Moshi, reading by snake_case key and
 * writing all ten fields back. fromJson gathers fields into locals and clears a mask0 bit for each
 * defaulted parameter it reads. It then calls the primary constructor if all of those were
 * present, or else a reflective defaults constructor cached in constructorRef.
 */
package com.syvalix.timepass.api.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Property>() {

	/**
	 * Key order sets the indexes selectName returns, which the when branches in fromJson depend
	 * on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"image",
		"thumbnail",
		"fav_thumbnail",
		"reel_mode",
		"subtitle",
		"name",
		"theme",
		"shareable_text",
		"video",
		"show_ads"
	)
	/**
	 * Shared by every nullable String field, not only image.
	 */
	private val imageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")
	/**
	 * fromJson treats a null from this adapter as an error, as thumbnail has no default.
	 */
	private val thumbnailAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(),
		"thumbnail"
	)
	private val themeAdapter: JsonAdapter<Theme?> = moshi.adapter(Theme::class.java, emptySet(), "theme")
	private val showAdsAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showAds")

	/**
	 * Set on first use; Volatile makes the write visible to other threads, though concurrent first
	 * calls may each do the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<Property>? = null

	override fun toString(): String = "GeneratedJsonAdapter(Property)"

	override fun fromJson(reader: JsonReader): Property {
		val result: Property
		// Set bits mark constructor parameters that fall back to their defaults
		var mask0 = -1
		var image: String? = null
		var thumbnail: String? = null
		var favThumbnail: String? = null
		var reelMode: String? = null
		var subtitle: String? = null
		var name: String? = null
		var theme: Theme? = null
		var shareableText: String? = null
		var video: String? = null
		var showAds: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					image = imageAdapter.fromJson(reader)
					// Bit n stands for constructor parameter n; thumbnail's bit 1 is never
					// cleared.
					mask0 = mask0 and 0x01.inv()
				}
				// A present null thumbnail fails here with unexpectedNull; an absent one fails
				// below with missingProperty.
				1 -> thumbnail = thumbnailAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"thumbnail",
						"thumbnail",
						reader
					)
				2 -> {
					favThumbnail = imageAdapter.fromJson(reader)
					mask0 = mask0 and 0x04.inv()
				}
				3 -> {
					reelMode = imageAdapter.fromJson(reader)
					mask0 = mask0 and 0x08.inv()
				}
				4 -> {
					subtitle = imageAdapter.fromJson(reader)
					mask0 = mask0 and 0x10.inv()
				}
				5 -> {
					name = imageAdapter.fromJson(reader)
					mask0 = mask0 and 0x20.inv()
				}
				6 -> {
					theme = themeAdapter.fromJson(reader)
					mask0 = mask0 and 0x40.inv()
				}
				7 -> {
					shareableText = imageAdapter.fromJson(reader)
					mask0 = mask0 and 0x80.inv()
				}
				8 -> {
					video = imageAdapter.fromJson(reader)
					mask0 = mask0 and 0x100.inv()
				}
				9 -> {
					showAds = showAdsAdapter.fromJson(reader)
					mask0 = mask0 and 0x200.inv()
				}
			}
		}
		reader.endObject()
		// True only when all nine defaulted keys were read: bits 0 and 2 to 9 cleared, bit 1 left
		// set. JSON with just thumbnail and image gives 0xFFFFFFFE, so the else branch runs.
		if (mask0 == 0xFFFFFC02.toInt()) {
			return Property(
				image = image,
				thumbnail = thumbnail ?: throw Util.missingProperty(
					"thumbnail",
					"thumbnail",
					reader
				),
				favThumbnail = favThumbnail,
				reelMode = reelMode,
				subtitle = subtitle,
				name = name,
				theme = theme,
				shareableText = shareableText,
				video = video,
				showAds = showAds
			)
		} else {
			// Synthetic constructor taking the ten fields, an int mask whose set bits select
			// declared defaults, and a marker passed as null.
			@Suppress("UNCHECKED_CAST")
			val localResult = constructorRef
				?: Property::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Theme::class.java,
					String::class.java,
					String::class.java,
					Boolean::class.javaObjectType,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also {
					constructorRef = it
				}
			result = localResult.newInstance(
				image,
				thumbnail ?: throw Util.missingProperty(
					"thumbnail",
					"thumbnail",
					reader
				),
				favThumbnail,
				reelMode,
				subtitle,
				name,
				theme,
				shareableText,
				video,
				showAds,
				mask0,
				null
			)
		}
		return result
	}

	override fun toJson(writer: JsonWriter, value: Property?) {
		// A null Property cannot be written directly; wrap with nullSafe() as the message says.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Null fields are still passed on; whether their keys appear depends on the writer's
		// serializeNulls setting.
		writer.name("image")
		imageAdapter.toJson(writer, value.image)
		writer.name("thumbnail")
		thumbnailAdapter.toJson(writer, value.thumbnail)
		writer.name("fav_thumbnail")
		imageAdapter.toJson(writer, value.favThumbnail)
		writer.name("reel_mode")
		imageAdapter.toJson(writer, value.reelMode)
		writer.name("subtitle")
		imageAdapter.toJson(writer, value.subtitle)
		writer.name("name")
		imageAdapter.toJson(writer, value.name)
		writer.name("theme")
		themeAdapter.toJson(writer, value.theme)
		writer.name("shareable_text")
		imageAdapter.toJson(writer, value.shareableText)
		writer.name("video")
		imageAdapter.toJson(writer, value.video)
		writer.name("show_ads")
		showAdsAdapter.toJson(writer, value.showAds)
		writer.endObject()
	}
}
