/*
 * Reads and writes AnalyticsConfigDataResponseModel as a JSON object with the keys adapters and
 * uce. fromJson scans the object once. It parses adapters through a list adapter that hands each
 * element to the adapter for AnalyticsAdapterConfigResponseModel, and it records in mask0 whether
 * uce appeared. The model is then built through the reflected defaults constructor cached in
 * constructorRef, so an absent uce takes its default while adapters must be present.
 */
package com.garvolor.colorbynumber.data.analytics.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsConfigDataResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsConfigDataResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adapters", "uce")

    private val listOfAnalyticsAdapterConfigResponseModelAdapter:
            JsonAdapter<List<AnalyticsAdapterConfigResponseModel>> =
            moshi.adapter<List<AnalyticsAdapterConfigResponseModel>>(Types.newParameterizedType(
                    MutableList::class.java,
                    AnalyticsAdapterConfigResponseModel::class.java),
                                                                     emptySet(), "adapters")

    /**
     * Nullable, so an explicit JSON null for uce is accepted rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "uce")

    @Volatile
    private var constructorRef: Constructor<AnalyticsConfigDataResponseModel>? = null

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("AnalyticsConfigDataResponseModel")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): AnalyticsConfigDataResponseModel {
        var adapters: List<AnalyticsAdapterConfigResponseModel>? = null
        var uce: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null list throws unexpectedNull; an absent key is caught later by
                // missingProperty.
                0 -> adapters =
                        listOfAnalyticsAdapterConfigResponseModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("adapters", "adapters", reader)
                1 -> {
                    uce = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (value 2), uce's position, even when the value read is null, so
                    // {"uce":null} keeps null while an absent uce becomes "".
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 make the synthetic constructor use the parameter defaults.
        val localConstructor: Constructor<AnalyticsConfigDataResponseModel> =
                this.constructorRef ?: AnalyticsConfigDataResponseModel::class.java
                        .getDeclaredConstructor(List::class.java, String::class.java,
                                                Int::class.javaPrimitiveType,
                                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Example: {"adapters":[]} yields an empty list and, with mask0 still -1, sets uce to its
        // default "".
        return localConstructor.newInstance(
                adapters ?: throw Util.missingProperty("adapters", "adapters", reader),
                uce,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AnalyticsConfigDataResponseModel?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adapters")
        listOfAnalyticsAdapterConfigResponseModelAdapter.toJson(writer, `value`.adapters)
        writer.name("uce")
        // A null uce is passed to the writer as a null value; whether the name appears then
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, `value`.uce)
        writer.endObject()
    }
}
