/*
 * Converts between JSON objects and AdConfigResponseModel by hand. Each of the three nested
 * configs goes to an adapter fetched from the Moshi instance when this adapter is built. Reading
 * walks the object's names, matches each against a fixed option table by index, and keeps the last
 * value seen for each key. Writing emits the keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdConfigResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigResponseModel>() {
    /**
     * This order fixes the indexes that selectName returns: 0 is banner, 1 is interstitial and 2
     * is rewarded video. Reordering it means changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bannerConfig",
            "interstitialConfig",
            "rewardedVideoConfig",
        )
    /**
     * Each nested adapter is looked up once, with no qualifier annotations, and reused for every
     * read and write.
     */
    private val nullableBannerConfigResponseModelAdapter:
            JsonAdapter<BannerConfigResponseModel?> =
        moshi.adapter(
            BannerConfigResponseModel::class.java,
            emptySet(),
            "bannerConfig",
        )
    private val nullableInterstitialConfigResponseModelAdapter:
            JsonAdapter<InterstitialConfigResponseModel?> =
        moshi.adapter(
            InterstitialConfigResponseModel::class.java,
            emptySet(),
            "interstitialConfig",
        )
    private val nullableRewardedVideoConfigResponseModelAdapter:
            JsonAdapter<RewardedVideoConfigResponseModel?> =
        moshi.adapter(
            RewardedVideoConfigResponseModel::class.java,
            emptySet(),
            "rewardedVideoConfig",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"AdConfigResponseModel"})"

    override fun fromJson(reader: JsonReader): AdConfigResponseModel {
        // All three start as null, so a key missing from the JSON yields a null config rather than
        // an error.
        var bannerConfig: BannerConfigResponseModel? = null
        var interstitialConfig: InterstitialConfigResponseModel? = null
        var rewardedVideoConfig: RewardedVideoConfigResponseModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null
                    // leaves the field null.
                    bannerConfig = nullableBannerConfigResponseModelAdapter.fromJson(reader)
                }

                1 -> {
                    interstitialConfig = nullableInterstitialConfigResponseModelAdapter.fromJson(
                        reader,
                    )
                }

                2 -> {
                    rewardedVideoConfig = nullableRewardedVideoConfigResponseModelAdapter.fromJson(
                        reader,
                    )
                }

                -1 -> {
                    // An unknown key's name and its whole value, nested or not, are consumed so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdConfigResponseModel(
            bannerConfig = bannerConfig,
            interstitialConfig = interstitialConfig,
            rewardedVideoConfig = rewardedVideoConfig,
        )
    }

    override fun toJson(writer: JsonWriter, value: AdConfigResponseModel?) {
        // Only non-null models are accepted here; a nullSafe() wrapper handles the null case
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null config appears as an explicit null in the output depends on the writer's
        // serializeNulls setting.
        writer.name("bannerConfig")
        nullableBannerConfigResponseModelAdapter.toJson(writer, value.bannerConfig)
        writer.name("interstitialConfig")
        nullableInterstitialConfigResponseModelAdapter.toJson(
            writer,
            value.interstitialConfig,
        )
        writer.name("rewardedVideoConfig")
        nullableRewardedVideoConfigResponseModelAdapter.toJson(
            writer,
            value.rewardedVideoConfig,
        )
        writer.endObject()
    }
}
