/*
 * Reads and writes JoinTournamentResponse over the keys success, message and notification, passing
 * the notification object to the NotificationItem adapter from the Moshi instance. While reading,
 * each key found clears its bit in mask0. When all three keys were seen, the constructor is called
 * directly. Otherwise the defaults constructor is found by reflection, cached in constructorRef
 * and called with the mask. Unknown keys are skipped, and toJson writes all three keys in a fixed
 * order.
 */
package com.syvalix.timepass.api.responses.tournament

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class JoinTournamentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JoinTournamentResponse>() {
	/**
	 * This order fixes the selectName results 0, 1 and 2, which must match the when branches and
	 * the mask bits.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("success", "message", "notification")

	private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(
		Boolean::class.javaObjectType,
		emptySet(),
		"success"
	)

	private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java,
		emptySet(),
		"message"
	)

	private val notificationAdapter: JsonAdapter<NotificationItem?> =
		moshi.adapter(
			NotificationItem::class.java,
			emptySet(),
			"notification"
		)

	@Volatile
	private var constructorRef: Constructor<JoinTournamentResponse>? = null

	override fun fromJson(reader: JsonReader): JoinTournamentResponse {
		var success: Boolean? = null
		var message: String? = null
		var notification: NotificationItem? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					success = successAdapter.fromJson(reader)
					mask0 = mask0 and -2
				}
				1 -> {
					message = messageAdapter.fromJson(reader)
					mask0 = mask0 and -3
				}
				2 -> {
					notification = notificationAdapter.fromJson(reader)
					// -5 is all ones except bit 2, the notification bit.
					mask0 = mask0 and -5
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -8 is -1 with bits 0 to 2 cleared. For example, seeing only success and message leaves
		// -4, and the reflective path then gives notification its default of null.
		if (mask0 == -8) {
			return JoinTournamentResponse(
				success = success,
				message = message,
				notification = notification
			)
		}
		// The parameter types follow declaration order, then the int mask and the
		// DefaultConstructorMarker. newInstance passes null for the marker.
		val localConstructor: Constructor<JoinTournamentResponse> = constructorRef ?:
			JoinTournamentResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, String::class.java, NotificationItem::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
				.also { constructorRef = it }
		return localConstructor.newInstance(
			success,
			message,
			notification,
			mask0,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value_: JoinTournamentResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("success")
		successAdapter.toJson(writer, value_.success)
		writer.name("message")
		messageAdapter.toJson(writer, value_.message)
		writer.name("notification")
		notificationAdapter.toJson(writer, value_.notification)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(JoinTournamentResponse)"
}
