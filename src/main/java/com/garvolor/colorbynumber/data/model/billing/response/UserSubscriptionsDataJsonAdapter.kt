/*
 * Converts UserSubscriptionsData to and from a JSON object with an optional "subscriptions"
 * member, handing the nested value to the UserSubscriptions adapter obtained from Moshi. A missing
 * or null "subscriptions" both decode to null, and unknown keys are skipped.
 */
package com.garvolor.colorbynumber.data.model.billing.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserSubscriptionsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSubscriptionsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")

  private val nullableUserSubscriptionsAdapter: JsonAdapter<UserSubscriptions?> =
      moshi.adapter(UserSubscriptions::class.java, emptySet(), "subscriptions")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserSubscriptionsData").append(')') }

  public override fun fromJson(reader: JsonReader): UserSubscriptionsData {
    // Starts as null, so an absent key leaves subscriptions null without an error.
    var subscriptions: UserSubscriptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptions = nullableUserSubscriptionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for whichever
    // parent adapter called it.
    reader.endObject()
    return UserSubscriptionsData(
        subscriptions = subscriptions
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserSubscriptionsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptions")
    // Only the one key is written, so unknown keys skipped while reading are lost on a round trip.
    nullableUserSubscriptionsAdapter.toJson(writer, value_.subscriptions)
    writer.endObject()
  }
}
