/*
 * Converts UserSubscriptions to and from a JSON object with seven optional keys using Moshi.
 * fromJson reads the keys in any order and hands each value to one of three shared nullable
 * adapters. It also records in a bitmask which keys appeared, then builds the object through a
 * constructor found by reflection that takes that mask, caching it in constructorRef after the
 * first call. toJson writes all seven keys in a fixed order and rejects a null value.
 */
package com.garvolor.colorbynumber.data.billing.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSubscriptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSubscriptions>() {
    /**
     * Position here fixes selectName's index, from 0 for isSubscribed up to 6 for
     * isReceivedTrialPeriod; the when branches and mask bits rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isSubscribed",
            "expiresAt",
            "countSubscriptionsWeek",
            "countSubscriptionsMonth",
            "countSubscriptionsYear",
            "lastSubscriptionType",
            "isReceivedTrialPeriod",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            kotlin.collections.emptySet(),
            "isSubscribed",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "expiresAt",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            kotlin.collections.emptySet(),
            "countSubscriptionsWeek",
        )

    @Volatile
    private var constructorRef: Constructor<UserSubscriptions>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserSubscriptions)"

    override fun fromJson(reader: JsonReader): UserSubscriptions {
        reader.beginObject()
        // Every bit is set at first; each key found clears its own bit, bit 0 for isSubscribed
        // through bit 6 for isReceivedTrialPeriod, so bits still set mark absent keys.
        var mask = -1
        var isSubscribed: Boolean? = null
        var expiresAt: String? = null
        var countSubscriptionsWeek: Int? = null
        var countSubscriptionsMonth: Int? = null
        var countSubscriptionsYear: Int? = null
        var lastSubscriptionType: String? = null
        var isReceivedTrialPeriod: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and then its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so it is passed as null rather
                    // than treated as a missing key.
                    isSubscribed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    expiresAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    countSubscriptionsWeek = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    countSubscriptionsMonth = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    countSubscriptionsYear = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    lastSubscriptionType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isReceivedTrialPeriod = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<UserSubscriptions>?
        if (constructorRef == null) {
            // This is Kotlin's default-argument constructor: the seven fields, then an int mask
            // whose set bits make those parameters take their declared defaults, then a marker
            // parameter.
            localConstructor =
                UserSubscriptions::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = localConstructor
        } else {
            localConstructor = constructorRef!!
        }
        // Example: JSON holding only isSubscribed and expiresAt leaves mask 0xfffffffc, so the
        // other five parameters take their defaults; the trailing null fills the marker slot.
        return localConstructor!!.newInstance(
            isSubscribed,
            expiresAt,
            countSubscriptionsWeek,
            countSubscriptionsMonth,
            countSubscriptionsYear,
            lastSubscriptionType,
            isReceivedTrialPeriod,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserSubscriptions?,
    ) {
        // All keys are written even when their values are null; whether nulls appear in the output
        // depends on the writer's serializeNulls setting.
        if (value != null) {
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
            writer.name("isReceivedTrialPeriod")
            nullableBooleanAdapter.toJson(writer, value.isReceivedTrialPeriod)
        } else {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.endObject()
    }
}
