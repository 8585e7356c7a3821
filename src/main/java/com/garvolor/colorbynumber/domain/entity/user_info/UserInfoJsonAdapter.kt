/*
 * Reads and writes UserInfo as a JSON object through Moshi. fromJson matches each key against
 * options and decodes it with the adapter for its type. For every optional field it reads, it
 * clears a bit in mask0. It then calls the Kotlin default-argument constructor, which is looked up
 * once by reflection and cached in constructorRef, so fields left unset get their declared
 * defaults. toJson writes all eight fields in one fixed order.
 */
package com.garvolor.colorbynumber.domain.entity.user_info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR [UserInfo]
 */
@Suppress("UNCHECKED_CAST", "unused")
internal class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * The index of each name is the branch number in fromJson's when, so reordering these names
     * changes which field each branch fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("updateDialogShow", "isSubscribed", "expiresAt", "countSubscriptionsWeek", "countSubscriptionsMonth", "countSubscriptionsYear", "lastSubscriptionType", "isTrial")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "updateDialogShow")
    /**
     * Boxed Boolean type, so a JSON null is accepted and yields null for isSubscribed and isTrial.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSubscribed")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expiresAt")
    /**
     * One Int? adapter serves all three subscription counts.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "countSubscriptionsWeek")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, the
     * lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserInfo {
        var updateDialogShow: Boolean? = null
        // All bits start set, meaning use the default. Reading the field at constructor position n
        // clears bit n, and updateDialogShow has no bit because it is required. For example,
        // reading only isSubscribed (bit 1) and isTrial (bit 7) leaves -1 & ~2 & ~128 = -131.
        var mask0 = -1
        var isSubscribed: Boolean? = null
        var expiresAt: String? = null
        var countSubscriptionsWeek: Int? = null
        var countSubscriptionsMonth: Int? = null
        var countSubscriptionsYear: Int? = null
        var lastSubscriptionType: String? = null
        var isTrial: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so parsing continues
                    // past them.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a null value throws here; a missing key is only
                // caught later, at construction.
                0 -> updateDialogShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateDialogShow", "updateDialogShow", reader)
                1 -> {
                    // An explicit JSON null still clears the bit, so the field takes the null that
                    // was read rather than its default.
                    isSubscribed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiresAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    countSubscriptionsWeek = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    countSubscriptionsMonth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    countSubscriptionsYear = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lastSubscriptionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isTrial = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The signature lists the eight field types, then the int mask and the marker parameter
        // that Kotlin adds for default arguments.
        val localConstructor: Constructor<UserInfo> = this.constructorRef ?: UserInfo::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 tells the constructor which fields take their defaults; the trailing null fills
        // the marker slot.
        return localConstructor.newInstance(
            updateDialogShow ?: throw Util.missingProperty("updateDialogShow", "updateDialogShow", reader),
            isSubscribed,
            expiresAt,
            countSubscriptionsWeek,
            countSubscriptionsMonth,
            countSubscriptionsYear,
            lastSubscriptionType,
            isTrial,
            mask0,
            null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        // A null UserInfo is rejected here; writing one needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Fields are written in the same order as the names in options.
        writer.name("updateDialogShow")
        booleanAdapter.toJson(writer, value.updateDialogShow)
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
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value.isTrial)
        writer.endObject()
    }

    /**
     * Names the adapter in debug output.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }
}
