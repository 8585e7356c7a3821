package com.garvolor.libgdx

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.Texture
import java.io.File
import java.io.InputStream

/**
 * A raw resource of the app (res/raw) as a libGDX file: [name] is the resource's name, with or
 * without an extension; a sibling ([child], [sibling]) is another raw resource, so a texture
 * atlas kept in res/raw finds its page images there.
 */
class RawResourceActor(
    private val context: Context,
    private val name: String,
) : FileHandle(File(name), Files.FileType.Internal) {

    private val resourceId: Int
        get() = context.resources.getIdentifier(File(name).nameWithoutExtension, "raw", context.packageName)

    override fun read(): InputStream = context.resources.openRawResource(resourceId)

    override fun exists(): Boolean = resourceId != 0

    override fun child(name: String): FileHandle = RawResourceActor(context, name)

    override fun sibling(name: String): FileHandle = RawResourceActor(context, name)

    override fun parent(): FileHandle = this
}

/**
 * This bitmap uploaded to a new texture (on the GL thread), with linear filtering; a failure when
 * the upload throws.
 */
fun Bitmap.toTexture(): Result<Texture> = runCatching {
    val texture = Texture(width, height, Pixmap.Format.RGBA8888)
    Gdx.gl.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureObjectHandle)
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, this, 0)
    Gdx.gl.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)
    texture
}
