/*
 * Reads and writes UserInfoResponseModel as a JSON object whose only recognized key is data, and
 * hands that value to the UserInfoData adapter obtained from Moshi. Unknown keys are skipped, name
 * and value alike, and writing always emits the single data key.
 */
package com.garvolor.colorbynumber.data.model.user_info.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class UserInfoResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<UserInfoData?> =
        moshi.adapter(UserInfoData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): UserInfoResponseModel {
        // An absent data key leaves this null instead of raising an error.
        var data: UserInfoData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Consumes the unknown name and its whole value, nested structures included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfoResponseModel(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserInfoResponseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 prefix characters, 21 for UserInfoResponseModel and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UserInfoResponseModel").append(')')
    }
}
