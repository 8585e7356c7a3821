/*
 * Converts MetaResponseDataModel to and from a JSON object with the keys serverTime and
 * resourceHosts. The constructor asks the Moshi instance once for a TimeFull adapter and a
 * List<String> adapter. fromJson and toJson then pass each field's value to those adapters.
 * Reading accepts the keys in any order and ignores unknown keys. It fails if either field is null
 * or absent.
 */
package com.garvolor.colorbynumber.data.model.meta.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.domain.model.TimeFull

class MetaResponseDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MetaResponseDataModel>() {
  /**
   * Key positions here are the indexes that selectName returns below: 0 for serverTime, 1 for
   * resourceHosts and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serverTime", "resourceHosts")

  private val serverTimeAdapter: JsonAdapter<TimeFull> = moshi.adapter(TimeFull::class.java,
      emptySet(), "serverTime")

  /**
   * The element type is passed as a parameterized type, so the adapter that is looked up reads
   * strings and not an erased raw List.
   */
  private val resourceHostsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "resourceHosts")

  /**
   * The capacity of 43 is the exact length: 21 characters for the prefix, 21 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MetaResponseDataModel").append(')') }

  override fun fromJson(reader: JsonReader): MetaResponseDataModel {
    var serverTime: TimeFull? = null
    var resourceHosts: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for this key fails at once. If a key appears twice, the later value replaces
        // the earlier one.
        0 -> serverTime = serverTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "serverTime", reader)
        1 -> resourceHosts = resourceHostsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resourceHosts", "resourceHosts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absence is checked only after the whole object has been read, so a missing key fails even
    // when every other key was valid.
    reader.endObject()
    return MetaResponseDataModel(
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader),
        resourceHosts = resourceHosts ?: throw Util.missingProperty("resourceHosts", "resourceHosts",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MetaResponseDataModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serverTime")
    serverTimeAdapter.toJson(writer, value.serverTime)
    writer.name("resourceHosts")
    resourceHostsAdapter.toJson(writer, value.resourceHosts)
    writer.endObject()
  }
}
