package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import java.nio.ByteBuffer

/**
 * The characters a TrueType/OpenType font file has glyphs for, read from its character map
 * ("cmap": Unicode subtables of format 4 or 12; a collection's first font). [FontGenerator] asks
 * it which characters the font can draw, so the fallback between fonts does not depend on the
 * device's text engine.
 */
class FontCharacters(bytes: ByteArray) {

    private val ranges = ArrayList<IntRange>()

    init {
        val data = ByteBuffer.wrap(bytes)
        var fontStart = 0
        if (bytes.size >= 12 && data.getInt(0) == TTC_TAG) fontStart = data.getInt(12)
        val numTables = data.u16(fontStart + 4)
        val cmap = (0 until numTables).map { fontStart + 12 + it * 16 }
            .firstOrNull { data.getInt(it) == CMAP_TAG }
            ?.let { data.getInt(it + 8) }
            ?: error("no cmap table")
        val subtables = (0 until data.u16(cmap + 2)).map {
            val record = cmap + 4 + it * 8
            Triple(data.u16(record), data.u16(record + 2), cmap + data.getInt(record + 4))
        }
        // Full Unicode (format 12) first, then the basic plane (format 4).
        val subtable = subtables.firstOrNull { isUnicode(it) && data.u16(it.third) == 12 }
            ?: subtables.firstOrNull { isUnicode(it) && data.u16(it.third) == 4 }
            ?: error("no Unicode cmap")
        val offset = subtable.third
        if (data.u16(offset) == 12) readFormat12(data, offset) else readFormat4(data, offset)
    }

    operator fun contains(codePoint: Int): Boolean = ranges.any { codePoint in it }

    private fun isUnicode(record: Triple<Int, Int, Int>) =
        record.first == 0 || (record.first == 3 && (record.second == 1 || record.second == 10))

    private fun readFormat12(data: ByteBuffer, offset: Int) {
        val groups = data.getInt(offset + 12)
        for (i in 0 until groups) {
            val group = offset + 16 + i * 12
            ranges.add(data.getInt(group)..data.getInt(group + 4))
        }
    }

    private fun readFormat4(data: ByteBuffer, offset: Int) {
        val segCount = data.u16(offset + 6) / 2
        val endCodes = offset + 14
        val startCodes = endCodes + segCount * 2 + 2
        val idDeltas = startCodes + segCount * 2
        val idRangeOffsets = idDeltas + segCount * 2
        for (i in 0 until segCount) {
            val end = data.u16(endCodes + i * 2)
            val start = data.u16(startCodes + i * 2)
            if (start == 0xFFFF) continue
            val delta = data.u16(idDeltas + i * 2)
            val rangeOffset = data.u16(idRangeOffsets + i * 2)
            if (rangeOffset == 0) {
                // Every code maps to (code + delta) mod 65536; glyph 0 is "missing".
                val missing = (0x10000 - delta) and 0xFFFF
                if (missing in start..end) {
                    if (missing > start) ranges.add(start until missing)
                    if (missing < end) ranges.add(missing + 1..end)
                } else {
                    ranges.add(start..end)
                }
            } else {
                for (code in start..end) {
                    val glyphAt = idRangeOffsets + i * 2 + rangeOffset + (code - start) * 2
                    if (glyphAt + 1 < data.limit() && data.u16(glyphAt) != 0) ranges.add(code..code)
                }
            }
        }
    }

    private fun ByteBuffer.u16(at: Int): Int = getShort(at).toInt() and 0xFFFF

    private companion object {
        const val TTC_TAG = 0x74746366 // "ttcf"
        const val CMAP_TAG = 0x636D6170 // "cmap"
    }
}
