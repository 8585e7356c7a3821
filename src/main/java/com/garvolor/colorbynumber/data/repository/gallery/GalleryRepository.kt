/*
 * Loads, saves, removes and checks a gallery store per content type, using a remote image-store
 * source and a local source. loadStore fetches the remote body, decodes it with Moshi on the
 * computation dispatcher and maps it to a GalleryResponse tagged EXTERNAL. loadSavedStore does the
 * same with the locally saved store and tags it EMBEDDED or CACHED. A source failure or a decoding
 * error is returned as a failed Result rather than thrown.
 */
package com.garvolor.colorbynumber.data.repository.gallery

import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.model.gallery.GalleryDataResponseModel
import com.garvolor.colorbynumber.data.model.gallery.GalleryResponseDataModel
import com.garvolor.colorbynumber.data.model.gallery.GalleryResponseRawDataModel
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import com.garvolor.colorbynumber.domain.model.gallery.remote.GalleryResponse
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IImageStoreRemoteDataSource
import com.garvolor.logger.logError as reportError
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.data.repository.gallery.mapper.ExternalGalleryMapper
import com.garvolor.colorbynumber.data.repository.gallery.mapper.GalleryMapper
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository

class GalleryRepository @Inject constructor(
    val dispatchers: IDispatchers,
    val moshi: Moshi,
    val imageStoreRemoteDataSource: IImageStoreRemoteDataSource,
    val galleryLocalDataSource: IGalleryLocalDataSource,
) : IGalleryRepository {
    override suspend fun loadStore(contentType: ContentType): Result<GalleryResponse> {
        // fold passes a remote failure through unchanged. On success it decodes the body, and
        // runCatching turns a decoding exception into a failed Result.
        val converted: Result<Pair<GalleryDataResponseModel, String>> = imageStoreRemoteDataSource.getStore().fold(
            onSuccess = { body ->
                runCatching {
                    withContext(dispatchers.computation) { convertRawStore(moshi, body) }
                }
            },
            onFailure = { Result.failure(it) }
        )
        // Splits the decoded pair. The model and its String second part both go to the mapper, and
        // the gallery is tagged EXTERNAL.
        return converted.map { (raw, categories) ->
            ExternalGalleryMapper.toDomain(raw, categories, GalleryType.EXTERNAL)
        }.also { result ->
            // Report event categories that arrived without images
            if (contentType == ContentType.Old) {
                val gallery = result.getOrNull()?.gallery
                if(gallery != null) {
                    val eventCategories = gallery.categories?.filter { it.type == CategoryType.EVENT }
                    if(!eventCategories.isNullOrEmpty()) {
                        // Details are logged only if some event category has no images. For
                        // example, with event categories holding 3 and 0 images, allNotEmpty is
                        // false.
                        val allNotEmpty = eventCategories.all { it.images.isNotEmpty() }
                        if(!allNotEmpty) {
                            eventCategories.forEach { category ->
                                if(category.images.isEmpty()) {
                                    Logger.log("category: ${category.id}, images: ${category.images}")
                                }
                                reportError("Found empty event category", Logger)
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun loadSavedStore(contentType: ContentType): Result<GalleryResponse> {
        // A local read failure is passed through unchanged. A decoding exception from the saved
        // store becomes a failed Result.
        val converted: Result<GalleryResponseDataModel> = galleryLocalDataSource.loadSavedStore(contentType).fold(
            onSuccess = { store ->
                runCatching {
                    withContext(dispatchers.computation) { convertSavedStore(store, moshi) }
                }
            },
            onFailure = { Result.failure(it) }
        )
        return converted.map { model ->
            val galleryType = if (model.isEmbedded) GalleryType.EMBEDDED else GalleryType.CACHED
            GalleryMapper.toDomain(raw = model.data, galleryType = galleryType)
        }
    }


    override suspend fun saveStore(
            originJson: String,
            contentType: ContentType
    ): Result<Unit> {
        // originJson is not stored as is. It is wrapped in a GalleryResponseRawDataModel with
        // false as the second value, and the wrapper's Moshi JSON is what the local source saves.
        return galleryLocalDataSource.saveStore(
                json = moshi.adapter(GalleryResponseRawDataModel::class.java)
                        .toJson(GalleryResponseRawDataModel(originJson, false)),
                contentType = contentType
        )
    }

    /**
     * removeStore and hasStore pass straight through to the local source for the same content
     * type.
     */
    override suspend fun removeStore(contentType: ContentType): Result<Unit> {
        return galleryLocalDataSource.removeStore(contentType)
    }

    override suspend fun hasStore(contentType: ContentType): Result<Boolean> {
        return galleryLocalDataSource.hasStore(contentType)
    }
}
