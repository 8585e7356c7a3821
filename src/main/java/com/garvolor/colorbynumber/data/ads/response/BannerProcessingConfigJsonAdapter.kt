/*
 * Converts BannerProcessingConfig to and from a JSON object with Moshi. fromJson reads the fields
 * by name in any order and notes in a bit mask which optional fields were present. It then calls
 * the class's default-argument constructor by reflection, so any absent optional field takes its
 * declared default. The constructor handle is looked up once and cached for later calls. toJson
 * always writes all ten fields in a fixed order.
 */
package com.garvolor.colorbynumber.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BannerProcessingConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerProcessingConfig>() {
    /**
     * The position of each name in this list is the index that selectName returns, and the
     * branches in fromJson depend on it, so reordering the names would send values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showInterval",
            "preloadInterval", "reloadDelay", "shownTimeCountsOnlyIfVisible",
            "postponePreloadUntilVisible", "hideIfAppInactive", "hideIfOverlapped",
            "onClickSwitchToNext", "onClickRemoveCurrent", "sdkInitTimeout")

    /**
     * One Float adapter serves all four Float properties. The last argument only names the first
     * property that uses it.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "showInterval")

    /**
     * One Boolean adapter is shared by all six Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "shownTimeCountsOnlyIfVisible")

    /**
     * Caches the reflective constructor after its first lookup; two threads may both resolve it,
     * and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BannerProcessingConfig>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(BannerProcessingConfig)"

    public override fun fromJson(reader: JsonReader): BannerProcessingConfig {
        // These initial values are placeholders: a property left unread keeps its mask bit set, so
        // the constructor uses its declared default instead.
        var shownTimeCountsOnlyIfVisible: Boolean = false
        var sdkInitTimeout: Float = 0f
        reader.beginObject()
        var hideIfAppInactive: Boolean = false
        var hideIfOverlapped: Boolean = false
        var onClickSwitchToNext: Boolean = false
        var onClickRemoveCurrent: Boolean = false
        // Each cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1
        // The three required Floats start as null rather than a placeholder, so an absent key can
        // be detected after the loop and reported as missing.
        var showInterval: Float? = null
        var preloadInterval: Float? = null
        var reloadDelay: Float? = null
        var postponePreloadUntilVisible: Boolean = false
        // If a key repeats, the later value overwrites the earlier one. An explicit JSON null for
        // any known key throws at once instead of falling back to a default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showInterval = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showInterval",
                        "showInterval", reader)
                1 -> preloadInterval = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preloadInterval",
                        "preloadInterval", reader)
                2 -> reloadDelay = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reloadDelay", "reloadDelay", reader)
                3 -> {
                    shownTimeCountsOnlyIfVisible = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shownTimeCountsOnlyIfVisible",
                            "shownTimeCountsOnlyIfVisible", reader)
                    // Each cleared bit matches the constructor parameter's position: bit 3 here,
                    // up to bit 9 for sdkInitTimeout. For example, JSON with only the three Floats
                    // and hideIfAppInactive leaves mask0 equal to 0xffffffdf, so bits 3, 4 and 6
                    // to 9 still select defaults.
                    mask0 = 0xfffffff7.toInt() and mask0
                }
                4 -> {
                    postponePreloadUntilVisible = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("postponePreloadUntilVisible",
                            "postponePreloadUntilVisible", reader)
                    mask0 = 0xffffffef.toInt() and mask0
                }
                5 -> {
                    hideIfAppInactive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hideIfAppInactive", "hideIfAppInactive", reader)
                    mask0 = 0xffffffdf.toInt() and mask0
                }
                6 -> {
                    hideIfOverlapped = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hideIfOverlapped", "hideIfOverlapped", reader)
                    mask0 = 0xffffffbf.toInt() and mask0
                }
                7 -> {
                    onClickSwitchToNext = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("onClickSwitchToNext", "onClickSwitchToNext", reader)
                    mask0 = 0xffffff7f.toInt() and mask0
                }
                8 -> {
                    onClickRemoveCurrent = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("onClickRemoveCurrent", "onClickRemoveCurrent", reader)
                    // The operands are in the other order, but AND gives the same result, clearing
                    // bit 8.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    sdkInitTimeout = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sdkInitTimeout", "sdkInitTimeout", reader)
                    mask0 = 0xfffffdff.toInt() and mask0
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the ten property types followed by an Int mask and a marker type, which
        // matches the synthetic constructor Kotlin generates for default arguments.
        val localConstructor: Constructor<BannerProcessingConfig> = this.constructorRef ?:
                BannerProcessingConfig::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Missing required Floats throw here, after the whole object has been consumed. The mask,
        // then null for the marker, come last to complete the synthetic constructor's arguments.
        return localConstructor.newInstance(
            showInterval ?: throw Util.missingProperty("showInterval", "showInterval",
                    reader),
            preloadInterval ?: throw Util.missingProperty("preloadInterval",
                    "preloadInterval", reader),
            reloadDelay ?: throw Util.missingProperty("reloadDelay", "reloadDelay",
                    reader),
            shownTimeCountsOnlyIfVisible,
            postponePreloadUntilVisible,
            hideIfAppInactive,
            hideIfOverlapped,
            onClickSwitchToNext,
            onClickRemoveCurrent,
            sdkInitTimeout,
            mask0,
            null
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; nullable output needs the
     * nullSafe wrapper the message names.
     */
    public override fun toJson(writer: JsonWriter, value: BannerProcessingConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showInterval")
        floatAdapter.toJson(writer, value.showInterval)
        writer.name("preloadInterval")
        floatAdapter.toJson(writer, value.preloadInterval)
        writer.name("reloadDelay")
        floatAdapter.toJson(writer, value.reloadDelay)
        writer.name("shownTimeCountsOnlyIfVisible")
        booleanAdapter.toJson(writer, value.shownTimeCountsOnlyIfVisible)
        writer.name("postponePreloadUntilVisible")
        booleanAdapter.toJson(writer, value.postponePreloadUntilVisible)
        writer.name("hideIfAppInactive")
        booleanAdapter.toJson(writer, value.hideIfAppInactive)
        writer.name("hideIfOverlapped")
        booleanAdapter.toJson(writer, value.hideIfOverlapped)
        writer.name("onClickSwitchToNext")
        booleanAdapter.toJson(writer, value.onClickSwitchToNext)
        writer.name("onClickRemoveCurrent")
        booleanAdapter.toJson(writer, value.onClickRemoveCurrent)
        writer.name("sdkInitTimeout")
        floatAdapter.toJson(writer, value.sdkInitTimeout)
        writer.endObject()
    }
}
