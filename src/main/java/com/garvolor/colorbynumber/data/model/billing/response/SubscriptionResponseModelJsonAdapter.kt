/*
 * Converts SubscriptionResponseModel to and from a JSON object keyed by "data", handing the nested
 * object to the UserSubscriptionsData adapter obtained from the Moshi instance. Unlike the receipt
 * adapter, a missing or null "data" produces a model with data = null instead of an error.
 */
package com.garvolor.colorbynumber.data.model.billing.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SubscriptionResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableUserSubscriptionsDataAdapter: JsonAdapter<UserSubscriptionsData?> =
      moshi.adapter(UserSubscriptionsData::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SubscriptionResponseModel").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionResponseModel {
    var data: UserSubscriptionsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "data" key overwrites the earlier value, so the last one wins.
        0 -> data = nullableUserSubscriptionsDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionResponseModel(
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionResponseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // Only "data" is written, so unknown keys skipped during reading do not survive a round trip.
    nullableUserSubscriptionsDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
