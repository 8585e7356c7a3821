/*
 * Unpacks bundled content by picture id, or for the store. Each call returns a Result whose value
 * is typed Any?, so only success or failure is typed.
 */
package com.garvolor.colorbynumber.data.repository.embedded.data_source

/**
 * Content bundled with the app.
 */
interface IEmbeddedDataSource {
    suspend fun unpackEmbeddedImageGrayscale(imageId: Long ): Result<Any?>
    suspend fun unpackEmbeddedImageSvg(imageId: Long ): Result<Any?>
    suspend fun unpackEmbeddedNewImage(imageId: Long ): Result<Any?>
    suspend fun unpackEmbeddedNewImageGrayscale(imageId: Long ): Result<Any?>
    suspend fun unpackEmbeddedStore(): Result<Any?>
}
