package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.garvolor.colorbynumber.domain.model.Lang

/**
 * The device's own font files (/system/fonts) that draw a language's script: the fallback when
 * neither a downloaded nor a bundled font has every character a family needs.
 */
object SystemFonts {
    private const val SYSTEM_FONTS_DIR = "/system/fonts"

    /** Parts of system font file names by language code; languages not listed use the Latin fonts. */
    private val scriptNames = mapOf(
        "zh" to listOf("CJK", "DroidSansFallback"),
        "ja" to listOf("CJK", "DroidSansJapanese", "DroidSansFallback"),
        "ko" to listOf("CJK", "DroidSansFallback"),
        "ar" to listOf("NaskhArabic", "Arabic"),
        "fa" to listOf("NaskhArabic", "Arabic"),
        "ur" to listOf("NastaliqUrdu", "Arabic"),
        "he" to listOf("Hebrew"),
        "iw" to listOf("Hebrew"),
        "th" to listOf("Thai"),
        "hi" to listOf("Devanagari"),
        "mr" to listOf("Devanagari"),
        "bn" to listOf("Bengali"),
        "ta" to listOf("Tamil"),
        "te" to listOf("Telugu"),
        "ka" to listOf("Georgian"),
        "hy" to listOf("Armenian"),
        "km" to listOf("Khmer"),
        "my" to listOf("Myanmar"),
    )

    /** Latin, Greek and Cyrillic: the system's main sans fonts. */
    private val defaultNames = listOf("Roboto-Regular", "Roboto-Bold", "NotoSans-Regular", "DroidSans")

    /** The system font files for [lang], best match first; empty when the device has none. */
    fun findFontForLang(lang: Lang): List<FileHandle> {
        val dir = Gdx.files.absolute(SYSTEM_FONTS_DIR)
        if (!dir.isDirectory) return emptyList()
        val files = dir.list().filter {
            val ext = it.extension().lowercase()
            ext == "ttf" || ext == "otf" || ext == "ttc"
        }
        val names = scriptNames[lang.name.lowercase()] ?: defaultNames
        return names.flatMap { part -> files.filter { it.name().contains(part, ignoreCase = true) }.sortedBy { it.name() } }
            .distinctBy { it.path() }
    }
}
