/*
 * Converts between JSON objects and UserInfoData, passing the subscriptions value to the
 * UserSubscriptions adapter taken from the Moshi instance. Reading skips every other key, and
 * writing emits just that one key.
 */
package com.garvolor.colorbynumber.data.model.user_info.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class UserInfoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoData>() {
    /**
     * selectName returns a key's index in this list, and the 0 branch below relies on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")

    private val subscriptionsAdapter: JsonAdapter<UserSubscriptions?> =
        moshi.adapter(UserSubscriptions::class.java, emptySet(), "subscriptions")

    override fun fromJson(reader: JsonReader): UserInfoData {
        // Stays null if the key never appears, and a repeated key keeps its last value.
        var subscriptions: UserSubscriptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subscriptions = subscriptionsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfoData(
            subscriptions = subscriptions
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)

        writer.endObject()
    }

    /**
     * Capacity 34 is 21 prefix characters, 12 for UserInfoData and one closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserInfoData").append(')')
    }
}
