/*
 * Maps ShopItemResponseModel to and from JSON objects with eight keys, nesting the label and
 * rewards objects through their own Moshi adapters. Construction builds one adapter per value
 * type, and each is reused for every property of that type. Reading accepts keys in any order and
 * skips unrecognised ones; writing emits all eight in a fixed order.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopItemResponseModel>() {
    /**
     * Positions in this list are the indices that fromJson's when branches test, so adding or
     * reordering names means updating those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "section",
        "productId",
        "price",
        "discount",
        "label",
        "rewards",
        "timer"
    )

    /**
     * Serves type, section, productId and price alike, even though it is requested under the name
     * "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Serves both discount and timer; boxed so either can hold null.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "discount"
    )

    private val labelAdapter: JsonAdapter<ShopItemLabelResponseModel> =
        moshi.adapter(ShopItemLabelResponseModel::class.java, emptySet(), "label")

    private val rewardsAdapter: JsonAdapter<ShopItemRewardsResponseModel> =
        moshi.adapter(ShopItemRewardsResponseModel::class.java, emptySet(), "rewards")

    override fun toJson(
        writer: JsonWriter,
        value: ShopItemResponseModel?
    ) {
        // A null model throws instead of producing JSON null, unless the caller wraps this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("discount")
        integerAdapter.toJson(writer, value.discount)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value.rewards)
        writer.name("timer")
        integerAdapter.toJson(writer, value.timer)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ShopItemResponseModel {
        var type: String? = null
        var section: String? = null
        var productId: String? = null
        var price: String? = null
        var discount: Int? = null
        var label: ShopItemLabelResponseModel? = null
        var rewards: ShopItemRewardsResponseModel? = null
        var timer: Int? = null

        reader.beginObject()
        // Every field starts null and is replaced only when its key appears, so a missing key
        // yields a null property and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> section = stringAdapter.fromJson(reader)
                2 -> productId = stringAdapter.fromJson(reader)
                3 -> price = stringAdapter.fromJson(reader)
                4 -> discount = integerAdapter.fromJson(reader)
                5 -> label = labelAdapter.fromJson(reader)
                6 -> rewards = rewardsAdapter.fromJson(reader)
                7 -> timer = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponseModel(
            type = type,
            section = section,
            productId = productId,
            price = price,
            discount = discount,
            label = label,
            rewards = rewards,
            timer = timer
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponseModel)"
}
