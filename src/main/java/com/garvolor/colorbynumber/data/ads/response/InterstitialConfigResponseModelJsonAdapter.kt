/*
 * Converts the top-level interstitial config JSON, with the keys processingConfig, adapterConfig
 * and allowedPositions, to InterstitialConfigResponseModel and back. It parses no nested fields
 * itself. Each value goes to the adapter Moshi supplies for its type, so errors inside nested
 * objects come from those adapters. Reading rejects a JSON null for any key as it goes, and
 * rejects absent keys only after the whole object is consumed. Writing emits the three keys in a
 * fixed order, and all three fields are required.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.garvolor.colorbynumber.domain.model.InterstitialPlacement

class InterstitialConfigResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterstitialConfigResponseModel>() {
  /**
   * The indices 0, 1 and 2 from selectName follow this order and must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("processingConfig",
      "adapterConfig", "allowedPositions")

  private val interstitialProcessingConfigResponseModelAdapter:
      JsonAdapter<InterstitialProcessingConfigResponseModel> =
      moshi.adapter(InterstitialProcessingConfigResponseModel::class.java, emptySet(),
      "processingConfig")

  private val interstitialAdapterConfigResponseModelAdapter:
      JsonAdapter<InterstitialAdapterConfigResponseModel> =
      moshi.adapter(InterstitialAdapterConfigResponseModel::class.java, emptySet(),
      "adapterConfig")

  /**
   * The parameterized type keeps the element type, so each array item is read as an
   * InterstitialPlacement rather than as an untyped value.
   */
  private val listOfInterstitialPlacementAdapter: JsonAdapter<List<InterstitialPlacement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InterstitialPlacement::class.java),
      emptySet(), "allowedPositions")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("InterstitialConfigResponseModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): InterstitialConfigResponseModel {
    var processingConfig: InterstitialProcessingConfigResponseModel? = null
    var adapterConfig: InterstitialAdapterConfigResponseModel? = null
    var allowedPositions: List<InterstitialPlacement>? = null
    reader.beginObject()
    // Unknown keys are skipped, so extra fields in the payload do not stop parsing, and a repeated
    // key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> processingConfig = interstitialProcessingConfigResponseModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("processingConfig", "processingConfig", reader)
        1 -> adapterConfig = interstitialAdapterConfigResponseModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("adapterConfig", "adapterConfig", reader)
        // Only null fails here; an empty array is accepted as an empty list.
        2 -> allowedPositions = listOfInterstitialPlacementAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("allowedPositions", "allowedPositions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so if processingConfig and adapterConfig are
    // both absent, the error names processingConfig.
    return InterstitialConfigResponseModel(
        processingConfig = processingConfig ?: throw Util.missingProperty("processingConfig",
            "processingConfig", reader),
        adapterConfig = adapterConfig ?: throw Util.missingProperty("adapterConfig",
            "adapterConfig", reader),
        allowedPositions = allowedPositions ?: throw Util.missingProperty("allowedPositions",
            "allowedPositions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InterstitialConfigResponseModel?) {
    // A null value throws here, so callers that need null support wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("processingConfig")
    interstitialProcessingConfigResponseModelAdapter.toJson(writer, value.processingConfig)
    writer.name("adapterConfig")
    interstitialAdapterConfigResponseModelAdapter.toJson(writer, value.adapterConfig)
    writer.name("allowedPositions")
    listOfInterstitialPlacementAdapter.toJson(writer, value.allowedPositions)
    writer.endObject()
  }
}
