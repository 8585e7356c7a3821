/*
 * Blurs Android bitmaps with RenderScript's intrinsic blur, converts between libgdx Pixmaps and
 * Android Bitmaps pixel by pixel, uploads bitmaps to GL textures, decodes downsampled bitmaps and
 * saves PNGs. One RenderScript context and one blur script, both created lazily, serve every blur
 * call. Each call makes its own input and output allocations and destroys them after copying the
 * result out. createBlurredPixmap uses pixmapToBitmap to go from RGBA to ARGB, then reverses that
 * packing when it writes back.
 */
package com.garvolor.libgdx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.Pixmap.Format
import com.badlogic.gdx.graphics.Pixmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

public class ImageUtils @Inject constructor(
    private val context: Context
) {

    /**
     * Both lazy values are first touched by a blur call. U8_4 matches the four 8-bit channels of
     * ARGB_8888 bitmaps.
     */
    private val renderScript: RenderScript by lazy { RenderScript.create(context) }
    private val blurScript: ScriptIntrinsicBlur by lazy { ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)) }

    public fun createBlurredBitmap(sourceBitmap: Bitmap, radius: Float): Bitmap {
        val originalBitmap = sourceBitmap

        // Input and output allocations for the blur
        val input = Allocation.createFromBitmap(renderScript, originalBitmap)
        // The output is typed like the input, so it has the same size and element format.
        val output = Allocation.createTyped(renderScript, input.type)

        // bitmap that receives the blurred result
        val blurredBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so callers must keep radius in
        // that range.
        blurScript.setRadius(radius)
        blurScript.setInput(input)
        blurScript.forEach(output)

        // The result goes into a new bitmap, so sourceBitmap is left unchanged.
        output.copyTo(blurredBitmap)
        input.destroy()
        output.destroy()

        return blurredBitmap
    }

    public fun createBlurredBitmap(stream: InputStream, radius: Float): Bitmap {
        val originalBitmap = BitmapFactory.decodeStream(
            stream, null, BitmapFactory.Options()
        )

        // Input and output allocations for the blur
        val input = Allocation.createFromBitmap(renderScript, originalBitmap)
        val output = Allocation.createTyped(renderScript, input.type)

        blurScript.setRadius(radius)
        blurScript.setInput(input)
        blurScript.forEach(output)

        // Here the blurred pixels are written back into the decoded bitmap, and that same bitmap
        // is returned.
        output.copyTo(originalBitmap)
        input.destroy()
        output.destroy()

        return originalBitmap!!
    }

    public fun bitmapToTexture(bitmap: Bitmap): Texture {
        val texture = Texture(bitmap.width, bitmap.height, Format.RGB888)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureObjectHandle)
        // Replaces the texture's storage with the bitmap's pixels using GL_RGBA and then unbinds;
        // this needs a current GL context.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bitmap, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return texture
    }

    public fun createBlurredPixmap(pixmap: Pixmap, radius: Float): Pixmap? {
        val bitmap = pixmapToBitmap(pixmap) ?: return null

        // A zero or negative radius skips the blur and only round-trips the pixels; larger radii
        // are clamped, so 40 blurs as 25.
        if (radius > 0f) {
            val input = Allocation.createFromBitmap(renderScript, bitmap)
            val output = Allocation.createTyped(renderScript, input.type)

            blurScript.setRadius(radius.coerceAtMost(25.0f))
            blurScript.setInput(input)
            blurScript.forEach(output)

            output.copyTo(bitmap)
            input.destroy()
            output.destroy()
        }

        // The pixmap is cleared to transparent before each pixel is redrawn from the bitmap.
        pixmap.setColor(0f, 0f, 0f, 0f)
        pixmap.fill()

        for (x in 0 until pixmap.width) {
            for (y in 0 until pixmap.height) {
                // toLong sign-extends negative ints, but each mask below keeps only its own byte.
                // Example: ARGB 0x44112233 becomes RGBA 0x11223344.
                val pixel = bitmap.getPixel(x, y).toLong()

                // Convert ARGB to RGBA
                val r = (pixel and 0x00ff0000) shl 8
                val g = (pixel and 0x0000ff00) shl 8
                val b = (pixel and 0x000000ff) shl 8
                val a = (pixel and 0xff000000) shr 24

                val newPixelData = a or r or g or b
                pixmap.drawPixel(x, y, newPixelData.toInt())
            }
        }

        return pixmap
    }

    public fun createScaledBitmap (stream: InputStream, inSampleSize: Int): Bitmap {
        val options = BitmapFactory.Options()
        // An inSampleSize of 4 decodes at a quarter of the width and height; !! throws if the
        // stream cannot be decoded.
        options.inSampleSize = inSampleSize
        return BitmapFactory.decodeStream(stream, null, options)!!
    }

    public fun pixmapToBitmap(pixmap: Pixmap?): Bitmap? {
        pixmap ?: return null
        val bitmap = Bitmap.createBitmap(pixmap.width, pixmap.height, Bitmap.Config.ARGB_8888)

        // Iterate through each pixel in the pixmap and set the corresponding pixel in the bitmap
        for (x in 0 until pixmap.width) {
            for (y in 0 until pixmap.height) {
                // getPixel returns the color packed as RGBA8888.
                val pixelData = pixmap.getPixel(x, y).toLong()

                // Convert RGBA to ARGB

                val a = (pixelData and 0x000000ff) shl 24
                // Alpha moves to the top byte, and the other three bytes each move down 8 bits.
                // Example: RGBA 0x11223344 becomes ARGB 0x44112233.
                val b = (pixelData and 0xff000000) shr 8
                val g = (pixelData and 0x00ff0000) shr 8
                val r = (pixelData and 0x0000ff00) shr 8
                val argbColor = (a or b or g or r).toInt()

                bitmap.setPixel(x, y, argbColor)
            }
        }

        return bitmap
    }

    @Throws(IOException::class)
    public fun saveBitmap(bitmap: Bitmap, targetFile: File) {
        // Missing parent directories are created first. If the file already exists, createNewFile
        // leaves it, and FileOutputStream then overwrites it.
        targetFile.parentFile?.mkdirs()
        targetFile.createNewFile()
        // use closes the stream even if compress throws; PNG is lossless, so the quality value 100
        // has no effect.
        FileOutputStream(targetFile).use { fOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream)
        }
    }
}
