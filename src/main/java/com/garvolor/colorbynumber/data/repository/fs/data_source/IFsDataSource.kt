/*
 * Declares the device file operations as suspend functions returning Result. They cover the store
 * per content type, named saved files, a picture's assets and previews, category icons, raw
 * streams and export to the shared pictures folder. The saves that return FilePath give the saved
 * file's path, the other saves give Unit, and reads give the text or an InputStream.
 */
package com.garvolor.colorbynumber.data.repository.fs.data_source

import com.garvolor.colorbynumber.domain.model.Bytes
import com.garvolor.colorbynumber.domain.model.FilePath
import com.garvolor.colorbynumber.domain.model.ContentType
import java.io.InputStream
import com.garvolor.colorbynumber.domain.model.SvgType

/**
 * Files of the app on the device: stores, picture assets, previews and exports.
 */
interface IFsDataSource {
    /**
     * Two overloads save one content type's store, either from a ready JSON string or straight
     * from a stream.
     */
    suspend fun saveStore(json: String, contentType: ContentType): Result<Unit>
    suspend fun saveStore(stream: InputStream, contentType: ContentType): Result<Unit>
    suspend fun clearCategoryImage(categoryId: Long): Result<Unit>
    suspend fun clearCompletedForImage(imageId: Long): Result<Unit>
    suspend fun clearGrayscaleForImage(imageId: Long): Result<Unit>
    suspend fun clearPreviewForImage(imageId: Long, leaveLastOne: Boolean): Result<Unit>
    suspend fun clearSvgForImage(imageId: Long): Result<Unit>
    suspend fun hasFile(fileName: String): Result<Boolean>
    suspend fun hasStore(contentType: ContentType): Result<Boolean>
    suspend fun readFile(fileName: String): Result<String>
    suspend fun readStore(contentType: ContentType): Result<InputStream>
    suspend fun readStream(path: String, withDecompression: Boolean): Result<InputStream>
    suspend fun removeFile(fileName: String): Result<Unit>
    suspend fun removeStore(contentType: ContentType): Result<Unit>
    suspend fun saveCategoryIcon(categoryId: Long, imageStream: InputStream): Result<FilePath>
    suspend fun saveFile(fileName: String, json: String): Result<Unit>
    suspend fun saveImageBg(imageId: Long, inputStream: InputStream): Result<Unit>
    suspend fun saveImageCompletedPng(imageId: Long, prefix: String?, inputStream: InputStream): Result<FilePath>
    suspend fun saveImagePicture(imageId: Long, inputStream: InputStream, entryName: String): Result<Unit>
    suspend fun saveImagePreview(imageId: Long, inputStream: InputStream): Result<FilePath>
    suspend fun saveImagePreviewGrayscale(imageId: Long, inputStream: InputStream, totalBytes: Bytes?): Result<Unit>
    /**
     * Parameter order differs between these saves (svgType first here, imageId first in the
     * others), so named arguments guard against swapped calls.
     */
    suspend fun saveImageSvg(svgType: SvgType, imageId: Long, inputStream: InputStream, totalBytes: Bytes?): Result<FilePath>
    suspend fun saveImageToExternalPicturesDirectory(filePath: String, directoryName: String): Result<Unit>
    /**
     * totalBytes here is a plain Long, where the other saves take a nullable Bytes.
     */
    suspend fun saveImageUscAsset(imageId: Long, inputStream: InputStream, totalBytes: Long): Result<Unit>
}
