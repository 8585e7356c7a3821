/*
 * Defines a Moshi qualifier under which a String holds the raw JSON text of a value rather than a
 * decoded string, with Factory supplying the read and write methods.
 */
package com.garvolor.colorbynumber.data.di.provider.adapter

import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonString {
    /**
     * Reads/writes JSON literals directly to/from JSON strings.
     */
    class Factory {
        @JsonString @FromJson
        fun fromJson(reader: JsonReader): String {
            val source = reader.nextSource()
            // Closing the source through use lets the reader continue with the next token.
            return source.use { source -> source.readUtf8() }
        }

        @ToJson fun toJson(writer: JsonWriter, @JsonString value: String) {
            // The string goes out verbatim, so it must already be valid JSON.
            val sink = writer.valueSink()
            sink.use { sink -> sink.writeUtf8(value) }
        }

        companion object {
            @JvmField
            val instance = Factory()
        }
    }
}
