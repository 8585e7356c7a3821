/*
 * Builds the image slots, plus an optional info item, shown when a picture is finished or the game
 * is paused. Each public entry point reads a remote-config setting and passes it to
 * getRecommendations. That method loads user benefits, saved images, the cached gallery and the
 * current image, then calls pickRecommendedImage once per slot. Each call excludes the ids already
 * picked, so no image fills two slots. pickRecommendedImage walks an ordered filter list from
 * createRecommendationFilters and searches the priority category, then event and ALL categories,
 * then the calendar. Any missing input ends the build early with an all-null Recommendations.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.getPreview
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.recommendation.ImageRecommendation
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.remote_config.NextPictureType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isPremiumImagesAsFree
import kotlinx.coroutines.flow.first
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.model.recommendation.DateTimeComparator
import com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor
import com.garvolor.colorbynumber.domain.model.recommendation.PublishedAtComparator
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.time.IDateTimeProvider
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject

/**
 * Holds no state besides its injected dependencies. Config, gallery and benefits are read fresh on
 * every call, and candidates are chosen with shuffled(), so two calls with the same image id can
 * return different pictures.
 */
class RecommendationsInteractor @Inject constructor(
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val galleryInteractor: IGalleryInteractor,
    private val imageRepository: IImageRepository,
    private val infoSystemInteractor: IInfoSystemInteractor,
    private val dateTimeProvider: IDateTimeProvider,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val deviceInfoTracker: IDeviceInfoTracker,
) : IRecommendationsInteractor {

    /**
     * Game-end variant and the only caller that passes withInfoSystem = true. An info item can
     * therefore appear only here, and only when showNextPictureOnGameEnd is
     * PICTURES_AND_INFO_SYSTEM.
     */
    override suspend fun getRecommendationsForGameEnd(imageId: ImageId): Recommendations {
        val remoteConfig = remoteConfigRepository.getCurrentCached()
        return getRecommendations(
            imageId = imageId,
            withInfoSystem = true,
            nextPictureType = remoteConfig.showNextPictureOnGameEnd,
        )
    }

    /**
     * Pause-popup variant. It never requests an info item, so on tablets the third image slot can
     * still be filled here.
     */
    override suspend fun getRecommendationsForGamePause(imageId: ImageId): Recommendations {
        val remoteConfig = remoteConfigRepository.getCurrentCached()
        return getRecommendations(
            imageId = imageId,
            withInfoSystem = false,
            nextPictureType = remoteConfig.showNextPictureOnPausePopup,
        )

    }

    /**
     * Fills slots in a fixed order: first image, optional info item, second image, then a third
     * image only when there is no info item, a second image exists and the device is a tablet.
     */
    private suspend fun getRecommendations(
        imageId: ImageId,
        withInfoSystem: Boolean,
        nextPictureType: NextPictureType,
    ): Recommendations {
        // All-null result reused by every early exit, so failures show up to callers as empty
        // slots rather than exceptions.
        val recommendations = Recommendations(null, null, null, null)

        if (nextPictureType == NextPictureType.NONE) {
            return recommendations
        }

        // first() takes a single current value of the benefits flow; it decides whether picked
        // PREMIUM images are reported as FREE.
        val userBenefitsState = userBenefitsInteractor.userBenefitsFlow.first()
        val isPremiumImagesAsFree = userBenefitsState.isPremiumImagesAsFree

        // Images the user already has are never recommended
        val savedImages = imageRepository.getAllImages().filter { it.isDeleted.not() }
        // Deleted images are dropped before building this set, so their ids can be recommended
        // again; every candidate filter checks membership here.
        val savedImageIds = savedImages.map { it.id }.toSet()

        // getOrNull() turns a failed gallery load into null, which ends the build with no
        // recommendations.
        val gallery = galleryInteractor.getCurrentCached().getOrNull()
            ?: return recommendations
        val currentImage = imageRepository.getImage(imageId)
            ?: return recommendations

        val remoteConfig = remoteConfigRepository.getSnapshot()
        // showCalendar gates both the calendar-ordered branch and the calendar fallback inside
        // pickRecommendedImage.
        val showCalendar = remoteConfig.showCalendar

        val defaultImageModeRules = createDefaultImageModeRules()
        // The first slot always uses the phone filter list whatever the device. Its rewarded
        // filter passes only when the current image's mode is none of REWARDED, FREE or PREMIUM.
        val firstImageFilters =
            createRecommendationFilters(currentImage, defaultImageModeRules, isTablet = false)

        val firstImage = pickRecommendedImage(
            filters = firstImageFilters,
            gallery = gallery,
            isPremiumImagesAsFree = isPremiumImagesAsFree,
            currentImage = currentImage,
            savedImageIds = savedImageIds,
            excludeImageIds = emptySet(),
            showCalendar = showCalendar,
        ) ?: return recommendations

        // Asked for before the second image so its presence decides whether a third image is
        // searched at all.
        val infoSystemItem = if (withInfoSystem) {
            getRecommendationInfoSystemSecondSlot(type = nextPictureType)
        } else {
            null
        }

        // Excluding the first pick keeps slot two different; slot two uses the device's real
        // tablet flag for its filters.
        val excludedIds = setOf(firstImage.id)
        val secondImageFilters = createRecommendationFilters(
            currentImage,
            defaultImageModeRules,
            isTablet = deviceInfoTracker.isTablet()
        )
        val secondImage = pickRecommendedImage(
            filters = secondImageFilters,
            gallery = gallery,
            isPremiumImagesAsFree = isPremiumImagesAsFree,
            currentImage = currentImage,
            savedImageIds = savedImageIds,
            excludeImageIds = excludedIds,
            showCalendar = showCalendar,
        )

        val imageFirstSlot = ImageRecommendation.Image.FirstSlot(
            imageId = firstImage.id,
            categoryId = firstImage.categoryId,
            preview = firstImage.getPreview(),
        )

        // The info item takes the place of the third image, so the third slot is never set when info is
        // present.
        if (infoSystemItem == null) {
            // With no info item and no second image, the result holds only the first slot.
            if (secondImage == null) {
                return Recommendations(
                    firstSlot = imageFirstSlot,
                    secondSlot = null,
                    thirdSlot = null,
                    infoSystem = null
                )
            } else {
                // Tablet filters and both earlier ids are used for slot three. On phones the
                // lookup is skipped entirely and the slot stays null.
                val thirdImageFilters = createRecommendationFilters(
                    currentImage,
                    defaultImageModeRules,
                    isTablet = true
                )
                val thirdExcludedIds = setOf(firstImage.id, secondImage.id)
                val thirdImage = if (deviceInfoTracker.isTablet()) {
                    pickRecommendedImage(
                        filters = thirdImageFilters,
                        gallery = gallery,
                        isPremiumImagesAsFree = isPremiumImagesAsFree,
                        currentImage = currentImage,
                        savedImageIds = savedImageIds,
                        excludeImageIds = thirdExcludedIds,
                        showCalendar = showCalendar,
                    )
                } else {
                    null
                }
                return Recommendations(
                    firstSlot = imageFirstSlot,
                    secondSlot = ImageRecommendation.Image.SecondSlot(
                        imageId = secondImage.id,
                        categoryId = secondImage.categoryId,
                        preview = secondImage.getPreview(),
                    ),
                    thirdSlot = if (thirdImage != null) {
                        ImageRecommendation.Image.ThirdSlot(
                            imageId = thirdImage.id,
                            categoryId = thirdImage.categoryId,
                            preview = thirdImage.getPreview()
                        )
                    } else {
                        null
                    },
                    infoSystem = null
                )
            }
        } else {
            if (secondImage == null) {
                return Recommendations(
                    firstSlot = imageFirstSlot,
                    secondSlot = null,
                    thirdSlot = null,
                    infoSystem = ImageRecommendation.InfoSystem(content = infoSystemItem)
                )
            } else {
                return Recommendations(
                    firstSlot = imageFirstSlot,
                    secondSlot = ImageRecommendation.Image.SecondSlot(
                        imageId = secondImage.id,
                        categoryId = secondImage.categoryId,
                        preview = secondImage.getPreview(),
                    ),
                    thirdSlot = null,
                    infoSystem = ImageRecommendation.InfoSystem(content = infoSystemItem)
                )
            }
        }
    }

    /**
     * Tries each filter in list order and returns the first image found, with its mode rewritten
     * when premium images count as free. Returns null when every filter finds nothing.
     */
    private fun pickRecommendedImage(
        filters: ArrayList<ImageFilter>,
        gallery: Gallery,
        isPremiumImagesAsFree: Boolean,
        currentImage: SavedImage,
        savedImageIds: Set<ImageId>,
        excludeImageIds: Set<ImageId>,
        showCalendar: Boolean,
    ): GalleryImageModel? {
        // Device-clock date and time, used only to order calendar images. The event window below
        // uses dateTimeProvider instead.
        val currentTime = LocalTime.now()
        val currentDate = LocalDate.now()
        // Categories that contain the image being played; a picture can belong to several.
        val imageCategories = gallery.categories
            .filter { category ->
                category.images.any {
                    it.id == currentImage.id
                }
            }
        val imageCategoryIds = imageCategories.map { it.id }
        // True when any category holding the current image is of CALENDAR type.
        val isOnCalendar = gallery.categories.any { category ->
            imageCategoryIds.contains(category.id) && category.type == CategoryType.CALENDAR
        }
        // First category in gallery order that contains the current image, counting only REGULAR,
        // CALENDAR, EVENT and POPULAR types. Example: with [ALL, NEW, REGULAR A, CALENDAR C] and
        // the image in ALL, A and C, priority is A and isOnCalendar is true.
        val priorityCategory = gallery.categories.firstOrNull { category ->
            when (category.type) {
                CategoryType.REGULAR, CategoryType.CALENDAR, CategoryType.EVENT, CategoryType.POPULAR -> imageCategoryIds.contains(
                    category.id
                )

                CategoryType.NEW, CategoryType.BONUS, CategoryType.ALL -> false
            }
        }
        // Filters are tried in order until one of them yields an image
        filters.forEach { filter ->
            var selectedImage: GalleryImageModel? = null

            // Calendar branch: candidates come from the priority category ordered by
            // PublishedAtComparator around the current image's publish time. filter.checkExtra is
            // not applied here, so every filter pass sees the same candidates.
            if (isOnCalendar && showCalendar) {
                // Throws IllegalStateException when there is no priority category or the current
                // image has no publishedAt in it.
                val pictureOfDayTime = priorityCategory?.let { category ->
                    category.images.firstOrNull {
                        it.id == currentImage.id
                    }?.publishedAt
                } ?: throw IllegalStateException()
                selectedImage = priorityCategory?.images
                    ?.filter {
                        it.id !in savedImageIds && it.id !in excludeImageIds
                    }
                    ?.sortedWith(PublishedAtComparator(pictureOfDayTime))
                    ?.firstOrNull()
            } else if (priorityCategory != null) {
                // Random pick from the priority category among unsaved, unexcluded images that
                // pass the current filter.
                selectedImage = priorityCategory.images
                    .filter {
                        it.id !in savedImageIds && filter.checkExtra.invoke(it)
                                && it.id !in excludeImageIds
                    }
                    .shuffled()
                    .firstOrNull()
            }

            if (selectedImage == null) {
                // Fallback pool: every ALL category plus EVENT categories whose show window
                // contains the current time.
                val currentDateTime = dateTimeProvider.currentTime
                selectedImage = gallery.categories.filter { category ->
                    when (category.type) {
                        CategoryType.ALL -> true

                        CategoryType.EVENT -> {
                            val eventStartAt = category.startToShowAt
                            val eventEndAt = category.endToShowAt
                            // Both bounds must be set and are inclusive, so an event with a
                            // missing start or end never joins the pool.
                            eventStartAt != null &&
                                    eventEndAt != null &&
                                    currentDateTime >= eventStartAt &&
                                    currentDateTime <= eventEndAt
                        }

                        CategoryType.REGULAR,
                        CategoryType.BONUS,
                        CategoryType.CALENDAR,
                        CategoryType.NEW,
                        CategoryType.POPULAR,
                            -> false
                    }
                }.flatMap { category ->
                    category.images
                }.filter {
                    // Same saved, excluded and filter checks as the priority pick, applied to the
                    // merged pool before shuffling.
                    it.id !in savedImageIds && filter.checkExtra.invoke(it)
                            && it.id !in excludeImageIds
                }.shuffled().firstOrNull()
            }

            if (selectedImage == null) {
                // Calendar fallback runs only when the current image is not itself a calendar
                // picture. It uses the first CALENDAR category, skips the filter check and orders
                // images with DateTimeComparator against the device date and time.
                if (isOnCalendar.not() && showCalendar) {
                    val calendarCategory =
                        gallery.categories.firstOrNull { it.type == CategoryType.CALENDAR }
                    selectedImage = calendarCategory
                        ?.let { category ->
                            category.images
                                .filter {
                                    it.id !in savedImageIds && it.id !in excludeImageIds
                                }
                                .sortedWith(DateTimeComparator(currentDate, currentTime))
                                .firstOrNull()
                        }
                }
            }
            // The return inside forEach exits pickRecommendedImage itself, so later filters are
            // not tried once an image is found.
            if (selectedImage != null) {
                val mode = selectedImage.mode
                // Only PREMIUM is rewritten. REWARDED and FREE pass through unchanged, and the
                // gallery model is copied rather than changed.
                val nullableMode = if (mode == ImageMode.PREMIUM && isPremiumImagesAsFree) {
                    ImageMode.FREE
                } else {
                    mode
                }
                return selectedImage.copy(mode = nullableMode)
            }
        }
        // Reached only when every filter, including the final catch-all, found nothing in any
        // source.
        return null
    }

    /**
     * Returns an info item only for PICTURES_AND_INFO_SYSTEM. The result of getNextGameEnds may
     * itself be null, which then behaves like no info.
     */
    private suspend fun getRecommendationInfoSystemSecondSlot(type: NextPictureType): InfoSystemItem? {
        return when (type) {
            NextPictureType.PICTURES_AND_INFO_SYSTEM -> {
                infoSystemInteractor.getNextGameEnds()
            }

            NextPictureType.PICTURES_ONLY, NextPictureType.NONE -> {
                null
            }
        }
    }

    companion object {

        /**
         * Mode predicates are passed in rather than written inline, so every filter in
         * createRecommendationFilters tests image mode the same way.
         */
        private fun createDefaultImageModeRules(): ImageModeRules {
            return ImageModeRules(
                whenImageRewarded = { it.mode == ImageMode.REWARDED },
                whenImageIsFree = { it.mode == ImageMode.FREE },
                whenImageIsPremium = { it.mode == ImageMode.PREMIUM },
            )
        }

        /**
         * Builds filters from most to least specific. Tablets get a looser rewarded filter, then a
         * premium filter, then a catch-all. Example on a tablet with a PREMIUM current image:
         * rewarded images first, premium filter always false, then any image.
         */
        private fun createRecommendationFilters(
            currentImage: SavedImage,
            imageModeRules: ImageModeRules,
            isTablet: Boolean,
        ): ArrayList<ImageFilter> {
            val isCurrentImageRewarded = currentImage.imageMode == ImageMode.REWARDED
            val isCurrentImageFree = currentImage.imageMode == ImageMode.FREE
            val isCurrentImagePremium = currentImage.imageMode == ImageMode.PREMIUM
            val result = ArrayList<ImageFilter>()
            // Tablet rule: offer a rewarded image unless the current one is rewarded or free.
            if (isTablet) {
                result.add(
                    ImageFilter { recommendedImage ->
                        imageModeRules.whenImageRewarded.invoke(recommendedImage)
                                && isCurrentImageRewarded.not()
                                && isCurrentImageFree.not()
                    }
                )
            } else {
                // Phone rule adds the premium check, so a rewarded image is offered only for a
                // current image of some other mode.
                result.add(
                    ImageFilter { recommendedImage ->
                        imageModeRules.whenImageRewarded.invoke(recommendedImage)
                                && isCurrentImageRewarded.not()
                                && isCurrentImageFree.not()
                                && isCurrentImagePremium.not()
                    }
                )
            }
            // Offers a premium image only when the current image is not premium.
            result.add(
                ImageFilter { recommendedImage ->
                    imageModeRules.whenImageIsPremium.invoke(recommendedImage) && isCurrentImagePremium.not()
                }
            )
            // Always-true filter makes the last pass accept any unsaved, unexcluded candidate.
            result.add(
                ImageFilter {
                    true
                }
            )
            return result
        }
    }

    /**
     * Wraps one candidate predicate; pickRecommendedImage applies it in the priority and event/ALL
     * searches.
     */
    class ImageFilter(
        val checkExtra: (GalleryImageModel) -> Boolean,
    )

    /**
     * Groups predicates that classify a gallery image by its mode for use inside filters.
     */
    class ImageModeRules(
        val whenImageRewarded: (GalleryImageModel) -> Boolean,
        val whenImageIsFree: (GalleryImageModel) -> Boolean,
        val whenImageIsPremium: (GalleryImageModel) -> Boolean,
    )
}
