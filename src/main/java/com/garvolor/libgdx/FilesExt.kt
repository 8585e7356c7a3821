/*
 * Turns Android drawable and raw resources, looked up by name in the app package, into libgdx
 * objects: textures, texture regions and file handles. drawableTexture returns lookup and cast
 * errors as a failed Result. xml throws on them instead, and it must run where GL calls are
 * allowed because it uploads pixels into a new texture.
 */
package com.garvolor.libgdx

import com.badlogic.gdx.files.FileHandle
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.opengl.GLES20
import android.opengl.GLUtils
import com.badlogic.gdx.graphics.Texture.TextureFilter
import com.badlogic.gdx.graphics.Texture.TextureWrap
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.Pixmap.Format
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.g2d.Sprite
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject
import com.badlogic.gdx.Gdx
import com.garvolor.common.utils.checkAndThrowCancellation

public class FilesExt @Inject constructor(
    private val context: Context
) {

    public fun drawableTexture(drawableName: String): Result<Any?> {
        // Resource names use '_' where the given name has '.'
        val drawableResult: Result<BitmapDrawable> = try {
            // getIdentifier gives 0 for an unknown name, which makes getDrawable throw; that error
            // and a drawable that is not a BitmapDrawable both reach the catch. Example: "ui.icon"
            // is looked up as "ui_icon".
            val drawable = ResourcesCompat.getDrawable(
                context.resources,
                context.resources.getIdentifier(drawableName.replace(".", "_"), "drawable", context.packageName),
                null
            )
            Result.success(drawable as BitmapDrawable)
        } catch (e: Throwable) {
            // The error goes through checkAndThrowCancellation before it is wrapped, so that call
            // may throw instead of a failure being returned.
            checkAndThrowCancellation(e)
            Result.failure(e)
        }
        val error = drawableResult.exceptionOrNull()
        return if (error == null) {
            // On success, the Result from the bitmap's toTexture conversion is returned unchanged.
            drawableResult.getOrThrow().bitmap.toTexture()
        } else {
            Result.failure(error)
        }
    }

    public fun xml(drawableName: String): TextureRegion {
        // Unlike drawableTexture, the name is used as given, and any drawable type works because
        // it is rasterized below.
        val drawable = androidx.core.content.ContextCompat.getDrawable(
            context,
            context.resources.getIdentifier(drawableName, "drawable", context.packageName)
        )!!
        // 1) Create an empty bitmap
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

        // 2) Draw the drawable into that bitmap
        val canvas = Canvas(bitmap)
        // The bounds equal the intrinsic size, so the drawable fills the bitmap exactly;
        // createBitmap above throws if that size is not positive.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        // 3) Create the texture
        val texture = Texture(bitmap.width, bitmap.height, Format.RGBA8888)
        // Binding the new texture's handle makes the following texImage2D and mipmap calls act on
        // it.
        Gdx.gl.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureObjectHandle)

        // load the texture content into the currently bound GL_TEXTURE_2D handle.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // Mipmap levels are built so the MipMapLinearLinear minification filter has levels to
        // sample.
        Gdx.gl.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
        texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear)
        texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge)
        texture.setAnisotropicFilter(1f)
        // Unbinding keeps later GL calls from changing this texture; the bitmap can then be
        // recycled because its pixels were uploaded.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        bitmap.recycle()

        return Sprite(texture)
    }

    public fun raw(rawName: String): FileHandle = RawResourceActor(context, rawName)

}
