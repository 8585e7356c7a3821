/*
 * Converts InterstitialProcessingConfig to and from a JSON object with the keys minShowDelay,
 * reloadDelay and sdkInitTimeout, all three read and written through one shared Float adapter.
 * fromJson collects the values in local variables and then builds the object through Kotlin's
 * synthetic defaults constructor. That constructor is looked up by reflection once and cached in
 * constructorRef. A bit mask passed with the values tells the constructor which defaultable
 * argument came from the JSON. toJson writes all three keys in a fixed order.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [InterstitialProcessingConfig].
 */
class InterstitialProcessingConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterstitialProcessingConfig>() {
    /**
     * Indices 0, 1 and 2 of this list are the values selectName returns in fromJson, so reordering
     * these names requires reordering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minShowDelay",
        "reloadDelay",
        "sdkInitTimeout"
    )

    /**
     * This single adapter serves all three keys, even though the lookup names only minShowDelay.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(),
        "minShowDelay"
    )

    /**
     * Filled on the first fromJson call; concurrent first calls may each look the constructor up
     * and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<InterstitialProcessingConfig>? = null

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("InterstitialProcessingConfig)")
    }

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. An explicit JSON
     * null for any of the three keys throws at once.
     */
    override fun fromJson(reader: JsonReader): InterstitialProcessingConfig {
        var minShowDelay: Float? = null
        var reloadDelay: Float? = null
        var sdkInitTimeout: Float = 0f
        // With every bit set, every defaultable argument starts out as "use the default"; clearing
        // a bit marks that argument as read from JSON.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minShowDelay = floatAdapter.fromJson(reader)
                    if (minShowDelay == null) {
                        throw Util.unexpectedNull("minShowDelay", "minShowDelay", reader)
                    }
                }
                1 -> {
                    reloadDelay = floatAdapter.fromJson(reader)
                    if (reloadDelay == null) {
                        throw Util.unexpectedNull("reloadDelay", "reloadDelay", reader)
                    }
                }
                2 -> {
                    // Reading sdkInitTimeout clears bit 2 (value 4), which belongs to the third
                    // constructor parameter: -1 and -5 gives -5, so the parsed value is used.
                    // Without this key the mask stays -1 and the class default applies.
                    sdkInitTimeout = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkInitTimeout", "sdkInitTimeout", reader)
                    // 0xFFFFFFFB = 4294967291
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<InterstitialProcessingConfig> = this.constructorRef ?:
        InterstitialProcessingConfig::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // The arguments follow the looked-up signature: the three floats, the mask, then null for
        // the marker parameter. A missing minShowDelay or reloadDelay throws missingProperty
        // rather than falling back to a default.
        return localConstructor.newInstance(
            minShowDelay ?: throw Util.missingProperty("minShowDelay", "minShowDelay", reader),
            reloadDelay ?: throw Util.missingProperty("reloadDelay", "reloadDelay", reader),
            sdkInitTimeout,
            mask1, null)
    }

    override fun toJson(writer: JsonWriter, value: InterstitialProcessingConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minShowDelay")
        floatAdapter.toJson(writer, value.minShowDelay)
        writer.name("reloadDelay")
        floatAdapter.toJson(writer, value.reloadDelay)
        writer.name("sdkInitTimeout")
        floatAdapter.toJson(writer, value.sdkInitTimeout)
        // Every property is written, including an sdkInitTimeout that equals its default, so
        // reading the output back yields the same values.
        writer.endObject()
    }
}
