/*
 * Parses and writes the UserInfoResponseModel envelope, handing the single data key to the
 * UserInfoData adapter looked up at construction. Parsing skips every other key, so an object with
 * no data key yields a model with null data rather than an error.
 */
package com.garvolor.colorbynumber.data.user_info.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInfoResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoResponseModel>() {

    /**
     * Index 0 in this list is what the when branch for data matches.
     */
    private val options = JsonReader.Options.of("data")

    private val nullableUserInfoDataAdapter =
        moshi.adapter<UserInfoData?>(UserInfoData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): UserInfoResponseModel {
        var data: UserInfoData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here and a repeated data key both just reassign the local, so the
                // last occurrence wins.
                0 -> data = nullableUserInfoDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UserInfoResponseModel(data = data)
    }

    override fun toJson(writer: JsonWriter, value: UserInfoResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableUserInfoDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 39) {
            append("GeneratedJsonAdapter(").append("UserInfoResponseModel").append(')')
        }
}
