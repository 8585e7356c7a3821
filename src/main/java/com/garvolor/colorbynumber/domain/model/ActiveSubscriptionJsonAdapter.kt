/*
 * Converts ActiveSubscription to and from JSON objects with Moshi. fromJson reads known keys into
 * locals, skips unknown ones, and records in a bit mask which defaulted properties were present.
 * The mask then picks either the plain constructor or a cached reflective call to the Kotlin
 * defaults constructor. toJson writes all eight properties in declaration order. The four value
 * adapters are resolved from the Moshi instance once, when the adapter is built.
 */
package com.garvolor.colorbynumber.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveSubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveSubscription>() {
    /**
     * Name order matters: selectName returns the index of the matched name, so 0 is isSubscribed
     * and 7 is productId, matching the when branches in fromJson.
     */
    private val options: Options =
        Options.of(
            "isSubscribed",
            "expiresAt",
            "type",
            "countSubscriptionsWeek",
            "countSubscriptionsMonth",
            "countSubscriptionsYear",
            "isTrial",
            "productId",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isSubscribed",
        )

    /**
     * One adapter serves expiresAt, type and productId; it is typed as nullable, so a JSON null
     * reads back as null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "expiresAt",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "countSubscriptionsWeek",
        )

    /**
     * Boxed Boolean, unlike booleanAdapter, so isTrial can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isTrial",
        )

    /**
     * Caches the defaults constructor after its first lookup; volatile so a lookup stored on one
     * thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveSubscription>? = null

    override fun fromJson(reader: JsonReader): ActiveSubscription {
        reader.beginObject()
        // All bits start set. Bits 1 to 6 stand for expiresAt, type, the three counts and isTrial,
        // and each is cleared when its key is read. A bit still set tells the defaults constructor
        // to use the declared default. Bits 0 and 7 are never cleared.
        var localMask = -1
        var subscribed: Boolean? = null
        var expiresAt: String? = null
        var type: String? = null
        // Placeholder values; if a key is absent, its set mask bit makes the constructor use the
        // declared default instead.
        var countSubscriptionsWeek: Int = 0
        var countSubscriptionsMonth: Int = 0
        var countSubscriptionsYear: Int = 0
        var isTrial: Boolean? = null
        var productId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip both the name and its value so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null is rejected here; an absent key is caught after the loop
                // by missingProperty.
                0 ->
                    subscribed =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isSubscribed",
                                "isSubscribed",
                                reader,
                            )

                1 -> {
                    expiresAt = stringAdapter.fromJson(reader)
                    // 0xfffffffd clears only bit 1, marking expiresAt as supplied even when its
                    // value is null.
                    localMask = localMask and 0xfffffffd.toInt()
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffb.toInt()
                }

                3 -> {
                    countSubscriptionsWeek =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "countSubscriptionsWeek",
                                "countSubscriptionsWeek",
                                reader,
                            )
                    localMask = localMask and 0xfffffff7.toInt()
                }

                4 -> {
                    countSubscriptionsMonth =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "countSubscriptionsMonth",
                                "countSubscriptionsMonth",
                                reader,
                            )
                    localMask = localMask and 0xffffffef.toInt()
                }

                5 -> {
                    countSubscriptionsYear =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "countSubscriptionsYear",
                                "countSubscriptionsYear",
                                reader,
                            )
                    localMask = localMask and 0xffffffdf.toInt()
                }

                6 -> {
                    isTrial = nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffbf.toInt()
                }

                // productId has no default, so it gets no mask bit and stays null when the key is
                // absent.
                7 -> productId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffff81 is -1 with bits 1 to 6 cleared, reached only when all six defaulted keys
        // appeared. Example: input with only isSubscribed and type clears just bit 2, giving
        // 0xfffffffb, so the reflective branch runs and the other five properties take their
        // defaults.
        if (localMask == 0xffffff81.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ActiveSubscription(
                isSubscribed = subscribed ?: throw Util.missingProperty("isSubscribed", "isSubscribed", reader),
                expiresAt = expiresAt,
                type = type,
                countSubscriptionsWeek = countSubscriptionsWeek,
                countSubscriptionsMonth = countSubscriptionsMonth,
                countSubscriptionsYear = countSubscriptionsYear,
                isTrial = isTrial,
                productId = productId,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lookup cached)
            val localConstructor: Constructor<ActiveSubscription> =
                this.constructorRef ?: ActiveSubscription::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker,
            // matching the parameter types looked up above.
            return localConstructor.newInstance(
                subscribed ?: throw Util.missingProperty("isSubscribed", "isSubscribed", reader),
                expiresAt,
                type,
                countSubscriptionsWeek,
                countSubscriptionsMonth,
                countSubscriptionsYear,
                isTrial,
                productId,
                localMask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ActiveSubscription?,
    ) {
        // The adapter never writes a top-level null itself; callers who need that wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Nullable properties are handed to the writer as nulls through the same adapters used for
        // reading.
        writer.beginObject()
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value.isSubscribed)
        writer.name("expiresAt")
        stringAdapter.toJson(writer, value.expiresAt)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("countSubscriptionsWeek")
        intAdapter.toJson(writer, value.countSubscriptionsWeek)
        writer.name("countSubscriptionsMonth")
        intAdapter.toJson(writer, value.countSubscriptionsMonth)
        writer.name("countSubscriptionsYear")
        intAdapter.toJson(writer, value.countSubscriptionsYear)
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value.isTrial)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActiveSubscription)"
}
