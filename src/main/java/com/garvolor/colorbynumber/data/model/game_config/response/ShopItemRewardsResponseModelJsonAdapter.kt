/*
 * Converts a shop item's rewards between a JSON object and ShopItemRewardsResponseModel through
 * Moshi. fromJson walks the object's keys, maps each one to an index through options, and keeps
 * the last value seen for each key. Every field is nullable, so a missing key or a JSON null gives
 * null rather than an error. toJson always writes all three keys in a fixed order, nulls included.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemRewardsResponseModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemRewardsResponseModel>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson: 0 noAds, 1 boosterBucket, 2 boosterMagnifier.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "noAds",
    "boosterBucket",
    "boosterMagnifier",
  )

  private val noAdsAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "noAds")

  /**
   * This one Int? adapter serves both integer fields, boosterMagnifier as well as boosterBucket.
   */
  private val boosterBucketAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "boosterBucket")

  override fun toJson(writer: JsonWriter, value_: ShopItemRewardsResponseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noAds")
    noAdsAdapter.toJson(writer, value_.noAds)
    writer.name("boosterBucket")
    boosterBucketAdapter.toJson(writer, value_.boosterBucket)
    writer.name("boosterMagnifier")
    boosterBucketAdapter.toJson(writer, value_.boosterMagnifier)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ShopItemRewardsResponseModel {
    var noAds: Boolean? = null
    var boosterBucket: Int? = null
    var boosterMagnifier: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> noAds = noAdsAdapter.fromJson(reader)
        1 -> boosterBucket = boosterBucketAdapter.fromJson(reader)
        2 -> boosterMagnifier = boosterBucketAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so an input
          // such as {"coins":5} is ignored without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopItemRewardsResponseModel(
        noAds = noAds,
        boosterBucket = boosterBucket,
        boosterMagnifier = boosterMagnifier,
    )
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ShopItemRewardsResponseModel").append(')') }
}
