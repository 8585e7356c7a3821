/*
 * Opens an image by path as an InputStream, wrapped in Result.
 */
package app.startup.data

import app.result.Result
import java.io.InputStream

/**
 * Загрузчик изображений
 */
interface ImageStreamSource {

    fun loadImage(path: String): Result<InputStream>

}
