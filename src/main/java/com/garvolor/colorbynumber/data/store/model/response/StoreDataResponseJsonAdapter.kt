/*
 * Reads and writes StoreDataResponse JSON with Moshi, handing each category in the list to the
 * adapter Moshi resolves for StoreCategoryResponse. Keys are matched by index into a four-entry
 * options table, and values collect in locals. The object is built once the closing brace is
 * consumed, so input key order is free and unknown keys are skipped. A required list that is
 * absent and one that is JSON null both raise errors, but at different points.
 */
package com.garvolor.colorbynumber.data.store.model.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class StoreDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoreDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "resourceHosts",
      "serverTime", "abTests")

  /**
   * The element adapter is resolved by Moshi, so the rules for a single category apply to every
   * list entry, and one bad category fails the whole payload.
   */
  private val listOfStoreCategoryResponseAdapter:
      JsonAdapter<List<StoreCategoryResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StoreCategoryResponse::class.java), emptySet(), "categories")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "resourceHosts")

  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "serverTime")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "abTests")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StoreDataResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): StoreDataResponse {
    var categories: List<StoreCategoryResponse>? = null
    var resourceHosts: List<String>? = null
    var serverTime: Instant? = null
    var abTests: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categories = listOfStoreCategoryResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        1 -> resourceHosts = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceHosts", "resourceHosts", reader)
        // serverTime and abTests fall back to null when they are absent or JSON null; neither has
        // a default value.
        2 -> serverTime = nullableInstantAdapter.fromJson(reader)
        3 -> abTests = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty categories list is accepted; only an absent key fails here, for example
    // {"resourceHosts":[]} fails on categories.
    return StoreDataResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        resourceHosts = resourceHosts ?: throw Util.missingProperty("resourceHosts", "resourceHosts", reader),
        serverTime = serverTime,
        abTests = abTests
    )
  }

  /**
   * Writes all four keys in a fixed order; a null serverTime or abTests may be dropped if the
   * writer does not serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value: StoreDataResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfStoreCategoryResponseAdapter.toJson(writer, value.categories)
    writer.name("resourceHosts")
    listOfStringAdapter.toJson(writer, value.resourceHosts)
    writer.name("serverTime")
    nullableInstantAdapter.toJson(writer, value.serverTime)
    writer.name("abTests")
    nullableMapOfStringStringAdapter.toJson(writer, value.abTests)
    writer.endObject()
  }
}
