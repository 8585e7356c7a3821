/*
 * Converts RewardedVideoConfigResponseModel to and from JSON by handing each of its two nested
 * objects to the Moshi adapter for that model type. fromJson reads the outer object's keys and
 * passes each nested object to its child adapter. It builds the model only after endObject, so an
 * error inside either nested object stops the whole read. Unknown keys are skipped together with
 * their whole values, whether nested or not.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardedVideoConfigResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardedVideoConfigResponseModel>() {

    /**
     * Index 0 maps to adapterConfig and index 1 to processingConfig in the when below, so the two
     * must be reordered together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adapterConfig", "processingConfig")

    private val rewardedVideoAdapterConfigResponseModelAdapter: JsonAdapter<RewardedVideoAdapterConfigResponseModel> = moshi.adapter(
        RewardedVideoAdapterConfigResponseModel::class.java,
        emptySet(),
        "adapterConfig"
    )
    private val rewardedVideoProcessingConfigResponseModelAdapter: JsonAdapter<RewardedVideoProcessingConfigResponseModel> =
        moshi.adapter(
            RewardedVideoProcessingConfigResponseModel::class.java,
            emptySet(),
            "processingConfig"
        )

    override fun toString(): String = "GeneratedJsonAdapter(RewardedVideoConfigResponseModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RewardedVideoConfigResponseModel {
        reader.beginObject()
        var adapterConfig: RewardedVideoAdapterConfigResponseModel? = null
        var processingConfig: RewardedVideoProcessingConfigResponseModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The child adapter consumes the whole nested object, which leaves the reader back
                // at the outer level for the next hasNext check.
                0 -> adapterConfig = rewardedVideoAdapterConfigResponseModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adapterConfig", "adapterConfig", reader)
                1 -> processingConfig = rewardedVideoProcessingConfigResponseModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("processingConfig", "processingConfig", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after the object has been fully read; for example, input with
        // only adapterConfig fails on processingConfig.
        return RewardedVideoConfigResponseModel(
            adapterConfig = adapterConfig ?: throw Util.missingProperty("adapterConfig", "adapterConfig", reader),
            processingConfig = processingConfig ?: throw Util.missingProperty("processingConfig", "processingConfig", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardedVideoConfigResponseModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adapterConfig")
        // Nested objects are written in the same key order they are read in: adapterConfig first,
        // then processingConfig.
        rewardedVideoAdapterConfigResponseModelAdapter.toJson(writer, value.adapterConfig)
        writer.name("processingConfig")
        rewardedVideoProcessingConfigResponseModelAdapter.toJson(writer, value.processingConfig)
        writer.endObject()
    }
}
