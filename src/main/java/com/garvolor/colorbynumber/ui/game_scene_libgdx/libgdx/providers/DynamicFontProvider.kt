/*
 * Builds one BitmapFont per FontFamily by drawing the family's required characters from a chain of
 * candidate font files, and hands the fonts out by key until dispose. For each family, a
 * FallbackState held in a Ref is walked by resolveFile and advanceState. The order is a cached
 * system path, then a requested path, then the family's bundled fonts, then system fonts for the
 * language, and finally ExhaustedState. A file whose generated data has every character wins.
 * Otherwise the characters it does cover are recorded, and once candidates run out the best pair
 * of a file font and a bundled font is merged, or a placeholder font is made. System font paths
 * that worked are sent back in a FontPathsUpdatedEvent.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import android.content.Context
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.PixmapPacker
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.utils.Array as GdxArray
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.Lang
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FontPathsUpdatedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.FontAsset
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.common.utils.lazyUnsafe
import java.util.TreeMap
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * init must run before getFont, because getFont fails for any key that init has not stored.
 */
class DynamicFontProvider @Inject constructor(
    private val context: Context,
    private val deviceInfoTracker: IDeviceInfoTracker,
    private val uiEventsProducer: IUiEventsProducer,
    private val localizationProvider: ILocalizationProvider,
) : FontProvider {

    /**
     * The exponent softens device density: at density 2.0 a phone gets 2^0.25 ≈ 1.19 and a tablet
     * gets 2^0.75 ≈ 1.68. The value is lazy, so Gdx.graphics is read only on first use, which must
     * come after the libGDX backend is running.
     */
    private val densityScale by lazyUnsafe {
        Gdx.graphics.density.pow(
            if (deviceInfoTracker.isTablet()) 0.75f else 0.25f,
        )
    }

    /**
     * Filled by init and createEmptyFont, read by getFont and disposed as a whole by dispose; a
     * later build for the same family overwrites its entry.
     */
    private val generatedFonts = hashMapOf<FontFamily, BitmapFont>()

    /**
     * Steps of the search for a font file. advanceState moves CachedPathState to
     * RequestedPathState (only when a path was requested) or else to FontsState, then to
     * SystemFontsState, and finally to ExhaustedState, which never changes again.
     */
    sealed class FallbackState {
        class RequestedPathState(val path: String) : FallbackState()
        class CachedPathState(val path: String) : FallbackState()
        // advanceState changes index in place, so init reads fonts[index] before advancing to
        // record which bundled font it just tried.
        class FontsState(val fonts: Array<FontAsset>, var index: Int = 0) : FallbackState()
        // list is filled lazily from SystemFonts.findFontForLang on first use, and index walks
        // through it.
        class SystemFontsState(
            var index: Int = 0,
            var list: List<FileHandle>? = null
        ) : FallbackState()
        class ExhaustedState : FallbackState()
    }

    /**
     * One half of a merged font: the source to draw from and the subset of characters it should
     * draw.
     */
    sealed class GlyphRequest {
        abstract val charsToDraw: String
        class FontRequest(
            val font: FontAsset,
            override val charsToDraw: String
        ) : GlyphRequest()
        class FilePathRequest(
            val fontPath: String,
            override val charsToDraw: String
        ) : GlyphRequest()
    }

    companion object {
        /**
         * Returns the first existing font file for the current fallback state,
         * advancing the state until a file is found or all options are exhausted.
         */
        fun resolveFile(
            state: Ref.ObjectRef<FallbackState>,
            cachedFontPath: FileHandle?,
            fontPath: FontPath?,
            language: Lang,
            family: FontFamily
        ): FileHandle? {
            // Each rejecting branch advances the state and recurses. A call therefore returns the
            // first existing file from the current step onward and leaves the state on the step
            // that produced it; ExhaustedState yields null.
            return when (val current = state.element) {
                is FallbackState.CachedPathState -> {
                    // The null check is on the cached handle passed in, but the file opened is the
                    // path stored in the state.
                    if (cachedFontPath != null) {
                        val file = Gdx.files.absolute(current.path)
                        if (file.exists()) {
                            return file
                        }
                    }
                    advanceState(state, fontPath, family, language)
                    resolveFile(state, cachedFontPath, fontPath, language, family)
                }
                is FallbackState.RequestedPathState -> {
                    if (fontPath != null) {
                        val file = Gdx.files.absolute(fontPath.path)
                        if (file.exists()) {
                            return file
                        }
                    }
                    advanceState(state, fontPath, family, language)
                    resolveFile(state, cachedFontPath, fontPath, language, family)
                }
                is FallbackState.FontsState -> {
                    // getOrNull guards an index past the end, which then moves the search on.
                    val font = current.fonts.getOrNull(current.index)
                    if (font == null) {
                        advanceState(state, fontPath, family, language)
                        return resolveFile(state, cachedFontPath, fontPath, language, family)
                    }
                    // Bundled fonts are read from the app's internal assets under fonts/.
                    val file = Gdx.files.internal("fonts/${font.fileName}")
                    if (file.exists()) {
                        return file
                    }
                    advanceState(state, fontPath, family, language)
                    resolveFile(state, cachedFontPath, fontPath, language, family)
                }
                is FallbackState.SystemFontsState -> {
                    // System fonts are looked up once per state object, and later calls reuse the
                    // list.
                    if (current.list == null) {
                        current.list = SystemFonts.findFontForLang(language)
                    }
                    // An empty list or a missing file falls through to advanceState, which can
                    // then reach ExhaustedState.
                    val file = current.list?.getOrNull(current.index)
                    if (file != null && file.exists()) {
                        return file
                    }
                    advanceState(state, fontPath, family, language)
                    resolveFile(state, cachedFontPath, fontPath, language, family)
                }
                is FallbackState.ExhaustedState -> null
            }
        }

        /**
         * Moves the state one candidate forward. It replaces the element when the step changes and
         * changes index in place within FontsState and SystemFontsState.
         */
        fun advanceState(
            state: Ref.ObjectRef<FallbackState>,
            fontPath: FontPath?,
            family: FontFamily,
            language: Lang
        ) {
            state.element = when (val current = state.element) {
                is FallbackState.CachedPathState ->
                    if (fontPath != null) FallbackState.RequestedPathState(fontPath.path)
                    else FallbackState.FontsState(family.fonts)
                is FallbackState.RequestedPathState ->
                    FallbackState.FontsState(family.fonts)
                is FallbackState.FontsState -> {
                    current.index = current.index + 1
                    // With two bundled fonts, index 0 becomes 1 and the state stays FontsState.
                    // Index 1 becomes 2, which equals size, so the search moves to
                    // SystemFontsState starting at index 0.
                    if (current.fonts.size == current.index) FallbackState.SystemFontsState()
                    else current
                }
                is FallbackState.SystemFontsState -> {
                    if (current.list == null) {
                        current.list = SystemFonts.findFontForLang(language)
                    }
                    current.index = current.index + 1
                    // Exhaustion depends on whether the next index exists: with a list of one
                    // file, index 0 becomes 1, getOrNull gives null, and the state becomes
                    // ExhaustedState.
                    if (current.list?.getOrNull(current.index) == null) FallbackState.ExhaustedState()
                    else current
                }
                is FallbackState.ExhaustedState -> current
            }
        }

        /**
         * Multiplies the RGB bytes of an RGBA8888 pixmap by their alpha in place, so textures made
         * from it carry premultiplied colour.
         */
        fun premultiplyAlpha(pixmap: Pixmap) {
            // The buffer is rewound so the bulk get reads width*height*4 bytes starting at
            // position 0.
            val buffer = pixmap.pixels.apply { rewind() }
            val array = ByteArray(pixmap.width * pixmap.height * 4)
            buffer.get(array)
            for (i in array.indices step 4) {
                val alpha = (array[i + 3].toInt() and 0xFF)
                // Fully transparent pixels get zero colour, and fully opaque pixels are left as
                // they are, skipping the multiply.
                if (alpha == 0) {
                    array[i] = 0
                    array[i + 1] = 0
                    array[i + 2] = 0
                } else if (alpha != 0xFF) {
                    // Masking with 0xFF reads the signed byte as 0..255. For red 200 at alpha 128
                    // the result is 200*128/255 = 100, by integer division.
                    array[i] = ((array[i].toInt() and 0xFF) * alpha / 0xFF).toByte()
                    array[i + 1] = ((array[i + 1].toInt() and 0xFF) * alpha / 0xFF).toByte()
                    array[i + 2] = ((array[i + 2].toInt() and 0xFF) * alpha / 0xFF).toByte()
                }
            }
            // Rewinding again makes put overwrite from the start, and the final rewind leaves the
            // buffer at position 0 for the texture upload.
            buffer.rewind()
            buffer.put(array).rewind()
        }
    }

    /**
     * Converts a family's style into generator settings using phone or tablet values, multiplying
     * each measure by getScale.
     */
    fun buildParameters(
        tablet: Boolean,
        family: FontFamily,
        charsToDraw: String,
        packing: PixmapPacker,
    ) =
        FontGenerator.Params().apply {
            // Pixel measures are rounded to whole pixels after scaling: a size of 20 at scale 1.19
            // gives 23.8, which rounds to 24.
            size = (family.size.getValue(tablet) * getScale()).roundToInt()
            color = family.color.toColor()
            // A missing border or shadow colour becomes Color.CLEAR.
            borderColor = family.borderColor?.toColor() ?: Color.CLEAR
            // Border width stays fractional; it is the only scaled measure that is not rounded.
            borderWidth = family.borderWidth.getValue(tablet) * getScale()
            shadowColor = family.shadowColor?.toColor() ?: Color.CLEAR
            shadowOffsetX = (family.shadowOffsetX.getValue(tablet) * getScale()).roundToInt()
            shadowOffsetY = (family.shadowOffsetY.getValue(tablet) * getScale()).roundToInt()
            shadowBlur = (family.shadowBlur.getValue(tablet) * getScale()).roundToInt()
            extraShadowColor = family.extraShadowColor?.toColor() ?: Color.CLEAR
            extraShadowOffsetX =
                (family.extraShadowOffsetX.getValue(tablet) * getScale()).roundToInt()
            extraShadowOffsetY =
                (family.extraShadowOffsetY.getValue(tablet) * getScale()).roundToInt()
            extraShadowBlur = (family.extraShadowBlur.getValue(tablet) * getScale()).roundToInt()
            spaceX = (family.spaceX.getValue(tablet) * getScale()).roundToInt()
            spaceY = (family.spaceY.getValue(tablet) * getScale()).roundToInt()
            padLeft = (family.padLeft.getValue(tablet) * getScale()).roundToInt()
            padRight = (family.padRight.getValue(tablet) * getScale()).roundToInt()
            characters = charsToDraw
            genMipmap = family.genMipmap
            // Mipmapped fonts need a mipmap min filter so that the generated levels are actually
            // sampled.
            minFilter = if (family.genMipmap) {
                Texture.TextureFilter.MipMapLinearLinear
            } else {
                Texture.TextureFilter.Linear
            }
            magFilter = Texture.TextureFilter.Linear
            oversample = 3
            // The packer passed in receives the glyph bitmaps, so callers read its pages
            // afterwards to build textures.
            this.packing = packing
        }

    /**
     * Stores a font for a family when no single candidate or pair covers every character;
     * charsMissed is only logged.
     */
    fun createEmptyFont(
        charsMissed: Int,
        totalChars: String,
        tablet: Boolean,
        family: FontFamily,
    ) {
        val format = Pixmap.Format.RGBA8888
        Logger.log("charsMissed: $charsMissed, totalChars: ${totalChars.length}")
        Logger.log("trying to find font: ${family.name}")
        Logger.log("Font file is null")
        try {
            // The first attempt draws all characters from the family's first bundled font. first()
            // throws on an empty array, which lands in the catch below.
            Gdx.files.internal("fonts/${family.fonts.first().fileName}").let { fileHandle ->
                FontGenerator(
                    FontLoader(),
                    fileHandle,
                ).apply {
                    try {
                        val fontData = generateData(
                            buildParameters(
                                tablet = tablet,
                                family = family,
                                charsToDraw = totalChars,
                                packing = PixmapPacker(128, 128, format, 2, false)
                            )
                        )
                        // The atlas holds a single 1x1 texture rather than the packer's pages.
                        val textureAtlas = GdxArray<TextureRegion>()
                        with(
                            TextureRegion(Texture(1, 1, format))
                        ) {
                            textureAtlas.add(this)
                        }
                        generatedFonts[family] = FontsHolder(
                            fontData!!,
                            textureAtlas,
                            true,
                        )
                    } finally {
                        // The generator is disposed whether or not generation succeeds, and before
                        // the holder is stored.
                        dispose()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log("Failed to generate empty font for ${family.name}: ${e.message}")
            Logger.nonFatal(e)
            // Create a minimal fallback font
            val size = (family.size.getValue(tablet) * getScale()).roundToInt().coerceAtLeast(1)
            // Space and '?' advance by half the size, at least 1 pixel: size 24 gives 12, and size
            // 1 gives 1.
            val halfSize = (size / 2).coerceAtLeast(1)
            val fontData = BitmapFont.BitmapFontData().apply {
                lineHeight = size.toFloat()
                capHeight = size.toFloat()
                ascent = 0f
                descent = 0f
                down = (-size).toFloat()
                spaceXadvance = halfSize.toFloat()
            }
            val spaceGlyph = BitmapFont.Glyph().apply {
                id = 32
                width = 1
                height = 1
                xadvance = halfSize
                page = 0
                srcX = 0
                srcY = 0
            }
            val questionGlyph = BitmapFont.Glyph().apply {
                id = 63
                width = 1
                height = 1
                xadvance = halfSize
                page = 0
                srcX = 0
                srcY = 0
            }
            // Only code points 32 (space) and 63 ('?') exist in this font.
            fontData.setGlyph(32, spaceGlyph)
            fontData.setGlyph(63, questionGlyph)
            // Any other character is drawn with the '?' glyph, a 1x1 region of the blank texture.
            fontData.missingGlyph = questionGlyph
            val textureAtlas = GdxArray<TextureRegion>()
            with(
                TextureRegion(Texture(1, 1, format))
            ) {
                textureAtlas.add(this)
            }
            generatedFonts[family] = FontsHolder(
                fontData,
                textureAtlas,
                true,
            )
        }
    }

    /**
     * Throws a NullPointerException if init stored no font under this key.
     */
    override fun getFont(
        font: Font,
    ): BitmapFont = generatedFonts[font]!!

    /**
     * Releases every stored font; the map's entries are not removed.
     */
    override fun dispose() {
        generatedFonts.forEach {
            it.value.dispose()
        }
    }

    /**
     * For each family, walks the fallback chain until one file covers all characters, and
     * otherwise merges a pair or makes a placeholder. Afterwards it reports newly found system
     * font paths when they differ from fontsPaths.
     */
    override fun init(
        fontsPaths: List<FontPath>?,
    ) {
        val tablet = deviceInfoTracker.isTablet()
        val localization = localizationProvider.localization
        val lang = localization.language

        // Keyed by language, but lang is fixed within this call. Once one family settles on a
        // system font, every later family starts from that file as CachedPathState.
        val loadedFontsPaths = hashMapOf<Lang, FileHandle>()

        FontFamily.entries.forEach { family ->
            val initialFontPathResolved = loadedFontsPaths[lang]
            // Only the first requested path for the current language is used.
            val fontPath = fontsPaths?.firstOrNull { it.lang == lang }

            // A Ref wraps the state so that resolveFile and advanceState can replace it and the
            // loop sees the new step.
            val fontState = Ref.ObjectRef<FallbackState>()
            fontState.element = when {
                initialFontPathResolved != null -> FallbackState.CachedPathState(
                    initialFontPathResolved.path()
                )

                fontPath != null -> FallbackState.RequestedPathState(
                    fontPath.path
                )

                else -> FallbackState.FontsState(family.fonts)
            }

            // Characters each candidate font can draw, keyed by bundled font or by file path
            val parameters = TreeMap<FontAsset, String>()
            // Keyed by the path of cached, requested or system files, while parameters is keyed by
            // bundled font; the pairing step combines one entry from each.
            val glyphData = TreeMap<String, String>()

            // Each pass either accepts a font and breaks, advances and continues, or, once
            // resolveFile returns null, builds the fallback and breaks.
            while (true) {
                val file = resolveFile(
                    state = fontState,
                    cachedFontPath = initialFontPathResolved,
                    fontPath = fontPath,
                    language = lang,
                    family = family,
                )
                if (file != null) {
                    var generator: FontGenerator? = null
                    try {
                        // Each candidate gets a fresh generator, which is disposed on every path
                        // out of this block.
                        generator = FontGenerator(GlyphSource(), file)
                        val packing = PixmapPacker(128, 128, Pixmap.Format.RGBA8888, 2, false)
                        val fontParameters = buildParameters(
                            tablet = tablet,
                            family = family,
                            charsToDraw = family.charsCallback(localization),
                            packing = packing
                        )
                        // Generates data for the family's full character set for this
                        // localization, packed into this candidate's own packer.
                        val fontData = generator.generateData(fontParameters)
                        val characters = fontParameters.characters
                        // A candidate with even one missing glyph is rejected; only a font with
                        // full coverage is stored at this point.
                        if (characters.any { !fontData.hasGlyph(it) }) {
                            // Remember which characters this font covers and try the next one
                            when (val state = fontState.element) {
                                is FallbackState.FontsState ->
                                    parameters[state.fonts[state.index]] =
                                        fontParameters.characters.filter { fontData.hasGlyph(it) }
                                is FallbackState.CachedPathState ->
                                    glyphData[state.path] =
                                        fontParameters.characters.filter { fontData.hasGlyph(it) }
                                is FallbackState.RequestedPathState ->
                                    glyphData[state.path] =
                                        fontParameters.characters.filter { fontData.hasGlyph(it) }
                                is FallbackState.SystemFontsState ->
                                    glyphData[state.list!![state.index].path()] =
                                        fontParameters.characters.filter { fontData.hasGlyph(it) }
                                is FallbackState.ExhaustedState -> throw IllegalStateException()
                            }
                            // Disposed before advancing because this generator is not reused; the
                            // next pass creates a new one.
                            generator.dispose()
                            advanceState(
                                state = fontState,
                                fontPath = fontPath,
                                family = family,
                                language = lang,
                            )
                            continue
                        }
                        // Premultiplication must run before Texture copies the pixmap, otherwise
                        // the textures get straight alpha.
                        fontParameters.packing.pages.forEach { page ->
                            premultiplyAlpha(page.pixmap)
                        }
                        val textureAtlas = GdxArray<TextureRegion>()
                        fontParameters.packing.pages.forEach { page ->
                            textureAtlas.add(TextureRegion(Texture(page.pixmap)))
                        }
                        // fontData!! throws here if generation returned null, and the catch then
                        // moves on to the next candidate.
                        val font = FontsHolder(fontData!!, textureAtlas, true)
                        generator.dispose()
                        generatedFonts[family] = font
                        // Only a success in SystemFontsState is remembered; bundled, cached and
                        // requested files are not added to loadedFontsPaths.
                        when (val state = fontState.element) {
                            is FallbackState.FontsState,
                            is FallbackState.CachedPathState,
                            is FallbackState.RequestedPathState -> Unit
                            is FallbackState.SystemFontsState ->
                                if (state.list != null) {
                                    loadedFontsPaths[lang] = file
                                }
                            is FallbackState.ExhaustedState -> Unit
                        }
                        break
                    } catch (e: Exception) {
                        // Any failure while loading or generating skips this candidate and
                        // advances the state, so one bad file does not end the search.
                        Logger.log("Error processing font ${file.path()}: ${e.message}")
                        generator?.dispose()
                        advanceState(
                            state = fontState,
                            fontPath = fontPath,
                            family = family,
                            language = lang,
                        )
                        continue
                    }
                }

                // No single font covers all characters: look for the best pair of a file font and a bundled font
                val charsToDraw = family.charsCallback(localization)
                // Keeps only the first pair found for each count of missed characters. Paths are
                // the outer loop, so that is the pair earliest in the two maps' key order.
                val candidatesByMissed = HashMap<Int, List<GlyphRequest>>()
                for ((systemPath, systemChars) in glyphData) {
                    for ((asset, assetChars) in parameters) {
                        // The file font takes every character it covers, and the bundled font gets
                        // only the rest. For charsToDraw "abc", a file covering "ab" and a bundled
                        // font covering "bc" give "ab" and "c", with missed 0.
                        val systemCharsToDraw = charsToDraw.toCharArray().filter { systemChars.contains(it) }
                        val assetCharsToDraw = charsToDraw.toCharArray().filter {
                            !systemCharsToDraw.contains(it) && assetChars.contains(it)
                        }
                        val missed = charsToDraw.length - systemCharsToDraw.size - assetCharsToDraw.size
                        if (!candidatesByMissed.containsKey(missed)) {
                            candidatesByMissed[missed] = listOf(
                                GlyphRequest.FilePathRequest(systemPath, systemCharsToDraw.joinToString("")),
                                GlyphRequest.FontRequest(asset, assetCharsToDraw.joinToString(""))
                            )
                        }
                    }
                }
                // The smallest missed count wins. With no file candidates or no bundled candidates
                // there is no pair at all.
                val bestCandidate = candidatesByMissed.entries.minByOrNull { it.key }
                if (bestCandidate != null) {
                    val missed = bestCandidate.key
                    val requests = bestCandidate.value
                    // A pair is merged only when it covers every character; a partial pair still
                    // ends in createEmptyFont.
                    if (missed == 0) {
                        // Both halves share this packer, so their glyph page indices point into
                        // one common set of pages and one atlas.
                        val packing = PixmapPacker(128, 128, Pixmap.Format.RGBA8888, 0, false)
                        val fontDataList = ArrayList<BitmapFont.BitmapFontData>()
                        for (request in requests) {
                            val requestFile = when (request) {
                                is GlyphRequest.FontRequest ->
                                    Gdx.files.internal("fonts/${request.font.fileName}")
                                is GlyphRequest.FilePathRequest ->
                                    Gdx.files.absolute(request.fontPath)
                            }
                            // Each half is generated separately with its own character subset. The
                            // file-path half comes first in the request list and becomes the merge
                            // target.
                            val generator = FontGenerator(FallbackGlyphSource(), requestFile)
                            val requestData = generator.generateData(
                                buildParameters(
                                    tablet = tablet,
                                    family = family,
                                    charsToDraw = request.charsToDraw,
                                    packing = packing
                                )
                            )
                            generator.dispose()
                            fontDataList.add(requestData)
                        }
                        // With two requests this runs once, for the bundled-font half.
                        for (i in 1 until fontDataList.size) {
                            // Align the glyphs of each merged font to the baseline of the first one
                            val ascentDiff = fontDataList.first().ascent - fontDataList[i].ascent
                            val mergedData = fontDataList[i]
                            // The ascent difference is truncated to whole pixels: a first ascent
                            // of -10 and a second of -8 give -2, so each glyph's yoffset grows by
                            // 2.
                            val offset = ascentDiff.toInt()
                            if (offset != 0) {
                                for (page in mergedData.glyphs) {
                                    if (page != null) {
                                        for (glyph in page) {
                                            if (glyph != null) {
                                                glyph.yoffset -= offset
                                            }
                                        }
                                    }
                                }
                            }
                            val target = fontDataList.first()
                            val source = fontDataList[i]
                            // Copying glyphs by id into the first font data yields a single
                            // BitmapFontData whose metrics come from the file font.
                            for (page in source.glyphs) {
                                if (page != null) {
                                    for (glyph in page) {
                                        if (glyph != null) {
                                            target.setGlyph(glyph.id, glyph)
                                        }
                                    }
                                }
                            }
                        }
                        // Pages are premultiplied once, after both halves are packed and before
                        // textures are made.
                        packing.pages.forEach { page ->
                            premultiplyAlpha(page.pixmap)
                        }
                        val textureAtlas = GdxArray<TextureRegion>()
                        packing.pages.forEach { page ->
                            textureAtlas.add(TextureRegion(Texture(page.pixmap)))
                        }
                        val mergedFontData = fontDataList.first()
                        generatedFonts[family] = FontsHolder(mergedFontData, textureAtlas, true)
                    } else {
                        createEmptyFont(missed, charsToDraw, tablet, family)
                    }
                } else {
                    Logger.log(
                        "No fallback font pair found for $lang. assetsCandidates=${parameters.size}" +
                            ", systemCandidates=${glyphData.size}, charsToDraw=${charsToDraw.length}"
                    )
                    // No pair at all means every character counts as missed.
                    createEmptyFont(charsToDraw.length, charsToDraw, tablet, family)
                }
                // The fallback is final for this family, and the loop ends here.
                break
            }
        }

        // Nothing is sent when no family used a system font.
        if (loadedFontsPaths.isNotEmpty()) {
            val newPaths = loadedFontsPaths.map { (lang, fileHandle) ->
                FontPath(lang, fileHandle.path())
            }
            if (newPaths != fontsPaths) {
                // New entries come first, then the previous ones, with duplicates of the same
                // language name and path dropped: new (EN, /a) with old (EN, /b) and (EN, /a)
                // gives (EN, /a), (EN, /b).
                val result = (newPaths + (fontsPaths ?: listOf()))
                    .distinctBy { it.lang.name + it.path }
                uiEventsProducer.sendEvent(
                    FontPathsUpdatedEvent(result)
                )
            }
        }
    }

    /**
     * The same scale is used by buildParameters and by the placeholder font.
     */
    fun getScale() = densityScale
}
