/*
 * Reads and writes one item object as JSON, handing each of its two fields to a nested adapter
 * that Moshi supplies. Parsing walks the object's names and picks a branch by each name's index in
 * the options table. It skips unknown names along with their values. The item is built only after
 * the closing brace, and by then both fields must have been seen. Writing always emits infoBlock
 * first, then placement.
 */
package com.garvolor.colorbynumber.data.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoSystemItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InfoSystemItemResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is infoBlock and 1 is
     * placement.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("infoBlock", "placement")

    private val infoSystemInfoBlockAdapter: JsonAdapter<InfoSystemInfoBlock> =
        moshi.adapter<InfoSystemInfoBlock>(InfoSystemInfoBlock::class.java, emptySet(),
            "infoBlock")

    private val infoSystemItemPlacementAdapter: JsonAdapter<InfoSystemItemPlacement> =
        moshi.adapter<InfoSystemItemPlacement>(InfoSystemItemPlacement::class.java, emptySet(),
            "placement")

    override fun toString(): String = "GeneratedJsonAdapter(InfoSystemItemResponse)"

    override fun fromJson(reader: JsonReader): InfoSystemItemResponse {
        var infoBlock: InfoSystemInfoBlock? = null
        var placement: InfoSystemItemPlacement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for infoBlock fails at once with unexpectedNull; it is not
                // treated as an absent key.
                0 -> infoBlock = infoSystemInfoBlockAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("infoBlock", "infoBlock", reader)
                1 -> placement = infoSystemItemPlacementAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("placement", "placement", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared fails here with missingProperty. If a key repeats, the last
        // occurrence wins, because each one overwrites the local variable.
        return InfoSystemItemResponse(
            infoBlock = infoBlock ?: throw Util.missingProperty("infoBlock", "infoBlock", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader)
        )
    }

    /**
     * Only non-null items can be written; a nullable context needs this adapter wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: InfoSystemItemResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("infoBlock")
        infoSystemInfoBlockAdapter.toJson(writer, value.infoBlock)
        writer.name("placement")
        infoSystemItemPlacementAdapter.toJson(writer, value.placement)
        writer.endObject()
    }
}
