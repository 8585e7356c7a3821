package com.garvolor.colorbynumber.data.di.provider.adapter

import su.e0_2
import su.h0_2
import su.q0_2
import su.v_2
import su.y1_2

@Retention(AnnotationRetention.RUNTIME)
@e0_2
annotation class JsonString {
    /**
     * Reads/writes JSON literals directly to/from JSON strings.
     */
    class Factory {
        /**
         * The next value's raw JSON text is returned unchanged, not as a decoded string.
         */
        @JsonString @v_2
        fun fromJson(reader: h0_2): String {
            val source = reader.nextSource()
            // use closes the source even if reading throws.
            return source.use { source -> source.readUtf8() }
        }

        /**
         * value is written as-is, so it must already be valid JSON text.
         */
        @y1_2 fun toJson(writer: q0_2, @JsonString value: String) {
            val sink = writer.valueSink()
            sink.use { sink -> sink.writeUtf8(value) }
        }

        companion object {
            @JvmField
            val instance = Factory()
        }
    }
}
