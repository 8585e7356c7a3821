/*
 * Reads and writes AnalyticsAdapterConfigResponseModel as a JSON object with the keys serviceId,
 * apiKey, events and options. fromJson walks the object once. It matches each name against the
 * options table, hands each value to a per-type adapter built from the given Moshi, and tracks in
 * mask0 whether the defaulted events parameter was seen. It then builds the model through the
 * synthetic defaults constructor, which is found by reflection once and cached in constructorRef.
 * toJson writes the four fields in declaration order.
 */
package com.garvolor.colorbynumber.data.analytics.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsAdapterConfigResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsAdapterConfigResponseModel>() {
    /**
     * The indexes here are the selectName results handled in fromJson, so their order must match
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceId", "apiKey", "events",
                                                                    "options")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
                                                                  emptySet(), "serviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
                                                                           emptySet(), "apiKey")

    private val nullableMapOfAnyAnyAdapter: JsonAdapter<Map<Any, Any>?> =
            moshi.adapter<Map<Any, Any>?>(Types.newParameterizedType(MutableMap::class.java,
                                                                     Any::class.java, Any::class.java),
                                          emptySet(), "options")

    /**
     * Volatile, so a constructor stored by one thread is seen by others; concurrent first calls
     * may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsAdapterConfigResponseModel>? = null

    /**
     * A capacity of 57 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AnalyticsAdapterConfigResponseModel")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): AnalyticsAdapterConfigResponseModel {
        var serviceId: Int? = null
        var apiKey: String? = null
        var events: String? = null
        var options: Map<Any, Any>? = null
        // All bits start set, meaning every defaultable parameter is treated as missing; only bit
        // 2, for events, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names not in options return -1 and are skipped together with their values,
                    // so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> serviceId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serviceId", "serviceId", reader)
                1 -> apiKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("apiKey", "apiKey", reader)
                2 -> {
                    events = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("events", "events", reader)
                    // Clears bit 2 (0xfffffffb is all ones except the value 4), the third
                    // parameter, so a present events value overrides the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // options may be absent or JSON null, and either case leaves it null; no mask bit
                // is cleared because it has no default.
                3 -> options = nullableMapOfAnyAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Bits still set in mask0 make the synthetic constructor use the parameter defaults.
        val localConstructor: Constructor<AnalyticsAdapterConfigResponseModel> =
                this.constructorRef ?: AnalyticsAdapterConfigResponseModel::class.java
                        .getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                                                String::class.java, Map::class.java,
                                                Int::class.javaPrimitiveType,
                                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Example: {"serviceId":3,"apiKey":"k"} leaves mask0 at -1, so events is passed as null
        // and replaced by ""; a missing serviceId or apiKey throws instead.
        return localConstructor.newInstance(
                serviceId ?: throw Util.missingProperty("serviceId", "serviceId",
                                                        reader),
                apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
                events,
                options,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AnalyticsAdapterConfigResponseModel?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceId")
        intAdapter.toJson(writer, `value`.serviceId)
        writer.name("apiKey")
        stringAdapter.toJson(writer, `value`.apiKey)
        writer.name("events")
        stringAdapter.toJson(writer, `value`.events)
        writer.name("options")
        nullableMapOfAnyAnyAdapter.toJson(writer, `value`.options)
        writer.endObject()
    }
}
