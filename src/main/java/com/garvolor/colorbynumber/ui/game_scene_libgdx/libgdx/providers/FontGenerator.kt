package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.PixmapPacker
import com.badlogic.gdx.utils.Disposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * How a [FontGenerator] treats a font file. [GlyphSource]: the characters the font has are drawn
 * into the packer's pages; the others get no glyph (the caller checks coverage with hasGlyph).
 * [FallbackGlyphSource]: the same, for the part of the characters a second font supplies.
 * [FontLoader]: the glyphs' metrics only, no images (a font whose pages are replaced).
 */
open class GlyphSource {
    open val drawsGlyphs: Boolean = true
}

/** See [GlyphSource]. */
class FallbackGlyphSource : GlyphSource()

/** See [GlyphSource]. */
class FontLoader : GlyphSource() {
    override val drawsGlyphs: Boolean = false
}

/**
 * Makes bitmap-font data from a TrueType/OpenType file with Android's text drawing: each requested
 * character the font has (its character map, [FontCharacters]) is drawn (fill, border, two shadows) at [Params.size] px, packed into
 * [Params.packing]'s pages, and described the way libGDX's .fnt loader describes glyphs (offsets
 * from the line's top, y up).
 */
class FontGenerator(private val source: GlyphSource, private val file: FileHandle) : Disposable {

    /** What to generate; sizes in pixels. */
    class Params {
        var size: Int = 16
        var color: Color = Color.WHITE
        var borderColor: Color = Color.CLEAR
        var borderWidth: Float = 0f
        var shadowColor: Color = Color.CLEAR
        var shadowOffsetX: Int = 0
        var shadowOffsetY: Int = 0
        var shadowBlur: Int = 0
        var extraShadowColor: Color = Color.CLEAR
        var extraShadowOffsetX: Int = 0
        var extraShadowOffsetY: Int = 0
        var extraShadowBlur: Int = 0
        var spaceX: Int = 0
        var spaceY: Int = 0
        var padLeft: Int = 0
        var padRight: Int = 0
        var characters: String = ""

        /** For the textures made from the pages (the caller makes them). */
        var genMipmap: Boolean = false
        var minFilter: Texture.TextureFilter = Texture.TextureFilter.Linear
        var magFilter: Texture.TextureFilter = Texture.TextureFilter.Linear

        /** Glyphs are drawn this many times larger and scaled down, for smoother edges. */
        var oversample: Int = 1
        /** The pages the glyphs are drawn into. */
        lateinit var packing: PixmapPacker
    }

    private val typeface: Typeface = when (file.type()) {
        Files.FileType.Internal, Files.FileType.Classpath ->
            Typeface.createFromAsset((Gdx.app as AndroidApplicationBase).context.assets, file.path())
        else -> Typeface.createFromFile(file.file())
    }

    /** The characters the file has glyphs for. */
    private val charMap = FontCharacters(file.readBytes())

    private val id = nextId.incrementAndGet()

    fun generateData(params: Params): BitmapFont.BitmapFontData {
        val oversample = params.oversample.coerceAtLeast(1)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = this@FontGenerator.typeface
            textSize = params.size.toFloat() * oversample
        }
        val metrics = paint.fontMetrics
        val baseLine = ceil(-metrics.ascent / oversample)
        val descent = ceil(metrics.descent / oversample)
        // Room around a glyph for its border and shadows.
        val pad = ceil(
            params.borderWidth +
                max(
                    abs(params.shadowOffsetX) + abs(params.shadowOffsetY) + params.shadowBlur,
                    abs(params.extraShadowOffsetX) + abs(params.extraShadowOffsetY) + params.extraShadowBlur,
                ).toFloat()
        ).toInt()

        val data = BitmapFont.BitmapFontData()
        data.lineHeight = baseLine + descent + params.spaceY
        data.descent = -descent
        data.down = -data.lineHeight
        data.padLeft = params.padLeft.toFloat()
        data.padRight = params.padRight.toFloat()

        val bounds = Rect()
        params.characters.toSet().forEach { char ->
            val text = char.toString()
            if (!char.isWhitespace() && char.code !in charMap) return@forEach
            paint.getTextBounds(text, 0, 1, bounds)
            val glyph = BitmapFont.Glyph()
            glyph.id = char.code
            glyph.xadvance = (paint.measureText(text) / oversample).roundToInt() + params.spaceX
            val width = ceil(bounds.width().toFloat() / oversample).toInt()
            val height = ceil(bounds.height().toFloat() / oversample).toInt()
            if (width > 0 && height > 0) {
                glyph.width = width + 2 * pad
                glyph.height = height + 2 * pad
                glyph.xoffset = (bounds.left.toFloat() / oversample).roundToInt() - pad
                // As the .fnt loader turns "yoffset from the line's top" into libGDX's y-up offset.
                val fromTop = (baseLine + bounds.top.toFloat() / oversample).roundToInt() - pad
                glyph.yoffset = -(glyph.height + fromTop)
                if (source.drawsGlyphs) pack(glyph, text, bounds, paint, params, pad, oversample)
            }
            data.setGlyph(char.code, glyph)
        }

        data.getGlyph(' ')?.let { data.spaceXadvance = it.xadvance.toFloat() }
            ?: run { data.spaceXadvance = params.size / 3f }
        val capGlyph = CAP_CHARS.asSequence().mapNotNull { data.getGlyph(it) }.firstOrNull { it.height > 0 }
        data.capHeight = (capGlyph?.height?.minus(2 * pad))?.toFloat() ?: params.size.toFloat()
        data.ascent = baseLine - data.capHeight
        return data
    }

    private fun pack(
        glyph: BitmapFont.Glyph,
        text: String,
        bounds: Rect,
        paint: Paint,
        params: Params,
        pad: Int,
        oversample: Int,
    ) {
        val packer = params.packing
        val bitmap = Bitmap.createBitmap(glyph.width * oversample, glyph.height * oversample, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val x = pad * oversample - bounds.left.toFloat()
        val y = pad * oversample - bounds.top.toFloat()
        fun shadow(color: Color, dx: Int, dy: Int, blur: Int) {
            if (color.a == 0f) return
            val shadowPaint = Paint(paint).apply {
                this.color = Color.argb8888(color)
                if (blur > 0) setShadowLayer(blur.toFloat() * oversample, 0f, 0f, this.color)
            }
            // A positive offset moves the shadow right / down, as libGDX's FreeType parameters do.
            canvas.drawText(text, x + dx * oversample, y + dy * oversample, shadowPaint)
        }
        shadow(params.extraShadowColor, params.extraShadowOffsetX, params.extraShadowOffsetY, params.extraShadowBlur)
        shadow(params.shadowColor, params.shadowOffsetX, params.shadowOffsetY, params.shadowBlur)
        if (params.borderWidth > 0f && params.borderColor.a > 0f) {
            val borderPaint = Paint(paint).apply {
                style = Paint.Style.STROKE
                strokeWidth = params.borderWidth * 2f * oversample
                strokeJoin = Paint.Join.ROUND
                color = Color.argb8888(params.borderColor)
            }
            canvas.drawText(text, x, y, borderPaint)
        }
        paint.color = Color.argb8888(params.color)
        canvas.drawText(text, x, y, paint)

        val scaled = if (oversample > 1) Bitmap.createScaledBitmap(bitmap, glyph.width, glyph.height, true) else bitmap
        val pixmap = scaled.toPixmap()
        val name = "font$id:${params.size}:${glyph.id}"
        val rect = packer.pack(name, pixmap)
        pixmap.dispose()
        glyph.page = packer.getPageIndex(name)
        glyph.srcX = rect.x.toInt()
        glyph.srcY = rect.y.toInt()
    }

    override fun dispose() = Unit

    private companion object {
        val nextId = AtomicInteger()

        /** Characters whose height is the font's cap height, in order of preference. */
        val CAP_CHARS = charArrayOf('X', 'E', 'H', 'M', 'N', '0', '1')

        /** The bitmap's pixels (ARGB, straight alpha) as an RGBA8888 pixmap. */
        fun Bitmap.toPixmap(): Pixmap {
            val pixels = IntArray(width * height)
            getPixels(pixels, 0, width, 0, 0, width, height)
            val pixmap = Pixmap(width, height, Pixmap.Format.RGBA8888)
            val buffer = pixmap.pixels
            buffer.rewind()
            pixels.forEach { argb ->
                buffer.put((argb shr 16 and 0xFF).toByte())
                buffer.put((argb shr 8 and 0xFF).toByte())
                buffer.put((argb and 0xFF).toByte())
                buffer.put((argb ushr 24).toByte())
            }
            buffer.rewind()
            return pixmap
        }
    }
}
