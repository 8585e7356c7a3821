/*
 * Reads and writes SubscriptionResponseModel as a JSON object whose only known key is data. The
 * nested value is handed to the adapter Moshi supplies for UserSubscriptionsData. Unlike the
 * receipt adapter, nothing here is required: a missing or null data yields a model with null data.
 */
package com.garvolor.colorbynumber.data.billing.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableUserSubscriptionsDataAdapter: JsonAdapter<UserSubscriptionsData?> =
        moshi.adapter(UserSubscriptionsData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionResponseModel)"

    override fun fromJson(reader: JsonReader): SubscriptionResponseModel {
        var data: UserSubscriptionsData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null JSON value is accepted and stored as null rather than rejected.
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

    override fun toJson(writer: JsonWriter, value: SubscriptionResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // A null data goes through the writer's null handling, which omits the key unless nulls
        // are serialized.
        nullableUserSubscriptionsDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
