/*
 * Stores image files for numeric ids in the app's private files directory, under an Images or a
 * Categories scope with one sub-folder per id, and copies finished images into the shared Pictures
 * gallery. Every save method passes a FolderType and an FsDescriptor to writeImage, which streams
 * the bytes to disk, then asks FileStorage for the path to hand back. Each kind of file carries
 * its own filename suffix, and the matching delete method removes only files with that suffix in
 * the id's folder, leaving the other kinds in place. SVG data can be deflate-compressed when
 * written and is read back through readImageSvg with the same flag.
 */
package app.data.datasource

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.analytics.ElapsedTimer
import app.context.di.FileStorage
import app.context.di.FileStorage.FolderType
import app.context.di.FileStorage.FsDescriptor
import app.core.RequestProvider
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream

class FsDataSource(
    private val tmLogger: ElapsedTimer,
    private val dispatchers: RequestProvider,
    private val fileSystemApi: FileStorage
) : app.startup.ImageFileStorage {

    override suspend fun saveImageCompletedPng(id: Long, name: String?, stream: InputStream): String =
        withContext(dispatchers.createMaybe()) {
            val scopeFolder = FolderType.Images
            // Each character of the name that is not an ASCII letter becomes a dot, and a null
            // name becomes empty. For example, name "My pic 2" with id 36 gives
            // "My.pic...00.final.png".
            val fileName = "${name?.replace(Regex("[^a-zA-Z]"), ".").orEmpty()}.${encodeBase36(id)}.final.png"
            val descriptor = FsDescriptor(dir = id.toString(), filename = fileName)
            writeImage(scopeFolder, descriptor, stream, false)
            // The returned value comes from resolvePath, while saveImageSvg returns
            // getRelativePath for its file.
            fileSystemApi.resolvePath(scopeFolder, descriptor)
        }

    override suspend fun deleteFile(id: Long) {
        val scopeFolder = FolderType.Images
        // The descriptor points at the id's folder with an empty filename, so the resulting path
        // names the directory whose files are filtered by suffix.
        val dir = fileSystemApi.getRelativePath(scopeFolder, FsDescriptor(dir = "$id/", filename = ""))

        fileSystemApi.deleteFiles(dir) { it.name.endsWith(".final.png") }
    }

    override suspend fun saveImagePreview(id: Long, stream: InputStream): String =
        withContext(dispatchers.createMaybe()) {
            val scopeFolder = FolderType.Images
            val descriptor = FsDescriptor(
                dir = id.toString(),
                filename = "${id}_${System.currentTimeMillis()}.preview"
            )
            writeImage(scopeFolder, descriptor, stream, false)
            fileSystemApi.resolvePath(scopeFolder, descriptor)
        }

    override suspend fun clearFile(id: Long) {
        val scopeFolder = FolderType.Images
        val dir = fileSystemApi.getRelativePath(scopeFolder, FsDescriptor(dir = "$id/", filename = ""))

        fileSystemApi.deleteFiles(dir) { it.name.endsWith(".svg") }
    }

    override suspend fun saveImageSvg(id: Long, stream: InputStream, gzipped: Boolean): String =
        withContext(dispatchers.createMaybe()) {
            // The timer is started here and in readImageSvg; it is not stopped in this class.
            tmLogger.start()
            val scopeFolder = FolderType.Images
            val descriptor = FsDescriptor(
                dir = id.toString(),
                filename = "$id.svg"
            )
            writeImage(scopeFolder, descriptor, stream, gzipped)
            // The caller gets the relative path here, which is the form readImageSvg resolves
            // against filesDir.
            fileSystemApi.getRelativePath(scopeFolder, descriptor)
        }

    override suspend fun flushFile(id: Long) {
        val scopeFolder = FolderType.Images
        val dir = fileSystemApi.getRelativePath(scopeFolder, FsDescriptor(dir = "$id/", filename = ""))

        fileSystemApi.deleteFiles(dir) { it.name.endsWith(".grayscale") }
    }

    /**
     * Unlike the other save methods, this one does not switch to the dispatcher from createMaybe,
     * so the disk write runs on the caller's context.
     */
    override suspend fun saveCategoryIcon(id: Long, stream: InputStream): String {
        val scopeFolder = FolderType.Categories
        val fileName = "${id}_${System.currentTimeMillis()}.event.png"
        val descriptor = FsDescriptor(dir = id.toString(), filename = fileName)
        writeImage(scopeFolder, descriptor, stream, false)
        return fileSystemApi.resolvePath(scopeFolder, descriptor)
    }

    override suspend fun saveImageToExternalPicturesDirectory(filePath: String, directoryName: String) : Boolean = withContext(dispatchers.createMaybe()) {

        var fileHelper = File(filePath)
        // When the given path does not exist, the absolute filesDir prefix is swapped for its
        // canonical form (symlinks resolved); if that also fails, false is returned without
        // touching the gallery.
        if (!fileHelper.exists()) {
            // Retry with the canonical form of the files directory path
            val currentPath = fileSystemApi.context.filesDir.absolutePath
            val newPath = fileSystemApi.context.filesDir.canonicalPath
            val replacedPath = filePath.replace(currentPath, newPath)
            fileHelper = File(replacedPath)
            if (!fileHelper.exists()) {
                return@withContext false
            }
        }

        val fileName = fileHelper.name

        val fos: OutputStream?
        val filePathNewFile: String
        var fileExist = false

        if (Build.VERSION.SDK_INT >= 29) {
            val directory: String = Environment.DIRECTORY_PICTURES
            var relativeLocation = directory
            if (directoryName.isNotEmpty()) {
                val separator: String = File.separator
                relativeLocation += "$separator$directoryName"
            }
            val contentResolver: ContentResolver = fileSystemApi.context.contentResolver

            // The lookup matches on display name only, so a gallery image with the same name in
            // any folder counts as already present.
            val selection = "_display_name = ? "
            val selectionArgs = arrayOf(fileName)
            val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), selection, selectionArgs, null)
            val nbOfRow = try {
                cursor?.count ?: 0
            } finally {
                cursor?.close()
            }
            // When a match exists, uri stays null, fos is null, nothing is written, and the method
            // still scans and returns true.
            fileExist = nbOfRow > 0
            val uri: Uri?
            // An image with the same name is already in the gallery: nothing is written
            if (!fileExist) {
                val values = ContentValues()
                values.put("_display_name", fileName)
                values.put("description", fileName)
                values.put("mime_type", "image/png")
                values.put("date_added", System.currentTimeMillis())
                values.put("datetaken", System.currentTimeMillis())
                values.put("relative_path", relativeLocation)
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                uri = null
            }
            fos = uri?.let { contentResolver.openOutputStream(it) }
            // On API 29 and above, filePathNewFile holds only the relative location such as
            // "Pictures/MyDir", not a full file path, and that value is what gets scanned below.
            val newFilePath = relativeLocation
            filePathNewFile = newFilePath
        } else {
            // Below API 29 the file is written straight into the public Pictures directory (plus
            // the optional sub-folder) and registered with a "_data" column holding its full path.
            // Any existing file of that name is overwritten.
            var directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (directoryName.isNotEmpty()) {
                directory = File("$directory${File.separator}$directoryName")
                directory.mkdirs()
            }
            val file = File(directory, fileName)
            filePathNewFile = file.toString()

            val contentValues = ContentValues()
            contentValues.put("title", file.name)
            contentValues.put("_display_name", file.name)
            contentValues.put("description", file.name)
            contentValues.put("mime_type", "image/png")
            contentValues.put("date_added", System.currentTimeMillis())
            contentValues.put("datetaken", System.currentTimeMillis())
            contentValues.put("_data", file.toString())
            fileSystemApi.context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            fos = FileOutputStream(file)
            fileExist = false
        }

        if (!fileExist) {
            if (fos == null) {
                return@withContext false
            }
            fos.use { output ->

                                    val imageBitmap1 = BitmapFactory.decodeFile(fileHelper.path) ?: return@withContext false
                                    imageBitmap1.compress(Bitmap.CompressFormat.PNG, 100, output)

            }
        }

        // Older releases also receive the media-scanner broadcast, built from the plain path
        // parsed as a Uri.
        if (Build.VERSION.SDK_INT < 29) {
            val context: Context = fileSystemApi.context
            val parse = Uri.parse(filePathNewFile)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, parse)
            context.sendBroadcast(intent)
        }
        MediaScannerConnection.scanFile(fileSystemApi.context, arrayOf(filePathNewFile), null, null)
        return@withContext true

    }

    override suspend fun removeFile(id: Long) {
        val scopeFolder = FolderType.Categories
        val dir = fileSystemApi.getRelativePath(scopeFolder, FsDescriptor(dir = "$id/", filename = ""))

        // Category icons live in the Categories scope, so this is the only delete that does not
        // look under Images.
        fileSystemApi.deleteFiles(dir) { it.name.endsWith(".event.png") }
    }

    override suspend fun lockFile(id: Long) {
        val scopeFolder = FolderType.Images
        val dir = fileSystemApi.getRelativePath(scopeFolder, FsDescriptor(dir = "$id/", filename = ""))

        fileSystemApi.deleteFiles(dir) { it.name.endsWith(".preview") }
    }

    override suspend fun readImageSvg(path: String, gzipped: Boolean): InputStream? =
        withContext(dispatchers.createMaybe()) {
            tmLogger.start()

            var stream: InputStream? = null
            val file = File(fileSystemApi.context.filesDir, path)

            // A missing file yields null rather than an exception. Otherwise the caller owns the
            // returned buffered stream and must close it.
            if (file.exists()) {
                stream = FileInputStream(file)
            }

            stream?.let {
                // With gzipped true, the bytes are read as a zlib deflate stream, the format
                // writeImage produces through DeflaterOutputStream.
                val source = if (gzipped) InflaterInputStream(it) else it

                source.buffered()
            }
        }

    override suspend fun saveImagePreviewGrayscale(id: Long, stream: InputStream): String =
        withContext(dispatchers.createMaybe()) {
            val scopeFolder = FolderType.Images
            val fileName ="${id}_${System.currentTimeMillis()}.grayscale"
            val descriptor = FsDescriptor(dir = id.toString(), filename = fileName)
            writeImage(scopeFolder, descriptor, stream, false)
            fileSystemApi.resolvePath(scopeFolder, descriptor)
        }

    // Lowercase base-36 text of the value, every leading digit shifted down by one
    fun encodeBase36(value: Long): String {
        val alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(
            Locale.getDefault()
        ).toCharArray()
        val radix = alphabet.size.toLong()
        val tail = alphabet[(value % radix).toInt()]
        val head = value / radix
        // For example, 35 gives "z"; 36 gives tail '0' and head 1, so encodeBase36(0) + '0' =
        // "00"; 72 gives encodeBase36(1) + '0' = "10".
        return if (head == 0L) tail.toString() else encodeBase36(head - 1) + tail
    }

    fun writeImage(
        scopeFolder: FolderType,
        descriptor: FsDescriptor,
        input: InputStream,
        gzipped: Boolean
    ) {

        val dir = descriptor.dir
        val filename = descriptor.filename

        // The id folder is created first so that the file built from buildPath below can be
        // created inside it.
        val dirFile = File(fileSystemApi.context.filesDir, "${scopeFolder.path}/$dir")
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val file = File(
            fileSystemApi.context.filesDir,
            fileSystemApi.buildPath(
                scope = scopeFolder,
                id = dir,
                filename = filename
            )
        )
        if (!file.exists()) {
            file.createNewFile()
        }

        // outputStream() truncates an existing file, so a repeated save with the same descriptor
        // replaces its content.
        var output: OutputStream = file.outputStream()
        var deflater: Deflater? = null
        if (gzipped) {
            output.let {
                // BEST_SPEED trades compression ratio for faster writes. The Deflater is kept in a
                // variable because DeflaterOutputStream does not end a Deflater that was passed
                // in.
                val def = Deflater(Deflater.BEST_SPEED)
                deflater = def
                output = DeflaterOutputStream(it, def)
            }
        }

        // Buffering wraps the outermost stream, so with compression the chain is buffer, deflater
        // stream, file stream.
        val buffered = output.buffered()

        try {
            // The input stream is read to its end but not closed here; closing it stays with the
            // caller.
            input.copyTo(out = buffered)

            buffered.flush()
        } finally {
            try {
                // Closing the buffer flushes and closes every wrapped stream, including the file.
                // end() runs afterwards in a nested finally so the Deflater's native memory is
                // freed even if close throws.
                buffered.close()
            } finally {
                deflater?.end()
            }
        }
    }
}
