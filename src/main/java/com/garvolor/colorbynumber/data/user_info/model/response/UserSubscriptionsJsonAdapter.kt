/*
 * Parses and writes UserSubscriptions JSON, recording which of the six keys were present in a bit
 * mask. The mask goes to the Kotlin constructor that fills defaults, which is found by reflection
 * on the first parse and cached. Three child adapters cover the Boolean, String and Int fields,
 * and toJson writes all six keys in declaration order.
 */
package com.garvolor.colorbynumber.data.user_info.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSubscriptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSubscriptions>() {

    /**
     * Cached defaults constructor; volatile so a reference stored by one thread is seen by others,
     * though two racing first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserSubscriptions>? = null

    /**
     * Indexes 0 to 5 select the when branches below and also decide which mask bit each field
     * clears, so any reordering must change both.
     */
    private val options = JsonReader.Options.of(
        "isSubscribed",
        "expiresAt",
        "countSubscriptionsWeek",
        "countSubscriptionsMonth",
        "countSubscriptionsYear",
        "lastSubscriptionType"
    )

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isSubscribed")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "expiresAt")

    /**
     * This one Int adapter is reused for all three count fields, as nullableStringAdapter is for
     * both String fields.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "countSubscriptionsWeek")

    override fun fromJson(reader: JsonReader): UserSubscriptions {
        var isSubscribed: Boolean? = null
        var expiresAt: String? = null
        var countSubscriptionsWeek: Int? = null
        var countSubscriptionsMonth: Int? = null
        var countSubscriptionsYear: Int? = null
        var lastSubscriptionType: String? = null
        // Each field read clears its bit, so the defaults constructor only fills in the missing ones.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isSubscribed = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 0; an explicit JSON null still counts as present, so the field
                    // takes null rather than its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expiresAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    countSubscriptionsWeek = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    countSubscriptionsMonth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    countSubscriptionsYear = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lastSubscriptionType = nullableStringAdapter.fromJson(reader)
                    // Example: if only isSubscribed and lastSubscriptionType appear, mask0 ends as
                    // -1 with bits 0 and 5 cleared, 0xffffffde, so the other four parameters take
                    // their defaults.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The lookup lists the six property types, then a primitive int for the mask and
        // Util.DEFAULT_CONSTRUCTOR_MARKER, matching the signature Kotlin generates for
        // constructors with default values.
        val localConstructor: Constructor<UserSubscriptions> = this.constructorRef
            ?: UserSubscriptions::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the marker parameter; mask0 bits still set tell the constructor
        // which arguments to replace with defaults.
        return localConstructor.newInstance(
            isSubscribed,
            expiresAt,
            countSubscriptionsWeek,
            countSubscriptionsMonth,
            countSubscriptionsYear,
            lastSubscriptionType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSubscriptions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isSubscribed")
        nullableBooleanAdapter.toJson(writer, value.isSubscribed)
        writer.name("expiresAt")
        nullableStringAdapter.toJson(writer, value.expiresAt)
        writer.name("countSubscriptionsWeek")
        nullableIntAdapter.toJson(writer, value.countSubscriptionsWeek)
        writer.name("countSubscriptionsMonth")
        nullableIntAdapter.toJson(writer, value.countSubscriptionsMonth)
        writer.name("countSubscriptionsYear")
        nullableIntAdapter.toJson(writer, value.countSubscriptionsYear)
        writer.name("lastSubscriptionType")
        nullableStringAdapter.toJson(writer, value.lastSubscriptionType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 40) {
            append("GeneratedJsonAdapter(").append("UserSubscriptions").append(')')
        }
}
