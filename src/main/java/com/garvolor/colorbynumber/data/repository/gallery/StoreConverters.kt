package com.garvolor.colorbynumber.data.repository.gallery

import com.garvolor.colorbynumber.data.model.gallery.GalleryDataResponseModel
import com.garvolor.colorbynumber.data.model.gallery.GalleryResponseDataModel
import com.garvolor.colorbynumber.data.model.gallery.GalleryResponseRawDataModel
import com.squareup.moshi.Moshi
import java.io.InputStream

/**
 * Reads the content server's store answer ({"data": {...}}) and returns its decoded data with the
 * raw JSON text of that data, which is what saveStore keeps. The stream is closed.
 */
internal fun convertRawStore(moshi: Moshi, body: InputStream): Pair<GalleryDataResponseModel, String> {
    val text = body.bufferedReader().use { it.readText() }
    val rawData = moshi.adapter(GalleryResponseRawDataModel::class.java).fromJson(text)
        ?: throw IllegalStateException("Empty store")
    val data = moshi.adapter(GalleryDataResponseModel::class.java).fromJson(rawData.data)
        ?: throw IllegalStateException("Empty store data")
    return data to rawData.data
}

/**
 * Reads a saved store, the JSON that saveStore wrote. The stream is closed.
 */
internal fun convertSavedStore(store: InputStream, moshi: Moshi): GalleryResponseDataModel {
    val text = store.bufferedReader().use { it.readText() }
    return moshi.adapter(GalleryResponseDataModel::class.java).fromJson(text)
        ?: throw IllegalStateException("Empty saved store")
}
