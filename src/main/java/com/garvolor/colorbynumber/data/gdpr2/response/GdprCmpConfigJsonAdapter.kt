/*
 * Maps GdprCmpConfig to a JSON object with a required integer id and a required nested extra
 * object. Parsing hands extra to the GdprCmpConfigExtra adapter obtained from the same Moshi
 * instance. That adapter's rules, such as apiKey being required, therefore apply inside this
 * object, and its errors arise while this object is being read. Unknown keys are skipped, and
 * nothing is constructed until the whole object has been read.
 */
package com.garvolor.colorbynumber.data.gdpr2.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GdprCmpConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GdprCmpConfig>() {

    /**
     * Position in this list is the case number in fromJson: id is 0 and extra is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
          "id",
          "extra"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
          Int::class.java,
          emptySet(), 
          "id"
    )

    private val gdprCmpConfigExtraAdapter: JsonAdapter<GdprCmpConfigExtra> = moshi.adapter(
          GdprCmpConfigExtra::class.java,
          emptySet(), 
          "extra"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GdprCmpConfig)"

    override fun fromJson(reader: JsonReader): GdprCmpConfig {
        var id: Int? = null
        var extra: GdprCmpConfigExtra? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)                }
                1 -> {
                    // A nested failure, such as extra lacking apiKey, propagates out of this call
                    // and aborts the outer parse.
                    extra = gdprCmpConfigExtraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GdprCmpConfig(
              id ?: throw Util.missingProperty("id", "id", reader),
              extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GdprCmpConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("extra")
        // The nested output comes from the extra adapter, giving {"id":1,"extra":{"apiKey":...}}.
        gdprCmpConfigExtraAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
