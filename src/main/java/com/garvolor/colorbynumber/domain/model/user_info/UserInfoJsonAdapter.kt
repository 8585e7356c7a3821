/*
 * Reads and writes UserInfo as a JSON object with seven named keys, one for each constructor
 * property. fromJson walks the object once and stores each known key's value in a local. It also
 * clears that key's bit in an int mask and skips any unknown key. If all seven keys were seen, it
 * calls the constructor directly; otherwise it calls Kotlin's default-argument constructor, which
 * it looks up once by reflection and caches, so missing keys take their declared defaults. toJson
 * writes the same seven keys in the same order.
 */
package com.garvolor.colorbynumber.domain.model.user_info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  /**
   * Key order fixes the indexes selectName returns: 0 is isSubscribed and 6 is isTrial, matching
   * the when branches and mask bits 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isSubscribed", "expiresAt",
      "countSubscriptionsWeek", "countSubscriptionsMonth", "countSubscriptionsYear",
      "lastSubscriptionType", "isTrial")

  /**
   * Boxed Boolean to match the nullable properties; shared by isSubscribed and isTrial.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSubscribed")

  /**
   * Shared by expiresAt and lastSubscriptionType.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "expiresAt")

  /**
   * Shared by all three subscription counters.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "countSubscriptionsWeek")

  /**
   * Holds the default-argument constructor after its first reflective lookup; volatile so a value
   * stored by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  /**
   * Names the adapter and its target type, with the builder sized for that text.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }

  override fun fromJson(reader: JsonReader): UserInfo {
    var subscribed: Boolean? = null
    var expiresAt: String? = null
    var countSubscriptionsWeek: Int? = null
    var countSubscriptionsMonth: Int? = null
    var countSubscriptionsYear: Int? = null
    var lastSubscriptionType: String? = null
    var trial: Boolean? = null
    // Starts with every bit set; a set bit i means property i was not read and must take its
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the next key in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its value must both be consumed, or the next selectName would
          // start in the middle of that pair.
          reader.skipValue()
        }

        0 -> {
          subscribed = booleanAdapter.fromJson(reader)
          // Clears bit 0; if the key repeats, the later value overwrites the earlier one and the
          // same bit is cleared again.
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          expiresAt = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          countSubscriptionsWeek = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          countSubscriptionsMonth = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          countSubscriptionsYear = integerAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          lastSubscriptionType = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }

        6 -> {
          trial = booleanAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, which happens only when each of the seven
    // keys appeared at least once.
    if (mask == 0xffffff80.toInt()) {
      // All parameters were read; invoke the primary constructor directly
      return UserInfo(
          isSubscribed = subscribed,
          expiresAt = expiresAt,
          countSubscriptionsWeek = countSubscriptionsWeek,
          countSubscriptionsMonth = countSubscriptionsMonth,
          countSubscriptionsYear = countSubscriptionsYear,
          lastSubscriptionType = lastSubscriptionType,
          isTrial = trial
      )
    }

    // Reached when some keys were absent. For example, if only isSubscribed and isTrial are
    // present, the mask is 0xffffffbe, so bits 1 to 5 stay set and those five properties take
    // their defaults. The seven property types, followed by Int and the marker type, form the
    // signature of the synthetic default-argument constructor.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<UserInfo> =
        this.constructorRef ?:
            UserInfo::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caches the lookup; concurrent first calls may each look it up, and the last stored
            // value is kept.
            this.constructorRef = it }
    // For each set bit in mask, the passed value is ignored and the declared default is used; the
    // marker argument is always null.
    return localConstructor.newInstance(
        subscribed,
        expiresAt,
        countSubscriptionsWeek,
        countSubscriptionsMonth,
        countSubscriptionsYear,
        lastSubscriptionType,
        trial,
        mask,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: UserInfo?) {
    // A null value is rejected; callers that need null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written in the same order as options, and each property goes to its adapter even
    // when its value is null.
    writer.name("isSubscribed")
    booleanAdapter.toJson(writer, value.isSubscribed)
    writer.name("expiresAt")
    stringAdapter.toJson(writer, value.expiresAt)
    writer.name("countSubscriptionsWeek")
    integerAdapter.toJson(writer, value.countSubscriptionsWeek)
    writer.name("countSubscriptionsMonth")
    integerAdapter.toJson(writer, value.countSubscriptionsMonth)
    writer.name("countSubscriptionsYear")
    integerAdapter.toJson(writer, value.countSubscriptionsYear)
    writer.name("lastSubscriptionType")
    stringAdapter.toJson(writer, value.lastSubscriptionType)
    writer.name("isTrial")
    booleanAdapter.toJson(writer, value.isTrial)
    writer.endObject()
  }
}
