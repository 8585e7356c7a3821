/*
 * Converts FenriVexMediationCycleRequestModel to and from a JSON object for Moshi. The prebid and
 * waterfall objects are handed to the adapters that Moshi resolves for their types. Every field is
 * nullable, so unlike the action view adapter nothing is required: absent keys leave their field
 * null, and unknown keys are skipped.
 */
package com.garvolor.colorbynumber.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class FenriVexMediationCycleRequestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FenriVexMediationCycleRequestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prebid", "waterfall",
      "position")

  /**
   * Nested prebid objects are read and written by whatever adapter Moshi returns for
   * FenriVexPrebidRequestModel, so their JSON shape is defined there.
   */
  private val nullableFenriVexPrebidRequestModelAdapter1: JsonAdapter<FenriVexPrebidRequestModel?>
      = moshi.adapter(FenriVexPrebidRequestModel::class.java, emptySet(), "prebid")

  private val nullableFenriVexWaterfallRequestModelAdapter2:
      JsonAdapter<FenriVexWaterfallRequestModel?> = moshi.adapter(FenriVexWaterfallRequestModel::class.java,
      emptySet(), "waterfall")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "position")

  override fun fromJson(reader: JsonReader): FenriVexMediationCycleRequestModel? {
    // Fields default to null and no missingProperty check follows, so {} decodes to a model with
    // all three fields null.
    var prebid: FenriVexPrebidRequestModel? = null
    var waterfall: FenriVexWaterfallRequestModel? = null
    var position: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites its earlier value; indices 0 to 2 must match the order of
        // names in options.
        0 -> prebid = nullableFenriVexPrebidRequestModelAdapter1.fromJson(reader)
        1 -> waterfall = nullableFenriVexWaterfallRequestModelAdapter2.fromJson(reader)
        2 -> position = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FenriVexMediationCycleRequestModel(
        prebid = prebid,
        waterfall = waterfall,
        position = position
    )
  }

  override fun toJson(writer: JsonWriter, value: FenriVexMediationCycleRequestModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written in options order, null fields included.
    writer.beginObject()
    writer.name("prebid")
    nullableFenriVexPrebidRequestModelAdapter1.toJson(writer, value.prebid)
    writer.name("waterfall")
    nullableFenriVexWaterfallRequestModelAdapter2.toJson(writer, value.waterfall)
    writer.name("position")
    nullableStringAdapter.toJson(writer, value.position)
    writer.endObject()
  }

  /**
   * Capacity 57 is one above the 56 characters appended (21 + 34 + 1).
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("FenriVexMediationCycleRequestModel").append(')')
  }
}
