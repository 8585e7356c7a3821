/*
 * Converts a BannerConfigResponseModel to and from a JSON object with Moshi, handing each field to
 * the Moshi adapter for its own model type. Reading matches keys by their index in options, keeps
 * the last value for a repeated key, and skips unknown keys. It fails if either field is null or
 * missing once the object closes. Writing always emits both fields in the same order and rejects a
 * null model.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerConfigResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerConfigResponseModel>() {
    /**
     * The order of these names sets the branch numbers in fromJson: adapterConfig is 0 and
     * processingConfig is 1, so reordering them changes which branch runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adapterConfig", "processingConfig")

    /**
     * No annotations are passed, so Moshi supplies its plain adapter for the type; the field name
     * is used only in Moshi's error messages.
     */
    private val bannerAdapterConfigResponseModelAdapter: JsonAdapter<BannerAdapterConfigResponseModel> =
        moshi.adapter(
            BannerAdapterConfigResponseModel::class.java,
            emptySet(),
            "adapterConfig"
        )

    private val bannerProcessingConfigResponseModelAdapter: JsonAdapter<BannerProcessingConfigResponseModel> =
        moshi.adapter(
            BannerProcessingConfigResponseModel::class.java,
            emptySet(),
            "processingConfig"
        )

    override fun toString(): String = "GeneratedJsonAdapter(BannerConfigResponseModel)"

    override fun fromJson(reader: JsonReader): BannerConfigResponseModel {
        // Both fields start as null so that, after the loop, a key that never appeared can be told
        // apart from one that did.
        var adapterConfig: BannerAdapterConfigResponseModel? = null
        var processingConfig: BannerProcessingConfigResponseModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adapterConfig = bannerAdapterConfigResponseModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adapterConfig", "adapterConfig", reader)
                1 -> processingConfig = bannerProcessingConfigResponseModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("processingConfig", "processingConfig", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"adapterConfig":{...}} with no processingConfig key reaches this point and
        // throws missingProperty for processingConfig.
        return BannerConfigResponseModel(
            adapterConfig = adapterConfig ?: throw Util.missingProperty("adapterConfig", "adapterConfig", reader),
            processingConfig = processingConfig ?: throw Util.missingProperty("processingConfig", "processingConfig", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerConfigResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adapterConfig")
        bannerAdapterConfigResponseModelAdapter.toJson(writer, value.adapterConfig)
        writer.name("processingConfig")
        bannerProcessingConfigResponseModelAdapter.toJson(writer, value.processingConfig)
        writer.endObject()
    }
}
