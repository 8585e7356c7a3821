package com.garvolor.colorbynumber.data.repository.gallery.mapper

import com.garvolor.colorbynumber.data.model.gallery.GalleryCategoryResponseDataModel
import com.garvolor.colorbynumber.data.model.gallery.GalleryDataResponseModel
import com.garvolor.colorbynumber.data.model.gallery.GalleryImageResponseDataModel
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.gallery.GalleryCategoryModel
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import com.garvolor.colorbynumber.domain.model.gallery.remote.GalleryResponse
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.model.store.getImageMode
import java.time.Instant

/**
 * Turns the store's data (categories naming their images by id, and the images) into the domain
 * gallery: each category gets the models of its images, in the category's order, each marked with
 * that category and with the ids of every category that lists it. Ids that name no image are
 * skipped. A saved store keeps no origin text, so its originJson is empty.
 */
object GalleryMapper {

    /**
     * Used for stores read back from the device. ExternalGalleryMapper calls toGallery directly
     * and keeps the server's text instead.
     */
    fun toDomain(raw: GalleryDataResponseModel, galleryType: GalleryType): GalleryResponse =
        GalleryResponse(gallery = toGallery(raw, galleryType), originJson = "")

    /**
     * Categories are walked in store order, so an image listed by categories 3 and then 7 gets
     * categoryListIds [3, 7]. getOrPut appends without checking, so a category that lists one
     * image twice adds its id twice.
     */
    fun toGallery(raw: GalleryDataResponseModel, galleryType: GalleryType): Gallery {
        // associateBy keeps the last entry for a repeated id, so a duplicate image id resolves to
        // its later entry in the images list.
        val imagesById = raw.images.associateBy { it.id }
        // Keyed by the same raw string ids that category.images holds, so the lookups in
        // toCategory need no parsing.
        val categoryIdsByImage = HashMap<String, MutableList<CategoryId>>()
        raw.categories.forEach { category ->
            category.images.forEach { imageId ->
                categoryIdsByImage.getOrPut(imageId) { mutableListOf() } += CategoryId(category.id.toLong())
            }
        }
        // Categories keep the store's order. A category none of whose ids name an image is still
        // included, with an empty image list.
        return Gallery(
            type = galleryType,
            categories = raw.categories.map { category ->
                toCategory(category, galleryType, imagesById, categoryIdsByImage)
            }
        )
    }

    /**
     * POPULAR has no type name and is known by its id; an unknown type name is a regular category.
     */
    fun categoryType(id: CategoryId, typeName: String): CategoryType =
        CategoryType.values().firstOrNull { it.categoryId == id }
            ?: CategoryType.values().firstOrNull { it.typeName == typeName }
            ?: CategoryType.REGULAR

    /**
     * Every image in the category gets this category's name, id and type. An image listed in two
     * categories therefore becomes two models that differ in those fields but share the same
     * categoryListIds.
     */
    private fun toCategory(
        category: GalleryCategoryResponseDataModel,
        galleryType: GalleryType,
        imagesById: Map<String, GalleryImageResponseDataModel>,
        categoryIdsByImage: Map<String, List<CategoryId>>,
    ): GalleryCategoryModel {
        val id = CategoryId(category.id.toLong())
        // A match on the id wins over the type name: a category carrying POPULAR's id is POPULAR
        // whatever type string it has.
        val type = categoryType(id, category.type)
        // Image models start unfavourited, with favouriteUpdateTime at EPOCH and zero shapes sent.
        // isAllPicturesCategory follows the ALL type, and isEmbeddedImage follows an EMBEDDED
        // gallery. ImageType.valueOf and ImageTag.valueOf throw IllegalArgumentException for a
        // name their enum lacks, which fails the whole mapping.
        return GalleryCategoryModel(
            id = id,
            name = category.name,
            type = type,
            startToShowAt = category.startToShowAt?.value,
            endToShowAt = category.endToShowAt?.value,
            titleBackgroundPath = ImageUrlPath.of(category.titleBackgroundPath),
            imageBackgroundPath = ImageUrlPath.of(category.imageBackgroundPath),
            infoSystemImagePath = ImageUrlPath.of(category.infoSystemImagePath),
            iconPath = ImageUrlPath.of(category.iconPath),
            badgePath = ImageUrlPath.of(category.badgePath),
            images = category.images.mapNotNull { imageId ->
                imagesById[imageId]?.let { image ->
                    GalleryImageModel(
                        id = ImageId(image.id.toLong()),
                        type = ImageType.valueOf(image.type),
                        previewPath = ImageUrlPath.of(image.previewPath),
                        mode = getImageMode(image.mode),
                        publishedAt = image.publishedAt.value,
                        tags = image.tags.orEmpty().map { ImageTag.valueOf(it) },
                        categoryName = category.name,
                        categoryId = id,
                        categoryListIds = categoryIdsByImage[imageId].orEmpty(),
                        categoryType = type,
                        isAllPicturesCategory = type == CategoryType.ALL,
                        remoteAssetPath = RemoteAssetPath(image.assetPath),
                        isEmbeddedImage = galleryType == GalleryType.EMBEDDED,
                        isFavoriteModeEnabled = false,
                        isFavorite = false,
                        favoriteUpdateTime = Instant.EPOCH,
                        shapesCountSentToAnalytics = ColoredShapes(0),
                    )
                }
            }
        )
    }
}
