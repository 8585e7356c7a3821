/*
 * Reads and writes InfoSystemInfoBlock as a JSON object through Moshi. fromJson walks the object
 * once, mapping each known key by its position in the option table to a local variable. Unknown
 * keys are skipped together with their values. It then checks the required fields and calls the
 * constructor. id and type must be present and non-null, while the seven other fields accept null
 * or absence alike. toJson emits all nine keys in declaration order.
 */
package com.garvolor.colorbynumber.data.model.infosystem.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoSystemInfoBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoSystemInfoBlock>() {
    /**
     * Positions 0 to 8 must stay in step with the when branches below, because a key's position,
     * not its spelling, picks the branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "link", "imageBackground",
        "imageButton", "text", "buttonText", "title", "productId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * One nullable adapter serves all seven optional fields; the "link" argument only labels this
     * lookup in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): InfoSystemInfoBlock {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var link: String? = null
        var imageBackground: String? = null
        var imageButton: String? = null
        var text: String? = null
        var buttonText: String? = null
        var title: String? = null
        var productId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null for id or type is rejected on the spot, so the later missing check covers
                // only keys that never appeared.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                3 -> imageBackground = nullableStringAdapter.fromJson(reader)
                4 -> imageButton = nullableStringAdapter.fromJson(reader)
                5 -> text = nullableStringAdapter.fromJson(reader)
                6 -> buttonText = nullableStringAdapter.fromJson(reader)
                7 -> title = nullableStringAdapter.fromJson(reader)
                8 -> productId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName the value must also be skipped, or the next hasNext and
                    // selectName would land on that value instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a","type":"b"} yields a block with all seven optional fields null,
        // while {"type":"b"} throws for id.
        return InfoSystemInfoBlock(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            link = link,
            imageBackground = imageBackground,
            imageButton = imageButton,
            text = text,
            buttonText = buttonText,
            title = title,
            productId = productId
        )
    }

    override fun toJson(writer: JsonWriter, value: InfoSystemInfoBlock?) {
        // A null block cannot be written directly; callers that need a JSON null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("link")
        // A null optional value is passed to the writer as null; whether its key appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("imageBackground")
        nullableStringAdapter.toJson(writer, value.imageBackground)
        writer.name("imageButton")
        nullableStringAdapter.toJson(writer, value.imageButton)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    /**
     * 21 characters of prefix, 19 of class name and 1 parenthesis make 41, so the builder never
     * has to grow.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InfoSystemInfoBlock").append(')')
    }
}
