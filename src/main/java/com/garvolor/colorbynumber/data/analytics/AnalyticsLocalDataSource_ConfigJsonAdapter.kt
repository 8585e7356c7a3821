/*
 * Converts the outer Config record to and from a JSON object with the keys configs and uce. The
 * list goes to a Moshi list adapter whose elements resolve to the AnalyticsConfigSave adapter, and
 * uce goes to a string adapter. Both keys are required and non-null. Unknown keys are skipped, and
 * key order does not matter because Config is built only after the object closes.
 */
package com.garvolor.colorbynumber.data.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.data.analytics.AnalyticsLocalDataSource.AnalyticsConfigSave
import com.garvolor.colorbynumber.data.analytics.AnalyticsLocalDataSource.Config
import com.squareup.moshi.Types
import java.util.Objects

class AnalyticsLocalDataSource_ConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<Config>() {

    /**
     * Indices 0 and 1 here are the values that fromJson's when branches match on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("configs", "uce")


    /**
     * Requested with MutableList as the raw type but held as List. An empty JSON array gives an
     * empty list, which passes the checks.
     */
    val mutableListOfAnalyticsConfigSaveAdapter: JsonAdapter<List<AnalyticsConfigSave>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            AnalyticsConfigSave::class.java
        ), emptySet(), "configs"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uce")

    override fun fromJson(reader: JsonReader): Config
    {
        var configs: List<AnalyticsConfigSave>? = null
        var uce: String? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null array throws unexpectedNull, and one bad element aborts parsing
                // of the whole Config.
                0 -> configs = mutableListOfAnalyticsConfigSaveAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("configs", "configs", reader)
                1 -> uce =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uce", "uce", reader)
            }
        }
        reader.endObject()
        // For example, {"configs":[],"uce":"x"} gives Config(emptyList(), "x"), while leaving out
        // uce throws missingProperty.
        return Config(
            configs = configs
                ?: throw Util.missingProperty("configs", "configs", reader), uce = uce
                ?: throw Util.missingProperty("uce", "uce", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Config?)
    {
        // A null Config throws NullPointerException with this message before any output.
        val value = Objects.requireNonNull<Config?>(
            value_,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        checkNotNull(value)
        writer.name("configs")
        this.mutableListOfAnalyticsConfigSaveAdapter.toJson(
            writer,
            value.configs
        )
        writer.name("uce")
        this.stringAdapter.toJson(writer, value.uce)
        writer.endObject()
    }

    override fun toString(): String
    {
        // Returns the fixed label "GeneratedJsonAdapter(AnalyticsLocalDataSource.Config)".
        val stringBuilder_ = ("GeneratedJsonAdapter(" + "AnalyticsLocalDataSource.Config") + ')'
        val stringBuilder = stringBuilder_
        return stringBuilder

    }
}
