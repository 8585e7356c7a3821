package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts

import android.content.Context
import com.badlogic.gdx.Files
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.TextureRegion
import java.io.File
import java.io.InputStream
import com.badlogic.gdx.utils.Array as GdxArray

/**
 * A file of the app's assets read through [context], without libGDX's own file access (a prepared
 * font's description is read before the scene's libGDX app has set Gdx.files).
 */
class ContextFileHandle(
    private val context: Context,
    private val path: String,
    private val parentHandle: ContextFileHandle?,
) : FileHandle(File(path), Files.FileType.Internal) {

    override fun read(): InputStream = context.assets.open(path)

    override fun exists(): Boolean = runCatching { read().close() }.isSuccess

    override fun child(name: String): FileHandle =
        ContextFileHandle(context, if (path.isEmpty()) name else "$path/$name", this)

    override fun parent(): FileHandle =
        parentHandle ?: ContextFileHandle(context, File(path).parent ?: "", null)
}

/** A font prepared ahead: its description with its pages taken from an atlas's regions. */
class GeneratedFont(
    data: BitmapFontData,
    pageRegions: GdxArray<out TextureRegion>,
    integer: Boolean,
) : BitmapFont(data, GdxArray<TextureRegion>(pageRegions.size).apply { pageRegions.forEach { add(it) } }, integer)
