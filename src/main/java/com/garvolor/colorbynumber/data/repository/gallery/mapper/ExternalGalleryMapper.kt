package com.garvolor.colorbynumber.data.repository.gallery.mapper

import com.garvolor.colorbynumber.data.model.gallery.GalleryDataResponseModel
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import com.garvolor.colorbynumber.domain.model.gallery.remote.GalleryResponse

/**
 * Maps a store fresh from the content server: the gallery as GalleryMapper builds it, with the
 * server's JSON text of the data kept for saving.
 */
object ExternalGalleryMapper {

    fun toDomain(raw: GalleryDataResponseModel, originJson: String, galleryType: GalleryType): GalleryResponse =
        GalleryResponse(
            gallery = GalleryMapper.toGallery(raw, galleryType),
            originJson = originJson
        )
}
