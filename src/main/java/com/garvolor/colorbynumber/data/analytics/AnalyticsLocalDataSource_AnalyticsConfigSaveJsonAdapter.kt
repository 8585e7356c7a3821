/*
 * Converts one AnalyticsConfigSave to and from a JSON object with the keys serviceId, apiKey,
 * events and options. Each value goes through an adapter obtained from Moshi at construction.
 * Reading matches names against a prebuilt options table and skips unknown keys. It builds the
 * record only after the object closes, so keys may arrive in any order. serviceId, apiKey and
 * events must be present and non-null, while options may be absent or null. Writing always emits
 * all four keys in that fixed order.
 */
package com.garvolor.colorbynumber.data.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.data.analytics.AnalyticsLocalDataSource.AnalyticsConfigSave
import com.squareup.moshi.Types
import java.util.Objects

class AnalyticsLocalDataSource_AnalyticsConfigSaveJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsConfigSave>() {

    /**
     * The position of each name here is the index selectName returns, and fromJson's when branches
     * depend on it, so reordering the names means renumbering those branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("serviceId", "apiKey", "events", "options")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "serviceId"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    /**
     * Built for the untyped Map<Any, Any>, so option values come back as Moshi's plain JSON types,
     * with numbers as Double.
     */
    val mapAdapter: JsonAdapter<Map<Any, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Any::class.java, Any::class.java), emptySet(), "options")

    override fun fromJson(reader: JsonReader): AnalyticsConfigSave
    {
        // All locals start null, so after the loop a null means the key was never seen.
        var serviceId: Int? = null
        var apiKey: String? = null
        var events: String? = null
        var optionsField: Map<Any, Any>? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            // -1 means the name is not in the options table.
            when (reader.selectName(options))
            {
                -1 ->
                {
                    // Both the name and the value must be consumed to keep the reader in step with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                {
                    // An explicit JSON null fails here with unexpectedNull, unlike an absent key,
                    // which fails later with missingProperty. A repeated key overwrites, so the
                    // last value wins.
                    serviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serviceId",
                        "serviceId",
                        reader
                    )
                }
                1 ->
                {
                    apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "apiKey",
                        "apiKey",
                        reader
                    )
                }
                2 ->
                {
                    events = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "events",
                        "events",
                        reader
                    )
                }
                // There is no null check, so an explicit null and an absent key both leave options
                // null.
                3 -> optionsField = mapAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"serviceId":3,"apiKey":"k","events":"e"} yields options = null, while
        // leaving out events throws missingProperty here.
        return AnalyticsConfigSave(
            serviceId = serviceId ?: throw Util.missingProperty(
                "serviceId",
                "serviceId",
                reader
            ),
            apiKey =
                apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
            events =
                events ?: throw Util.missingProperty("events", "events", reader),
            options =
                optionsField
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticsConfigSave?)
    {
        // A null value throws NullPointerException with this message before anything is written.
        val value = Objects.requireNonNull<AnalyticsConfigSave?>(
            value_,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        checkNotNull(value)
        writer.name("serviceId")
        this.intAdapter.toJson(writer, value.serviceId)
        writer.name("apiKey")
        this.stringAdapter.toJson(writer, value.apiKey)
        writer.name("events")
        this.stringAdapter.toJson(writer, value.events)
        writer.name("options")
        this.mapAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun toString(): String
    {
        // Returns the fixed label
        // "GeneratedJsonAdapter(AnalyticsLocalDataSource.AnalyticsConfigSave)".
        val stringBuilder_ = ("GeneratedJsonAdapter(" + "AnalyticsLocalDataSource.AnalyticsConfigSave") + ')'
        val stringBuilder = stringBuilder_
        return stringBuilder

    }
}
