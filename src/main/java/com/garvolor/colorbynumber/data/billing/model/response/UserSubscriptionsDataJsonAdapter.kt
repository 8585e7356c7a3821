/*
 * Reads and writes UserSubscriptionsData as a JSON object with one optional key, subscriptions.
 * The nested object is handed to the adapter Moshi resolves for UserSubscriptions. Parsing loops
 * over names until the object ends, keeps the last subscriptions value seen and ignores other
 * keys.
 */
package com.garvolor.colorbynumber.data.billing.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSubscriptionsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSubscriptionsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")
    private val nullableUserSubscriptionsAdapter: JsonAdapter<UserSubscriptions?> =
        moshi.adapter(UserSubscriptions::class.java, emptySet(), "subscriptions")

    override fun toString(): String = "GeneratedJsonAdapter(UserSubscriptionsData)"

    override fun fromJson(reader: JsonReader): UserSubscriptionsData {
        var subscriptions: UserSubscriptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or absent subscriptions value is not an error; the field is simply left
                // null.
                0 -> subscriptions = nullableUserSubscriptionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSubscriptionsData(
            subscriptions = subscriptions
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSubscriptionsData?) {
        // Only a non-null wrapper can be written; callers that need null must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        nullableUserSubscriptionsAdapter.toJson(writer, value.subscriptions)
        writer.endObject()
    }
}
