/*
 * Converts ActiveSubscription to and from JSON objects for Moshi. fromJson reads names in any
 * order and skips unknown ones. It records in a bit mask which defaulted fields were present, then
 * builds the object through Kotlin's synthetic defaults constructor, so absent fields keep their
 * declared defaults. That reflected constructor is looked up on a parse and cached in
 * constructorRef. toJson writes all seven fields in a fixed order.
 */
package com.garvolor.colorbynumber.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveSubscription>() {
    /**
     * selectName returns the index of a name in this list, and the when branches below depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isSubscribed", "expiresAt",
            "type", "countSubscriptionsWeek", "countSubscriptionsMonth", "countSubscriptionsYear",
            "isTrial")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isSubscribed")

    /**
     * This adapter is shared by expiresAt and type, and it accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "expiresAt")

    /**
     * This adapter is shared by the three count fields; a JSON null there throws unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "countSubscriptionsWeek")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTrial")

    /**
     * It is filled lazily in fromJson; any parse that still finds it null looks the constructor up
     * again and stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveSubscription>? = null

    override fun fromJson(reader: JsonReader): ActiveSubscription {
        var isSubscribed: Boolean? = null
        var expiresAt: String? = null
        var type: String? = null
        // These zeros are only placeholders. When a count is absent, its mask bit stays set and
        // the constructor substitutes the declared default.
        var countSubscriptionsWeek: Int? = 0
        var countSubscriptionsMonth: Int? = 0
        var countSubscriptionsYear: Int? = 0
        var isTrial: Boolean? = null

        // Each bit still set tells the default constructor to use that parameter's default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate names overwrite the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // isSubscribed has no default, so no mask bit is cleared for it. A JSON null
                // throws here, and an absent name throws after the loop.
                0 -> isSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSubscribed", "isSubscribed", reader)
                1 -> {
                    expiresAt = stringAdapter.fromJson(reader)
                    // Clearing bit 1 marks the second parameter as supplied, even when its value
                    // is null. If only expiresAt and isTrial appear, mask ends as -1 and ~2 and
                    // ~64, which is 0xffffffbd.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    countSubscriptionsWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "countSubscriptionsWeek", "countSubscriptionsWeek", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    countSubscriptionsMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "countSubscriptionsMonth", "countSubscriptionsMonth", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    countSubscriptionsYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "countSubscriptionsYear", "countSubscriptionsYear", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isTrial = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // The parameter types match the synthetic constructor: the seven properties, then the Int
        // mask, then the DefaultConstructorMarker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ActiveSubscription> = this.constructorRef ?: ActiveSubscription::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE, String::class.java, String::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, java.lang.Boolean::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. Each parameter whose mask bit is clear
        // gets the passed value, and the rest get their defaults.
        return localConstructor.newInstance(isSubscribed ?: throw Util.missingProperty("isSubscribed",
        "isSubscribed", reader), expiresAt, type,
                countSubscriptionsWeek, countSubscriptionsMonth, countSubscriptionsYear, isTrial,
                mask, null)
    }

    /**
     * Only non-null values are accepted; wrapping the adapter with nullSafe deals with null before
     * this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: ActiveSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.name("expiresAt")
        stringAdapter.toJson(writer, value_.expiresAt)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("countSubscriptionsWeek")
        intAdapter.toJson(writer, value_.countSubscriptionsWeek)
        writer.name("countSubscriptionsMonth")
        intAdapter.toJson(writer, value_.countSubscriptionsMonth)
        writer.name("countSubscriptionsYear")
        intAdapter.toJson(writer, value_.countSubscriptionsYear)
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value_.isTrial)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActiveSubscription)"
    }
}
