/*
 * Reads and writes AdvertisingConfig as a JSON object with the keys bannerConfig,
 * interstitialConfig and rewardedVideoConfig. Each nested config is parsed by its own adapter,
 * fetched once from the Moshi instance, so this class only routes keys to them. Every field is
 * optional, so fromJson raises no missing-field error. An empty object {} yields a config whose
 * three fields are all null.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvertisingConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdvertisingConfig>() {
  /**
   * The position in this list is the selectName result matched in fromJson, so reordering it
   * breaks the key-to-field mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerConfig",
      "interstitialConfig", "rewardedVideoConfig")

  private val nullableBannerConfigAdapter: JsonAdapter<BannerConfig?> =
      moshi.adapter(BannerConfig::class.java, emptySet(), "bannerConfig")

  private val nullableInterstitialConfigAdapter: JsonAdapter<InterstitialConfig?> =
      moshi.adapter(InterstitialConfig::class.java, emptySet(), "interstitialConfig")

  private val nullableRewardedVideoConfigAdapter: JsonAdapter<RewardedVideoConfig?> =
      moshi.adapter(RewardedVideoConfig::class.java, emptySet(), "rewardedVideoConfig")

  override fun toString(): String = "GeneratedJsonAdapter(AdvertisingConfig)"

  override fun fromJson(reader: JsonReader): AdvertisingConfig {
    var bannerConfig: BannerConfig? = null
    var interstitialConfig: InterstitialConfig? = null
    var rewardedVideoConfig: RewardedVideoConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each occurrence overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> bannerConfig = nullableBannerConfigAdapter.fromJson(reader)
        1 -> interstitialConfig = nullableInterstitialConfigAdapter.fromJson(reader)
        2 -> rewardedVideoConfig = nullableRewardedVideoConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence checks are needed here, since every constructor parameter accepts null.
    return AdvertisingConfig(
        bannerConfig = bannerConfig,
        interstitialConfig = interstitialConfig,
        rewardedVideoConfig = rewardedVideoConfig
    )
  }

  override fun toJson(writer: JsonWriter, value: AdvertisingConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three keys are written in this order, even when a config is null.
    writer.name("bannerConfig")
    nullableBannerConfigAdapter.toJson(writer, value.bannerConfig)
    writer.name("interstitialConfig")
    nullableInterstitialConfigAdapter.toJson(writer, value.interstitialConfig)
    writer.name("rewardedVideoConfig")
    nullableRewardedVideoConfigAdapter.toJson(writer, value.rewardedVideoConfig)
    writer.endObject()
  }
}
