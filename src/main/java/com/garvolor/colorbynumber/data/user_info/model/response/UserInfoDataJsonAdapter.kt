/*
 * Reads and writes UserInfoData JSON through child adapters for the subscriptions object and the
 * updateDialog map, both obtained from Moshi when the adapter is built. fromJson matches each key
 * against the options list and skips keys it does not know. It builds the result only after the
 * object closes, with updateDialog required and subscriptions allowed to be absent or null.
 */
package com.garvolor.colorbynumber.data.user_info.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserInfoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoData>() {

    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson; -1 means an unknown key.
     */
    private val options = JsonReader.Options.of("subscriptions", "updateDialog")

    private val nullableUserSubscriptionsAdapter =
        moshi.adapter<UserSubscriptions?>(UserSubscriptions::class.java, emptySet(), "subscriptions")

    private val mapOfStringBooleanAdapter = moshi.adapter<Map<String, Boolean>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Boolean::class.javaObjectType
        ),
        emptySet(),
        "updateDialog"
    )

    override fun fromJson(reader: JsonReader): UserInfoData {
        var subscriptions: UserSubscriptions? = null
        var updateDialog: Map<String, Boolean>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptions = nullableUserSubscriptionsAdapter.fromJson(reader)
                // An explicit JSON null for updateDialog throws here, while a repeated key simply
                // overwrites the earlier value.
                1 -> updateDialog = mapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updateDialog",
                    "updateDialog",
                    reader
                )
                -1 -> {
                    // Unknown keys and their whole values, including nested objects, are consumed
                    // so extra fields do not derail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing updateDialog key leaves the local null and throws below; an absent or null
        // subscriptions stays null.
        return UserInfoData(
            subscriptions = subscriptions,
            updateDialog = updateDialog ?: throw Util.missingProperty(
                "updateDialog",
                "updateDialog",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: UserInfoData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subscriptions")
        nullableUserSubscriptionsAdapter.toJson(writer, value.subscriptions)
        writer.name("updateDialog")
        mapOfStringBooleanAdapter.toJson(writer, value.updateDialog)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 39) {
            append("GeneratedJsonAdapter(").append("UserInfoData").append(')')
        }
}
