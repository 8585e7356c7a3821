/*
 * Reads and writes ShopItemLabelResponseModel JSON with the keys "labelType" and "amount", passing
 * each value to a Moshi adapter built once in the constructor. Neither property is required, so
 * parsing never fails for a missing key.
 */
package com.garvolor.colorbynumber.data.model.game_config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemLabelResponseModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopItemLabelResponseModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("labelType", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "labelType"
    )

    /**
     * javaObjectType requests the boxed Integer adapter, which fits the nullable Int property,
     * instead of the primitive int one.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "amount"
    )

    override fun toJson(
        writer: JsonWriter,
        value: ShopItemLabelResponseModel?
    ) {
        // Writing a null model throws; only the nullSafe wrapper turns it into JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labelType")
        stringAdapter.toJson(writer, value.labelType)
        writer.name("amount")
        integerAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ShopItemLabelResponseModel {
        var labelType: String? = null
        var amount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index within options, so 0 and 1 must stay in the order
            // of the names listed there; unknown keys give -1.
            when (reader.selectName(options)) {
                0 -> labelType = stringAdapter.fromJson(reader)
                1 -> amount = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemLabelResponseModel(
            labelType = labelType,
            amount = amount
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemLabelResponseModel)"
}
