package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Parses and writes GdprConfigData, whose gdprApplicable flag is required while cmpConfig is
 * optional. Both keys go through adapters fetched from Moshi once, at construction. cmpConfig is
 * handed to the GdprCmpConfig adapter, which in turn handles its own nested extra object. Unknown
 * keys are skipped along with their values.
 */
internal class GdprConfigDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GdprConfigData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
          "gdprApplicable",
          "cmpConfig"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
          Boolean::class.java,
          emptySet(), 
          "gdprApplicable"
    )

    private val nullableGdprCmpConfigAdapter: JsonAdapter<GdprCmpConfig?> = moshi.adapter(
          GdprCmpConfig::class.java,
          emptySet(), 
          "cmpConfig"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GdprConfigData)"

    override fun fromJson(reader: JsonReader): GdprConfigData {
        // The locals start as null, so after the loop a null gdprApplicable means the key never
        // appeared.
        var gdprApplicable: Boolean? = null
        var cmpConfig: GdprCmpConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gdprApplicable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gdprApplicable", "gdprApplicable", reader)                }
                1 -> {
                    // There is no null check here. An explicit JSON null stores null, and an
                    // absent key leaves the initial null, so {"gdprApplicable":false} parses with
                    // cmpConfig null.
                    cmpConfig = nullableGdprCmpConfigAdapter.fromJson(reader)                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GdprConfigData(
              gdprApplicable ?: throw Util.missingProperty("gdprApplicable", "gdprApplicable", reader),
              cmpConfig
        )
    }

    override fun toJson(writer: JsonWriter, value: GdprConfigData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gdprApplicable")
        booleanAdapter.toJson(writer, value.gdprApplicable)
        // Keys are written in the same order as the options table: gdprApplicable first, then
        // cmpConfig.
        writer.name("cmpConfig")
        nullableGdprCmpConfigAdapter.toJson(writer, value.cmpConfig)
        writer.endObject()
    }
}
