/*
 * Implements IFsDataSource as a thin layer over the injected FileSystemApi. Each operation
 * switches to the IO dispatcher and hands FileSystemApi, plus its own arguments, to a matching
 * block function whose Result goes back to the caller unchanged. The SVG and USC saves first log
 * their call on the caller's thread and then do the same. For streamed writes, saveStream wraps a
 * save in a channelFlow of SaveProgress, and waitPath suspends until that flow reports Done. Two
 * private extensions turn an SvgType into a file-name suffix and a Long into a short base-36
 * string.
 */
package com.garvolor.colorbynumber.data.repository.fs.data_source

import com.garvolor.colorbynumber.domain.model.FilePath
import com.garvolor.colorbynumber.data.fs.FileSystemApi
import com.garvolor.colorbynumber.data.utils.TmLogger
import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.logger.Logger
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.domain.model.SvgType

/**
 * Dependencies come from the injector; fileSystemApi is the one every operation passes to its
 * block.
 */
internal class FsDataSource @Inject constructor(
    private val tmLogger: TmLogger,
    private val dispatchers: IDispatchers,
    private val fileSystemApi: FileSystemApi,
) : IFsDataSource {

    /**
     * Only changes the dispatcher; the Result itself is built by the block, and this helper adds
     * no catching of its own.
     */
    private suspend fun <T : Any> runCatchingWithIoContext(block: suspend () -> Result<T>): Result<T> = withContext(dispatchers.io) {
        block()
    }

    /**
     * The two saveStore overloads write the same ContentType store, one from an in-memory JSON
     * string and one from a stream.
     */
    override suspend fun saveStore(
        json: String,
        contentType: ContentType,
    ) = runCatchingWithIoContext { saveStoreJsonBlock(contentType, fileSystemApi, json) }

    override suspend fun saveStore(
        stream: InputStream,
        contentType: ContentType,
    ) = runCatchingWithIoContext { saveStoreStreamBlock(contentType, fileSystemApi, stream) }

    override suspend fun clearCategoryImage(categoryId: Long) =
        runCatchingWithIoContext { clearCategoryImageBlock(fileSystemApi, categoryId) }

    override suspend fun clearCompletedForImage(imageId: Long) =
        runCatchingWithIoContext { clearCompletedForImageBlock(fileSystemApi, imageId) }

    override suspend fun clearGrayscaleForImage(imageId: Long) =
        runCatchingWithIoContext { clearGrayscaleForImageBlock(fileSystemApi, imageId) }

    /**
     * leaveLastOne is forwarded unchanged; whether one preview is kept is decided by the block.
     */
    override suspend fun clearPreviewForImage(
        imageId: Long,
        leaveLastOne: Boolean,
    ) = runCatchingWithIoContext { clearPreviewForImageBlock(fileSystemApi, imageId, leaveLastOne) }

    override suspend fun clearSvgForImage(imageId: Long) =
        runCatchingWithIoContext { clearSvgForImageBlock(fileSystemApi, imageId) }

    override suspend fun hasFile(fileName: String) =
        runCatchingWithIoContext { hasFileBlock(fileSystemApi, fileName) }

    override suspend fun hasStore(contentType: ContentType) =
        runCatchingWithIoContext { hasStoreBlock(contentType, fileSystemApi) }

    override suspend fun readFile(fileName: String) =
        runCatchingWithIoContext { readFileBlock(fileSystemApi, fileName) }

    override suspend fun readStore(contentType: ContentType) =
        runCatchingWithIoContext { readStoreBlock(contentType, fileSystemApi) }

    override suspend fun readStream(
        path: String,
        withDecompression: Boolean,
    ) = runCatchingWithIoContext { readStreamBlock(fileSystemApi, path, withDecompression) }

    override suspend fun removeFile(fileName: String) =
        runCatchingWithIoContext { removeFileBlock(fileSystemApi, fileName) }

    override suspend fun removeStore(contentType: ContentType) =
        runCatchingWithIoContext { removeStoreBlock(contentType, fileSystemApi) }

    override suspend fun saveCategoryIcon(
        categoryId: Long,
        imageStream: InputStream,
    ) = runCatchingWithIoContext { saveCategoryIconBlock(categoryId, fileSystemApi, imageStream) }

    /**
     * The explicit type argument fixes the Result type, because the expression-bodied override has
     * no declared return type.
     */
    override suspend fun saveFile(
        fileName: String,
        json: String,
    ) = runCatchingWithIoContext<Unit> { saveFileBlock(fileSystemApi, fileName, json) }

    override suspend fun saveImageBg(
        imageId: Long,
        inputStream: InputStream,
    ) = runCatchingWithIoContext<Unit> { saveImageBgBlock(imageId, fileSystemApi, inputStream) }

    /**
     * prefix may be null and is passed on as is; the block returns the FilePath of the written
     * PNG.
     */
    override suspend fun saveImageCompletedPng(
        imageId: Long,
        prefix: String?,
        inputStream: InputStream,
    ) = runCatchingWithIoContext<FilePath> { saveImageCompletedPngBlock(imageId, fileSystemApi, inputStream, prefix) }

    override suspend fun saveImagePicture(
        imageId: Long,
        inputStream: InputStream,
        entryName: String,
    ) = runCatchingWithIoContext<Unit> {
        saveImagePictureBlock(imageId, fileSystemApi, inputStream, entryName)
    }

    override suspend fun saveImagePreview(
        imageId: Long,
        inputStream: InputStream,
    ) = runCatchingWithIoContext<FilePath> { saveImagePreviewBlock(imageId, fileSystemApi,
        inputStream) }

    override suspend fun saveImagePreviewGrayscale(
        imageId: Long,
        inputStream: InputStream,
        totalBytes: Bytes?,
    ) = runCatchingWithIoContext<Unit> { saveImagePreviewGrayscaleBlock(imageId, fileSystemApi, totalBytes, inputStream) }

    override suspend fun saveImageSvg(
        svgType: SvgType,
        imageId: Long,
        inputStream: InputStream,
        totalBytes: Bytes?,
    ) = run {
        Logger.log("saveImageAssetSvg imageId = ${ImageId(imageId)}, totalBytes = $totalBytes")
        // A size of zero or less becomes null, so the block never gets a non-positive total. For
        // example, Bytes(0) becomes null, while Bytes(2048) is kept.
        val nonEmptyBytes = totalBytes?.takeIf { it.value > 0L }
        runCatchingWithIoContext<FilePath> { saveImageSvgBlock(fileSystemApi, imageId, svgType, nonEmptyBytes, inputStream) }
    }

    override suspend fun saveImageToExternalPicturesDirectory(
        filePath: String,
        directoryName: String,
    ) = runCatchingWithIoContext<Unit> {
        saveImageToExternalPicturesDirectoryBlock(fileSystemApi, filePath, directoryName)
    }

    override suspend fun saveImageUscAsset(
        imageId: Long,
        inputStream: InputStream,
        totalBytes: Long,
    ) = run {
        Logger.log("saveImageUscAsset imageId = ${ImageId(imageId)}, totalBytes = ${Bytes(totalBytes)}")
        // Calls withContext directly instead of the helper, so the return type is whatever the
        // block returns. totalBytes is a raw Long here and is not filtered like the SVG size.
        withContext(dispatchers.io) { saveImageUscAssetBlock(totalBytes, inputStream, imageId, fileSystemApi) }
    }

    /**
     * channelFlow is cold: nothing is written until a collector such as waitPath starts
     * collecting, and each new collection starts the save again.
     */
    private fun saveStream(
        root: FileSystemApi.RootDirectory,
        location: FileSystemApi.FileLocation,
        stream: InputStream,
        withCompression: Boolean,
    ): Flow<SaveProgress> = channelFlow { saveStreamBlock(fileSystemApi, root, location, stream, withCompression) }

    // Suspends until the save flow reports completion and returns the saved file's path.
    private suspend fun waitPath(flow: Flow<SaveProgress>) =
        flow.filterIsInstance<SaveProgress.Done>().first().filePath

    /**
     * Every difficulty gets its own suffix beginning with an underscore, and DEFAULT adds none, so
     * the default file name needs no extra part.
     */
    private fun SvgType.toPrefix(): String = when (this) {
        SvgType.DEFAULT -> ""
        SvgType.EASY -> "_easy"
        SvgType.MEDIUM -> "_medium"
        SvgType.HARD -> "_hard"
        SvgType.OUTLINE -> "_outline"
    }

    // Spreadsheet-column style base-36 encoding with lowercase digits (35 -> "z", 36 -> "00").
    private fun Long.abcBase36(): String {
        // The digit table is rebuilt on each recursive call; the lowercase mapping follows the
        // device's default locale.
        val chars: CharArray = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".lowercase( Locale.getDefault()).toCharArray()
        // The receiver must be non-negative; a negative value gives a negative remainder and an
        // out-of-range index.
        val nb = this / 36
        val newChar = chars[(this % 36).toInt()]
        // Subtracting one before recursing is what makes the lengths bijective. For 36: nb=1 and
        // the char is '0', then 0 gives "0", so the result is "00". For 37 the result is "01".
        return if (nb == 0L) "$newChar" else (nb - 1L).abcBase36() + newChar
    }

    private companion object
}
