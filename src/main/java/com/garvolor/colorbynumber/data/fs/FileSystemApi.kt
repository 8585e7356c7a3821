/*
 * Maps logical storage locations onto the app's cache and files directories, and exports PNG
 * pictures to the shared Pictures collection. Each per-file method picks its base dir the same
 * way: BgImageLayerActor resolves under cacheDir, and the other two locations resolve under
 * filesDir. getFileOutputStream, getPath and getFilesList prefix the location's folder through
 * buildPath. hasFile, getFileInputStream and removeFiles resolve their paths directly under the
 * base dir. exportImageFile stands apart: it finds the source file, writes a re-encoded copy
 * through MediaStore or a plain file depending on the SDK level, then asks the media scanner to
 * index it.
 */
package com.garvolor.colorbynumber.data.fs

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import kotlin.Suppress

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import javax.inject.Inject

class FileSystemApi @Inject constructor(
    private val context: Context
) {
    /**
     * Names one file as a dir relative to a location's folder plus a file name; getFilesList
     * treats filename as a further directory to list.
     */
    data class FSDescriptor(
        val dir: String,
        val filename: String
    )

    /**
     * Carries the export target from the SDK-specific branches of exportImageFile to its write
     * step: filePathNewFile is what gets scanned, fileExist true skips writing, and fos is null
     * when no MediaStore row was inserted.
     */
    data class ExportResult(
        val filePathNewFile: String,
        val fileExist: Boolean,
        val fos: OutputStream?
    )

    /**
     * Sealed, so each when over a location is exhaustive without an else; folder is the first
     * segment buildPath adds under the base dir.
     */
    sealed class FileLocation(val folder: String)

    /** Files under the app's cache dir: kept only while the system leaves them. */
    object BgImageLayerActor : FileLocation("cache")

    /** The app's own data under its files dir (pictures, stores, saved json). */
    object FilesDirLocation : FileLocation("data")

    /** Exported and shared pictures under the files dir. */
    object RouterWatcher : FileLocation("export")

    /** The base directory a stream is written under. */
    enum class RootDirectory { FILES, CACHE }

    /**
     * The canonical base resolves symlinks, so this string has the same form as the path
     * exportImageFile retries when an absolute filesDir path does not exist.
     */
    @Suppress
    fun getAbsolutePath(type: FileLocation, descriptor: FSDescriptor): String {
        /**
         * Rooted at the canonical cacheDir for BgImageLayerActor, else at the canonical filesDir:
         * folder "x", dir "a", filename "b.png" give "<filesDir>/x/a/b.png".
         */
        val folder = buildPath(type, descriptor.dir, descriptor.filename)
        val base = if (type == BgImageLayerActor) context.cacheDir else context.filesDir
        return base.canonicalPath + File.separator + folder
    }

    /**
     * Returns the path without any base dir, e.g. FilesDirLocation, dir "a", filename "b.png" give
     * "data/a/b.png".
     */
    fun getPath(type: FileLocation, descriptor: FSDescriptor): String {
        return buildPath(type, descriptor.dir, descriptor.filename)
    }

    private fun buildPath(type: FileLocation, dir: String, filename: String): String {
        return "${type.folder}/$dir/$filename"
    }

    /**
     * Resolves dir/filename directly under the base dir; unlike getFileOutputStream it adds no
     * folder segment.
     */
    fun hasFile(type: FileLocation, descriptor: FSDescriptor): Boolean {
        val dir = descriptor.dir
        val filename = descriptor.filename
        val path = "$dir${File.separator}$filename"
        val file = when (type) {
            BgImageLayerActor -> {
                File(context.cacheDir, path)
            }
            RouterWatcher,
            FilesDirLocation -> {
                File(context.filesDir, path)
            }
        }
        return file.exists()
    }

    fun getFileOutputStream(
        type: FileLocation,
        descriptor: FSDescriptor
    ): OutputStream {
        val folder = descriptor.dir
        val filename = descriptor.filename

        // The parent directory is built first so mkdirs can create every missing level;
        // createNewFile below throws if the parent is absent.
        val dir = when (type) {
            BgImageLayerActor -> {
                val path = "${type.folder}/$folder"
                File(context.cacheDir, path)
            }
            RouterWatcher,
            FilesDirLocation -> {
                val path = "${type.folder}/$folder"
                File(context.filesDir, path)
            }
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val file = when (type) {
            BgImageLayerActor -> {
                val path = buildPath(type, folder, filename)
                File(context.cacheDir, path)
            }
            RouterWatcher,
            FilesDirLocation -> {
                val path = buildPath(type, folder, filename)
                File(context.filesDir, path)
            }
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        // FileOutputStream truncates an existing file, so writing always starts from empty
        // content; the caller owns the stream and must close it.
        return FileOutputStream(file)
    }

    /**
     * path is taken relative to the base dir as given, with no folder segment added; a missing
     * file yields null instead of an exception.
     */
    fun getFileInputStream(
        path: String,
        type: FileLocation
    ): InputStream? {
        val file = when (type) {
            BgImageLayerActor -> {
                File(context.cacheDir, path)
            }
            RouterWatcher,
            FilesDirLocation -> {
                File(context.filesDir, path)
            }
        }
        return if (file.exists()) {
            FileInputStream(file)
        } else {
            null
        }
    }

    fun getFilesList(
        type: FileLocation,
        descriptor: FSDescriptor
    ): List<String> {
        val dir = buildPath(type, descriptor.dir, descriptor.filename)
        val base = when (type) {
            BgImageLayerActor -> context.cacheDir
            RouterWatcher,
            FilesDirLocation -> context.filesDir
        }
        // listFiles returns null when the path is not a readable directory, which becomes an empty
        // list; each entry is the child's full path including the base dir.
        return File(base, dir).listFiles()?.map { it.path } ?: emptyList()
    }

    /**
     * filter receives every child of a directory and returns the ones to delete; a non-directory
     * path is deleted outright, a no-op when nothing exists there.
     */
    fun removeFiles(
        path: String,
        type: FileLocation,
        filter: (List<File>) -> List<File>
    ) {
        val file = when (type) {
            BgImageLayerActor -> {
                File(context.cacheDir, path)
            }
            RouterWatcher,
            FilesDirLocation -> {
                File(context.filesDir, path)
            }
        }
        if (file.isDirectory) {
            filter(file.listFiles()?.toList() ?: emptyList()).forEach { it.delete() }
            // The directory itself is removed only once the filter has emptied it; a null listing
            // keeps it, since null == 0 is false.
            if (file.listFiles()?.size == 0) {
                file.delete()
            }
        } else {
            file.delete()
        }
    }

    fun exportImageFile(filePath: String, directoryName: String): Boolean {

        val sourceFile = File(filePath).let { file ->
            when {
                file.exists() -> {
                    file
                }
                else -> {
                    // Retry with the canonical files dir in place of the absolute one
                    val pathnameTo = context.filesDir.absolutePath
                    val pathnameFrom = context.filesDir.canonicalPath
                    // replace is a plain substring swap, so a path that does not contain the
                    // absolute files dir is retried unchanged and then returns false.
                    val fileWithFormattedPathname = File(filePath.replace(pathnameTo, pathnameFrom))
                    when {
                        fileWithFormattedPathname.exists() -> {
                            fileWithFormattedPathname
                        }
                        else -> return false
                    }
                }
            }
        }

        // we know the source file png file does exist
        val filename = sourceFile.name
        val sdkVersion = Build.VERSION.SDK_INT
        val exportResult = when {
            // From Q on, files go through MediaStore with a RELATIVE_PATH such as
            // Pictures/<directoryName>; an empty directoryName puts them straight in Pictures.
            sdkVersion >= Build.VERSION_CODES.Q -> {
                var relativePath = Environment.DIRECTORY_PICTURES
                if (directoryName.isNotEmpty()) {
                    relativePath = "$relativePath${File.separator}$directoryName"
                }
                val imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val resolver: ContentResolver = context.contentResolver
                var cursor: Cursor? = null
                var isFilePresent = false
                try {
                    // The lookup matches DISPLAY_NAME only, across the whole image collection, so
                    // a same-named picture in any folder sets isFilePresent and no new row is
                    // inserted.
                    cursor = resolver.query(
                        imageCollection,
                        arrayOf(MediaStore.Images.Media._ID),
                        "${MediaStore.MediaColumns.DISPLAY_NAME} = ? ",
                        arrayOf(filename),
                        null
                    )
                    isFilePresent = (cursor?.count ?: 0) > 0
                } finally {
                    cursor?.close()
                }
                var stream: OutputStream? = null
                var fileUri: Uri? = null
                if (!isFilePresent) {
                    val imageDetails = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.Images.Media.DESCRIPTION, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
                        put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                        put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    }
                    fileUri = resolver.insert(imageCollection, imageDetails)
                }
                // fileUri stays null when the name was present or insert returned null, which
                // leaves fos null.
                if (fileUri != null) {
                    stream = resolver.openOutputStream(fileUri)
                }
                // On this branch filePathNewFile is the relative directory, not a file path, and
                // that string is what the scanner receives below.
                ExportResult(
                    filePathNewFile = relativePath,
                    fileExist = isFilePresent,
                    fos = stream
                )
            }
            else -> {
                // Before Q the picture is written directly into the public Pictures dir and
                // registered through the DATA column; fileExist is false here, so a same-named
                // file is overwritten.
                @Suppress("DEPRECATION")
                var dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (directoryName.isNotEmpty()) {
                    dest = File("$dest${File.separator}$directoryName")
                    dest.mkdirs()
                }
                val file = File(dest, filename)
                val resolver: ContentResolver = context.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.TITLE, file.name)
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Images.Media.DESCRIPTION, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
                    put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                    put(MediaStore.Images.Media.DATA, file.toString())
                }
                // The insert result is not checked; the file stream below is opened either way.
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ExportResult(
                    filePathNewFile = file.toString(),
                    fileExist = false,
                    fos = FileOutputStream(file)
                )
            }
        }

        if (!exportResult.fileExist) {
            // use closes the stream on every path; a null stream or a source BitmapFactory cannot
            // decode gives false. The bitmap is recycled right after compress since nothing else
            // holds it.
            val written = exportResult.fos?.use { fos ->
                BitmapFactory.decodeFile(sourceFile.path)?.let { bitmap ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    bitmap.recycle()
                    true
                } ?: false
            } ?: false
            if (!written) {
                return false
            }
        }
        val filePathNewFile = exportResult.filePathNewFile
        // Pre-Q devices also get the scan-file broadcast; scanning runs even when the name already
        // existed and nothing was written.
        if (sdkVersion < Build.VERSION_CODES.Q) {
            val intent = Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(filePathNewFile))
            )
            context.sendBroadcast(intent)
        }
        MediaScannerConnection.scanFile(
            context, arrayOf(filePathNewFile), null, null
        )
        return true
    }
}
