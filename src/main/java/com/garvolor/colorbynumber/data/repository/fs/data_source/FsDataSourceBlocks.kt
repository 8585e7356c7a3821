/*
 * Implements each file operation for the store, saved files, picture assets and category icons as
 * a top-level function returning Result. They are built on three private helpers: write copies a
 * stream into a descriptor, read opens one, and remove deletes under a relative path with an
 * optional file filter. All of them use the single files-dir location except saveStreamBlock,
 * which takes its own. Save and clear functions agree on file names: each clear picks files by the
 * prefix or suffix its save partner writes, so renaming one side needs the other.
 */
package com.garvolor.colorbynumber.data.repository.fs.data_source

import com.garvolor.colorbynumber.data.fs.FileSystemApi
import com.garvolor.colorbynumber.data.fs.FileSystemApi.FSDescriptor
import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.FilePath
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.SvgType
import java.io.File
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.channels.ProducerScope

/**
 * The file work behind [FsDataSource]. Layout under the files dir ([FileSystemApi.FilesDirLocation]):
 * `store/<content type>.json` (the image store), `files/<name>` (saved json such as the game
 * config), `images/<id>/...` (a picture's assets), `categories/<id>/icon.png`.
 */
private val location = FileSystemApi.FilesDirLocation

/** Progress of a stream being written; [Done] carries the path of the written file. */
sealed class SaveProgress {
    /**
     * The count is the bytes taken from the input, before any gzip compression.
     */
    data class Written(val bytes: Long) : SaveProgress()
    data class Done(val filePath: String) : SaveProgress()
}

/**
 * The file is named after the content type in lower case, so a type named Xyz is kept in
 * store/xyz.json.
 */
private fun storeDescriptor(contentType: ContentType) = FSDescriptor("store", "${contentType.name.lowercase()}.json")
private fun fileDescriptor(fileName: String) = FSDescriptor("files", fileName)
private fun imageDir(imageId: Long) = "images/$imageId"

/**
 * use closes both streams, and the input is closed even when opening the output throws. Any
 * exception, I/O included, comes back as a failed Result instead of being thrown.
 */
private fun FileSystemApi.write(descriptor: FSDescriptor, stream: InputStream): Result<Unit> = runCatching {
    stream.use { input -> getFileOutputStream(location, descriptor).use { input.copyTo(it) } }
}

/**
 * A null stream from the file system becomes a FileNotFoundException carrying the path, so a
 * missing file is a failure, never a null value.
 */
private fun FileSystemApi.read(descriptor: FSDescriptor): Result<InputStream> = runCatching {
    getFileInputStream(getPath(location, descriptor), location)
        ?: throw java.io.FileNotFoundException(getPath(location, descriptor))
}

/**
 * path is relative, and the location's folder is put in front of it. The default filter passes
 * every listed file on to removal.
 */
private fun FileSystemApi.remove(path: String, filter: (List<File>) -> List<File> = { it }): Result<Unit> =
    runCatching { removeFiles("${location.folder}/$path", location, filter) }

/**
 * The JSON string is turned into a UTF-8 byte stream and then saved like the stream overload
 * below.
 */
internal fun saveStoreJsonBlock(contentType: ContentType, fs: FileSystemApi, json: String) =
    fs.write(storeDescriptor(contentType), json.byteInputStream())

internal fun saveStoreStreamBlock(contentType: ContentType, fs: FileSystemApi, stream: InputStream) =
    fs.write(storeDescriptor(contentType), stream)

/**
 * Unlike write and read, this check builds a descriptor whose dir already begins with the
 * location's folder, as in folder/store.
 */
internal fun hasStoreBlock(contentType: ContentType, fs: FileSystemApi): Result<Boolean> =
    runCatching { fs.hasFile(location, storeDescriptor(contentType).let { FSDescriptor("${location.folder}/${it.dir}", it.filename) }) }

internal fun readStoreBlock(contentType: ContentType, fs: FileSystemApi) = fs.read(storeDescriptor(contentType))

/**
 * Everything in the path from getPath up to its first '/' is cut off, and remove puts the
 * location's folder back in front.
 */
internal fun removeStoreBlock(contentType: ContentType, fs: FileSystemApi) =
    fs.remove(fs.getPath(location, storeDescriptor(contentType)).substringAfter('/'))

internal fun saveFileBlock(fs: FileSystemApi, fileName: String, json: String) =
    fs.write(fileDescriptor(fileName), json.byteInputStream())

/**
 * The whole file is read as UTF-8 text and the stream closed. A read error becomes a failure
 * through mapCatching.
 */
internal fun readFileBlock(fs: FileSystemApi, fileName: String): Result<String> =
    fs.read(fileDescriptor(fileName)).mapCatching { stream -> stream.bufferedReader().use { it.readText() } }

/**
 * Uses the same folder-prefixed descriptor form as hasStoreBlock.
 */
internal fun hasFileBlock(fs: FileSystemApi, fileName: String): Result<Boolean> =
    runCatching { fs.hasFile(location, FSDescriptor("${location.folder}/files", fileName)) }

internal fun removeFileBlock(fs: FileSystemApi, fileName: String) = fs.remove("files/$fileName")

/**
 * path goes to the file system as given, not joined to a folder. GZIPInputStream reads the gzip
 * header in its constructor, so a file that is not gzip fails here as a failed Result.
 */
internal fun readStreamBlock(fs: FileSystemApi, path: String, withDecompression: Boolean): Result<InputStream> =
    runCatching {
        val stream = fs.getFileInputStream(path, location) ?: throw java.io.FileNotFoundException(path)
        if (withDecompression) GZIPInputStream(stream) else stream
    }

/**
 * Removes under categories/<id>, the folder where saveCategoryIconBlock writes icon.png.
 */
internal fun clearCategoryImageBlock(fs: FileSystemApi, categoryId: Long) = fs.remove("categories/$categoryId")

/** Saves the category's badge icon and gives the path of the saved file. */
internal fun saveCategoryIconBlock(categoryId: Long, fs: FileSystemApi, inputStream: InputStream): Result<FilePath> {
    val descriptor = FSDescriptor("categories/$categoryId", "icon.png")
    // The absolute path is looked up only after a successful write; a failed write passes through
    // map unchanged.
    return fs.write(descriptor, inputStream).map { FilePath(fs.getAbsolutePath(location, descriptor)) }
}

/**
 * Matches every completed_ file of the picture, which covers each prefix variant
 * saveImageCompletedPngBlock writes.
 */
internal fun clearCompletedForImageBlock(fs: FileSystemApi, imageId: Long) =
    fs.remove(imageDir(imageId)) { files -> files.filter { it.name.startsWith("completed") } }

internal fun clearGrayscaleForImageBlock(fs: FileSystemApi, imageId: Long) =
    fs.remove(imageDir(imageId)) { files -> files.filter { it.name.startsWith("preview_grayscale") } }

internal fun clearPreviewForImageBlock(fs: FileSystemApi, imageId: Long, leaveLastOne: Boolean) =
    fs.remove(imageDir(imageId)) { files ->
        val previews = files.filter { it.name.startsWith("preview") && !it.name.startsWith("preview_grayscale") }
        // With leaveLastOne, only the newest preview survives. Example: previews modified at times
        // 1, 2 and 3 are sorted, the last one (time 3) is dropped from the list, and files 1 and 2
        // are deleted. One preview or none leaves nothing to delete.
        if (leaveLastOne) previews.sortedBy { it.lastModified() }.dropLast(1) else previews
    }

/**
 * Removes the svgs of every SvgType at once, since each is named image_<type>.svg.
 */
internal fun clearSvgForImageBlock(fs: FileSystemApi, imageId: Long) =
    fs.remove(imageDir(imageId)) { files -> files.filter { it.name.endsWith(".svg") } }

internal fun saveImageBgBlock(imageId: Long, fs: FileSystemApi, inputStream: InputStream) =
    fs.write(FSDescriptor(imageDir(imageId), "bg.png"), inputStream)

/**
 * Saves the picture's completed image and gives the path of the saved file. Its name carries the
 * picture's id: the export to the phone's Pictures goes by this name, and skips one already there.
 */
internal fun saveImageCompletedPngBlock(imageId: Long, fs: FileSystemApi, inputStream: InputStream, prefix: String?): Result<FilePath> {
    // Example: id 42 with prefix _hd gives completed_42_hd.png, and a null prefix gives
    // completed_42.png.
    val descriptor = FSDescriptor(imageDir(imageId), "completed_$imageId${prefix.orEmpty()}.png")
    return fs.write(descriptor, inputStream).map { FilePath(fs.getAbsolutePath(location, descriptor)) }
}

/**
 * entryName is used unchanged as the file name inside the picture's folder.
 */
internal fun saveImagePictureBlock(imageId: Long, fs: FileSystemApi, inputStream: InputStream, entryName: String) =
    fs.write(FSDescriptor(imageDir(imageId), entryName), inputStream)

/** Saves the picture's preview and gives the path of the saved file. */
internal fun saveImagePreviewBlock(imageId: Long, fs: FileSystemApi, inputStream: InputStream): Result<FilePath> {
    // preview.png carries the preview prefix that clearPreviewForImageBlock matches, and not the
    // preview_grayscale one it skips.
    val descriptor = FSDescriptor(imageDir(imageId), "preview.png")
    return fs.write(descriptor, inputStream).map { FilePath(fs.getAbsolutePath(location, descriptor)) }
}

internal fun saveImagePreviewGrayscaleBlock(imageId: Long, fs: FileSystemApi, totalBytes: Bytes?, inputStream: InputStream) =
    fs.write(FSDescriptor(imageDir(imageId), "preview_grayscale.png"), inputStream)

/** Saves the picture's svg of [svgType] and gives the path of the saved file. */
internal fun saveImageSvgBlock(fs: FileSystemApi, imageId: Long, svgType: SvgType, totalBytes: Bytes?, inputStream: InputStream): Result<FilePath> {
    val descriptor = FSDescriptor(imageDir(imageId), "image_${svgType.name.lowercase()}.svg")
    return fs.write(descriptor, inputStream).map { FilePath(fs.getAbsolutePath(location, descriptor)) }
}

internal fun saveImageUscAssetBlock(totalBytes: Long, inputStream: InputStream, imageId: Long, fs: FileSystemApi) =
    fs.write(FSDescriptor(imageDir(imageId), "image.usc"), inputStream)

/**
 * A false answer from exportImageFile becomes an IllegalStateException with the path in its
 * message, so a refused export reads as a failure.
 */
internal fun saveImageToExternalPicturesDirectoryBlock(fs: FileSystemApi, filePath: String, directoryName: String): Result<Unit> =
    runCatching { check(fs.exportImageFile(filePath, directoryName)) { "not exported: $filePath" } }

/** Writes [stream] to [location] under [root] (gzip-compressed when asked), then sends its path. */
internal suspend fun ProducerScope<SaveProgress>.saveStreamBlock(
    fs: FileSystemApi,
    root: FileSystemApi.RootDirectory,
    location: FileSystemApi.FileLocation,
    stream: InputStream,
    withCompression: Boolean,
) {
    // A CACHE root sends the stream to BgImageLayerActor and ignores the location argument. Any
    // other root writes to the given location, which here shadows the file-level files-dir
    // location.
    val target = if (root == FileSystemApi.RootDirectory.CACHE) FileSystemApi.BgImageLayerActor else location
    // The file name is the current System.nanoTime under streams, so separate calls get separate
    // files in practice.
    val descriptor = FSDescriptor("streams", System.nanoTime().toString())
    // copyTo returns the bytes read from the input. Closing the outer stream through use also
    // writes the gzip trailer when compressing. Exceptions here are not wrapped in a Result.
    val written = stream.use { input ->
        fs.getFileOutputStream(target, descriptor).let { if (withCompression) GZIPOutputStream(it) else it }
            .use { input.copyTo(it) }
    }
    // Written is sent before Done, and send can suspend until the collector takes each one. If an
    // exception is thrown above, neither is sent.
    send(SaveProgress.Written(written))
    send(SaveProgress.Done(fs.getAbsolutePath(target, descriptor)))
}
