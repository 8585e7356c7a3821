/*
 * Converts RewardedVideoProcessingConfig to and from a JSON object with the keys reloadDelay and
 * sdkInitTimeout, both handled by one shared Float adapter. fromJson requires reloadDelay but
 * treats sdkInitTimeout as optional. It records which optional key arrived in a bit mask and
 * passes the mask, with the values, to Kotlin's synthetic defaults constructor. That constructor
 * is found by reflection on first use and cached in constructorRef, and it applies the class's 0f
 * default when the timeout is absent. toJson writes both keys.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RewardedVideoProcessingConfig].
 */
class RewardedVideoProcessingConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardedVideoProcessingConfig>() {
    /**
     * Positions 0 and 1 of this list are the selectName results handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reloadDelay",
        "sdkInitTimeout"
    )

    /**
     * This single adapter is shared by both keys, even though the lookup names only reloadDelay.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(),
        "reloadDelay"
    )

    /**
     * Set on the first fromJson call and reused afterwards; concurrent first calls may each store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RewardedVideoProcessingConfig>? = null

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("RewardedVideoProcessingConfig)")
    }

    override fun fromJson(reader: JsonReader): RewardedVideoProcessingConfig {
        var reloadDelay: Float? = null
        // The 0f is only a placeholder: when the key is absent, the mask makes the constructor use
        // its own default instead of this value.
        var sdkInitTimeout: Float = 0f
        // With every bit set, each defaultable parameter starts out as "use default" until its key
        // is read.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here at once, unlike a missing key, which is
                    // only caught after endObject.
                    val _tmpreloadDelay = floatAdapter.fromJson(reader)
                    if (_tmpreloadDelay == null) {
                        throw Util.unexpectedNull(
                            "reloadDelay",
                            "reloadDelay",
                            reader
                        )
                    } else {
                        reloadDelay = _tmpreloadDelay
                    }
                }

                1 -> {
                    // Reading this key clears bit 1 (value 2), which marks the second parameter as
                    // supplied. For example, {"reloadDelay":30,"sdkInitTimeout":5} gives -1 and -3
                    // = -3, while {"reloadDelay":30} leaves the mask at -1 and yields a timeout of
                    // 0f.
                    val _tmpsdkInitTimeout = floatAdapter.fromJson(reader)
                    if (_tmpsdkInitTimeout == null) {
                        throw Util.unexpectedNull(
                            "sdkInitTimeout",
                            "sdkInitTimeout",
                            reader
                        )
                    } else {
                        sdkInitTimeout = _tmpsdkInitTimeout
                    }
                    // 0xFFFFFFFD = 4294967293
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RewardedVideoProcessingConfig> =
            this.constructorRef ?: RewardedVideoProcessingConfig::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The arguments must match the looked-up signature exactly: two floats, the mask, then
        // null for the marker parameter.
        return localConstructor.newInstance(
            reloadDelay ?: throw Util.missingProperty(
                "reloadDelay",
                "reloadDelay",
                reader
            ),
            sdkInitTimeout,
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardedVideoProcessingConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so a defaulted timeout is emitted explicitly rather than
        // omitted.
        writer.beginObject()
        writer.name("reloadDelay")
        floatAdapter.toJson(writer, value.reloadDelay)
        writer.name("sdkInitTimeout")
        floatAdapter.toJson(writer, value.sdkInitTimeout)
        writer.endObject()
    }
}
