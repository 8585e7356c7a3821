/*
 * Converts UserSubscriptions to and from a JSON object with seven optional keys. fromJson reads
 * each known key through a shared Boolean, String or Int adapter and clears one bit of mask0 for
 * each key seen. If all seven keys were seen, it calls the constructor directly; otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection and caches that constructor in
 * constructorRef. Because every default is null, both paths give the same result for the same
 * input, and the mask only picks the path. toJson writes all seven keys.
 */
package com.garvolor.colorbynumber.data.model.billing.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserSubscriptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSubscriptions>() {
  /**
   * Key order fixes the index returned by selectName: 0 for isSubscribed through 6 for
   * isReceivedTrialPeriod, matching the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isSubscribed",
      "expiresAt",
      "countSubscriptionsWeek",
      "countSubscriptionsMonth",
      "countSubscriptionsYear",
      "lastSubscriptionType",
      "isReceivedTrialPeriod")

  /**
   * One adapter per value type is shared by all fields of that type; javaObjectType asks for the
   * boxed Boolean so that null can be represented.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSubscribed")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "expiresAt")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "countSubscriptionsWeek")

  @Volatile
  private var constructorRef: Constructor<UserSubscriptions>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserSubscriptions").append(')') }

  public override fun fromJson(reader: JsonReader): UserSubscriptions {
    var isSubscribed: Boolean? = null
    var expiresAt: String? = null
    var countSubscriptionsWeek: Int? = null
    var countSubscriptionsMonth: Int? = null
    var countSubscriptionsYear: Int? = null
    var lastSubscriptionType: String? = null
    var isReceivedTrialPeriod: Boolean? = null
    // Bit i stays set until key i is read; starting at -1 marks every bit as not yet seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isSubscribed = nullableBooleanAdapter.fromJson(reader)
          // Reading a key clears its bit even when the JSON value is null, because the value then
          // comes from the input rather than from the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          expiresAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A repeated key overwrites the earlier value, and clearing its bit again changes
          // nothing.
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
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isReceivedTrialPeriod = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means the low seven bits are all cleared. Example: with only isSubscribed and
    // expiresAt present, mask0 is 0xfffffffc, so this test fails and the reflective branch runs.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserSubscriptions(
          isSubscribed = isSubscribed,
          expiresAt = expiresAt,
          countSubscriptionsWeek = countSubscriptionsWeek,
          countSubscriptionsMonth = countSubscriptionsMonth,
          countSubscriptionsYear = countSubscriptionsYear,
          lastSubscriptionType = lastSubscriptionType,
          isReceivedTrialPeriod = isReceivedTrialPeriod
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: UserSubscriptions::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The defaults constructor takes the seven values, then the mask, then a null marker
      // argument. A set bit in the mask makes Kotlin substitute that parameter's default. In the
      // example above, bits 2 to 6 are set, so the five absent fields get their null defaults.
      localConstructor.newInstance(
          isSubscribed,
          expiresAt,
          countSubscriptionsWeek,
          countSubscriptionsMonth,
          countSubscriptionsYear,
          lastSubscriptionType,
          isReceivedTrialPeriod,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value_`: UserSubscriptions?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSubscribed")
    // Keys are written in declaration order, whatever order they were read in.
    nullableBooleanAdapter.toJson(writer, `value_`.isSubscribed)
    writer.name("expiresAt")
    nullableStringAdapter.toJson(writer, `value_`.expiresAt)
    writer.name("countSubscriptionsWeek")
    nullableIntAdapter.toJson(writer, `value_`.countSubscriptionsWeek)
    writer.name("countSubscriptionsMonth")
    nullableIntAdapter.toJson(writer, `value_`.countSubscriptionsMonth)
    writer.name("countSubscriptionsYear")
    nullableIntAdapter.toJson(writer, `value_`.countSubscriptionsYear)
    writer.name("lastSubscriptionType")
    nullableStringAdapter.toJson(writer, `value_`.lastSubscriptionType)
    writer.name("isReceivedTrialPeriod")
    nullableBooleanAdapter.toJson(writer, `value_`.isReceivedTrialPeriod)
    writer.endObject()
  }
}
