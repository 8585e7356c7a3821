/*
 * Converts JSON objects to and from UserSubscriptions. fromJson reads keys in any order through
 * three shared value adapters and records in a bit mask which of the six properties appeared. When
 * all six appeared it calls the normal constructor; otherwise it calls the defaults constructor,
 * which is looked up by reflection once and cached in constructorRef. toJson always writes all six
 * keys in declaration order and leaves null handling to each value adapter.
 */
package com.garvolor.colorbynumber.data.model.user_info.response

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class UserSubscriptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSubscriptions>() {
    /**
     * Order matters: selectName returns the index into this list, and branches 0 to 5 with their
     * mask bits 1, 2, 4, 8, 0x10 and 0x20 follow that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isSubscribed", "expiresAt",
            "countSubscriptionsWeek", "countSubscriptionsMonth", "countSubscriptionsYear",
            "lastSubscriptionType")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSubscribed")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiresAt")

    /**
     * One Int adapter serves all three count fields, just as stringAdapter serves both string
     * fields.
     */
    private val countAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "countSubscriptionsWeek")

    /**
     * Filled lazily the first time an object lacks a key. Concurrent first calls may each look up
     * the constructor, and whichever reference is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<UserSubscriptions>? = null

    override fun fromJson(reader: JsonReader, ): UserSubscriptions {
        // Starts with every bit set. Bit n is cleared when the key at options index n is read,
        // even if its value is JSON null.
        var mask = -1
        var isSubscribed: Boolean? = null
        var expiresAt: String? = null
        var countSubscriptionsWeek: Int? = null
        var countSubscriptionsMonth: Int? = null
        var countSubscriptionsYear: Int? = null
        var lastSubscriptionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isSubscribed = booleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    expiresAt = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    countSubscriptionsWeek = countAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    countSubscriptionsMonth = countAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    countSubscriptionsYear = countAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    lastSubscriptionType = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning all six keys were present. For example,
        // reading only isSubscribed and expiresAt gives -1 and ~1 and ~2 = -4, so the defaults
        // path runs.
        if (mask == -64) {
            return UserSubscriptions(
                isSubscribed = isSubscribed,
                expiresAt = expiresAt,
                countSubscriptionsWeek = countSubscriptionsWeek,
                countSubscriptionsMonth = countSubscriptionsMonth,
                countSubscriptionsYear = countSubscriptionsYear,
                lastSubscriptionType = lastSubscriptionType
            )
        }
        // Some properties were absent: use the synthetic defaults constructor with the mask.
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
        // The mask tells the constructor which arguments to replace with their defaults, and the
        // trailing null fills the marker parameter. For example, with mask -4, bits 2 to 5 are
        // set, so the three counts and lastSubscriptionType take their defaults, which are all
        // null here.
        return localConstructor.newInstance(
            isSubscribed,
            expiresAt,
            countSubscriptionsWeek,
            countSubscriptionsMonth,
            countSubscriptionsYear,
            lastSubscriptionType,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSubscriptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.name("expiresAt")
        stringAdapter.toJson(writer, value_.expiresAt)
        writer.name("countSubscriptionsWeek")
        countAdapter.toJson(writer, value_.countSubscriptionsWeek)
        writer.name("countSubscriptionsMonth")
        countAdapter.toJson(writer, value_.countSubscriptionsMonth)
        writer.name("countSubscriptionsYear")
        countAdapter.toJson(writer, value_.countSubscriptionsYear)
        writer.name("lastSubscriptionType")
        stringAdapter.toJson(writer, value_.lastSubscriptionType)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserSubscriptions").append(')')
    }
}
