/*
 * Saves and deletes per-image files keyed by image id (original, preview, colored, thumbnail and
 * named files), and opens or copies files by path.
 */
package app.startup.data

import java.io.InputStream

/**
 * Хранилище файлов картинок; методы сохранения возвращают строку с результатом записи
 */
interface FileStorage {

    suspend fun saveNamedFile(id: Long, fileName: String, stream: InputStream): String

    /**
     * Takes no file name, so deletion works on all of an image's named files rather than on one
     * name.
     */
    suspend fun deleteNamedFiles(id: Long)

    suspend fun saveOriginal(id: Long, stream: InputStream): String

    suspend fun deleteOriginal(id: Long)

    suspend fun savePreview(id: Long, stream: InputStream, flag: Boolean): String

    suspend fun deletePreview(id: Long)

    suspend fun saveColored(id: Long, stream: InputStream): String

    suspend fun copyFile(source: String, target: String): Boolean

    suspend fun deleteColored(id: Long)

    suspend fun deleteThumbnail(id: Long)

    suspend fun openFile(path: String, flag: Boolean): InputStream

    suspend fun saveThumbnail(id: Long, stream: InputStream): String

}
