/*
 * Builds the image lists the gallery screen shows from remote content and local state, through two
 * public passes. mergeGalleryWithSavedImages lays saved progress, favorites, badge paths and lock
 * icons over each image, and drops premium images while they are not visible.
 * prepareGalleryWithContentOrder reshapes the categories. It injects content-order images into the
 * ALL category and moves them out of BONUS. It applies a custom category sequence and drops NEW
 * categories. It then reorders each category's images by the remote delivery order, sorting every
 * image into one bucket through classifyImage. resolveNewImagesDisabledTime keeps a stored cut-off
 * in app settings that decides which recent images stop counting as new.
 */
package com.garvolor.colorbynumber.domain.interactor.store

import com.garvolor.colorbynumber.domain.interactor.user_benefits.UserBenefitsState
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isPremiumImagesAsFree
import com.garvolor.colorbynumber.domain.model.Category
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.gallery.GalleryCategoryModel
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.isShowModeIcon
import com.garvolor.colorbynumber.domain.model.remote_config.CategoriesSequence
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.model.remote_config.getCurrentDeliveryOrder
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.ContentOrder
import com.garvolor.common.time.FreeTrialPeriod
import com.garvolor.common.time.Timestamp
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.logger.nonFatalOnError
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.model.ImageEntry
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull

/**
 * Holds no state of its own beyond the injected dependencies. Each call reads remote config
 * afresh, and writes to app settings happen only in resolveNewImagesDisabledTime.
 */
class GalleryUpdateLogic @Inject constructor(
    private val dateTimeProvider: IDateTimeProvider,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val appSettingsRepository: IAppSettingsRepository
) {

    /**
     * Returns a copy of the gallery with the same categories in the same order. Each image is
     * dropped if it is premium while premium images are hidden. Otherwise it is merged with its
     * SavedImage when one exists under its id, or tagged with category data and a lock icon
     * computed from its mode.
     */
    suspend fun mergeGalleryWithSavedImages(
        gallery: Gallery,
        savedImagesById: Map<ImageId, SavedImage>,
        savedCategoriesById: Map<CategoryId, Category>,
        favoriteImagesIds: List<ImageId>,
        userBenefits: UserBenefitsState
    ): Gallery {

        // The cached model supplies rewardedPicturesType and the snapshot supplies likeEnabled;
        // both are read once and shared by every image below.
        val remoteConfigModel = remoteConfigRepository.getCurrentCached()
        val remoteConfigData = remoteConfigRepository.getSnapshot()
        val rewardedPicturesType = remoteConfigModel.rewardedPicturesType

        val likeEnabled = remoteConfigData.likeEnabled
        val categoriesWithSavedImages = gallery.categories.map { contentCategory ->
            val savedCategory = savedCategoriesById[contentCategory.id]
            // Null when the category has no saved record. The same badge path is written to every
            // image of the category in both branches.
            val localIconBadgePath = savedCategory?.localIconBadgePath
            contentCategory.copy(
                images = contentCategory.images.mapNotNull { itemImage ->
                    if (!userBenefits.isPremiumImagesVisible && itemImage.mode == ImageMode.PREMIUM) {
                        // Premium images disappear from the result instead of being shown locked,
                        // so a category can come out shorter than it went in.
                        return@mapNotNull null
                    }

                    // A saved record supplies the progress fields (validity, completion,
                    // timestamps, deletion, source, difficulty), while mode and shareLink stay as
                    // the remote gallery gave them.
                    savedImagesById[itemImage.id]?.let { savedImage ->

                        val isAllPicturesFromSavedCache =
                            contentCategory.type == CategoryType.ALL

                        // The preview falls back to the grayscale path when the saved record has
                        // no previewPath. The lock icon comes from isShowModeIcon on the saved
                        // image. The favorite switch tests the image's own categoryType as it was
                        // before this copy, not the type of the category being walked.
                        itemImage.copy(
                            localPreviewPath = savedImage.previewPath ?: savedImage.grayscalePath,
                            mode = itemImage.mode,
                            shareLink = itemImage.shareLink,
                            isValid = savedImage.isValid,
                            completedPath = savedImage.completedPath,
                            isCompleted = savedImage.isCompleted,
                            updated = savedImage.updated,
                            completed = savedImage.completed,
                            categoryName = contentCategory.name,
                            categoryId = contentCategory.id,
                            categoryType = contentCategory.type,
                            isAllPicturesCategory = isAllPicturesFromSavedCache,
                            localIconBadgePath = localIconBadgePath,
                            showModeIcon = savedImage.isShowModeIcon(
                                userBenefits,
                                rewardedPicturesType
                            ),
                            isRewardShown = savedImage.isRewardShown,
                            inProgress = savedImage.inProgress,
                            isDeleted = savedImage.isDeleted,
                            imageSource = savedImage.imageSource,
                            svgDifficulty = savedImage.svgDifficulty,
                            isEmbeddedImage = savedImage.isEmbeddedImage,
                            isFavoriteModeEnabled = likeEnabled && itemImage.categoryType != CategoryType.EVENT,
                            isFavorite = favoriteImagesIds.contains(savedImage.id)
                        )
                    } ?: run {
                        // Unsaved images get their lock icon from the mode alone: the when yields
                        // whether the image counts as free, and .not() flips it, so the icon shows
                        // only on locked images. Example: a REWARDED image while
                        // rewardedPicturesType is not FREE and rwImagesAsFree is false yields
                        // false, flipped to true, so the icon is shown.
                        val imageMode = itemImage.mode
                        val showModeIcon = when (imageMode) {
                            ImageMode.REWARDED -> rewardedPicturesType == RewardedPicturesType.FREE || userBenefits.rwImagesAsFree
                            // FREE images never show the icon.
                            ImageMode.FREE -> true
                            // Premium images show it unless isPremiumImagesAsFree says the user's
                            // benefits unlock them.
                            ImageMode.PREMIUM -> isPremiumImagesAsFree(userBenefits)
                        }.not()
                        // Only the category fields, the icon and the favorite flags change here;
                        // progress fields keep whatever the gallery image already carries.
                        // isAllPicturesCategory is set only in the saved branch.
                        itemImage.copy(
                            mode = imageMode,
                            categoryName = contentCategory.name,
                            categoryId = contentCategory.id,
                            categoryType = contentCategory.type,
                            localIconBadgePath = localIconBadgePath,
                            showModeIcon = showModeIcon,
                            isFavorite = favoriteImagesIds.contains(itemImage.id),
                            isFavoriteModeEnabled = likeEnabled && itemImage.categoryType != CategoryType.EVENT
                        )
                    }
                }
            )
        }

        val galleryWithSavedImages = gallery.copy(
            categories = categoriesWithSavedImages
        )

        return galleryWithSavedImages
    }

    /**
     * Reorders the gallery by the remote delivery order and an optional content order, in five
     * steps that each produce a new category list. The steps are: inject content-order images into
     * ALL, move content-order images out of BONUS into ALL, apply a custom category sequence, drop
     * duplicate and NEW categories, and sort each category's images. With a null contentOrder the
     * first two steps are skipped and every category keeps its image order. isAddDebugInfo only
     * appends text to debugInfo and never changes placement.
     */
    suspend fun prepareGalleryWithContentOrder(
        gallery: Gallery,
        savedImagesById: Map<ImageId, SavedImage>,
        favoriteImagesIds: List<ImageId>,
        contentOrder: ContentOrder?,
        daysSinceInstall: FreeTrialPeriod,
        isAddDebugInfo: Boolean
    ): Gallery {

        // Writes debugInfo in place on the input images before any copy is made. Later copies
        // start from this text, and the steps below append to it.
        if (isAddDebugInfo) gallery.categories.forEach { category ->
            category.images.forEach { image ->
                image.debugInfo =
                    "${image.publishedAt.value}\n" +
                            "id=${image.id.value}\n"
            }
        }

        // The delivery order from remoteConfigModel, and likeEnabled and categories from
        // remoteConfigData, drive the steps below.
        val remoteConfigModel = remoteConfigRepository.getCurrentCached()
        val remoteConfigData = remoteConfigRepository.getSnapshot()

        // Start of the window in which recently published images may count as new in
        // classifyImage. A null value puts no image into the New buckets.
        val currentNewCategoryVisibleTime =
            appSettingsRepository.getNewCategoryVisibleTime().getOrNull()
        // A null gone time leaves the window open up to the end of today.
        val currentNewCategoryGoneTime =
            appSettingsRepository.getNewCategoryGoneTime().getOrNull()

        // The category with the most images stands in for the all-pictures list. On a tie
        // maxByOrNull keeps the first. An empty gallery gives null, which yields no New ids and a
        // null publishedAt for the disable time.
        val firstAllPictureCategory = gallery.categories.maxByOrNull { it.images.size }
        // Passes the publishedAt of that category's first image; this call may write to app
        // settings.
        val disableTime = resolveNewImagesDisabledTime(
            remoteConfigModel,
            firstAllPictureCategory?.images?.firstOrNull()?.publishedAt,
            daysSinceInstall
        )
        // Ids that may carry isNew = true. Any image marked new whose id is absent here is cleared
        // at the end of step five. Repeats are harmless, since the list is only searched with
        // contains.
        val possibleNewImagesIds: MutableList<ImageId> = mutableListOf()

        // Each position is handled as many times as it appears in the order, so a repeated New
        // appends the same ids again.
        remoteConfigModel.getCurrentDeliveryOrder(
            daysSinceInstall.value
        ).forEach { position ->
            when (position) {
                ContentPosition.New -> {
                    val newIds = firstAllPictureCategory?.images?.filter {
                        // Keeps images published on the current day: the start of the publish day
                        // must lie between the start and the end of today. Example: published
                        // yesterday at 23:00, its day start is before today's start, so the image
                        // is skipped.
                        dateTimeProvider.getBeginningOfDay(it.publishedAt)
                            .compareTo(dateTimeProvider.getBeginningOfDay(dateTimeProvider.currentTime)) >= 0 &&
                                dateTimeProvider.getBeginningOfDay(it.publishedAt)
                                    .compareTo(dateTimeProvider.getEndingOfDay(dateTimeProvider.currentTime)) <= 0
                    }?.map { it.id } ?: listOf()
                    possibleNewImagesIds += newIds
                }

                ContentPosition.ContentOrderNewPictures -> {
                    // Only the first newImages day is checked, and only when its dayTime is today;
                    // later days never add ids here.
                    contentOrder?.newImages?.firstOrNull()?.takeIf {
                        dateTimeProvider.isSameDay(it.dayTime)
                    }?.let {
                        possibleNewImagesIds += it.images.map { it.imageId }
                    }
                }

                // Content-order and Other positions add no candidate new ids.
                ContentPosition.ContentOrder -> {
                    // NOP
                }

                ContentPosition.Other -> {
                    // NOP
                }
            }
        }

        // Every id the content order mentions: the ordered list followed by the ids of each
        // new-images day, in list order. Null when contentOrder is null; ids may repeat.
        val mutableContentOrderImages = contentOrder?.let {
            val mutableOrdered = it.contentOrderImages.toMutableList()
            it.newImages.forEach {
                mutableOrdered += it.images.map { it.imageId }
            }
            mutableOrdered
        }

        val firstStepCategories = gallery.categories

        // add all bonus images for all_pictures category
        val firstStepCategoriesWithAdditionalImages =
            if (!mutableContentOrderImages.isNullOrEmpty()) {
                // Step one runs only for a non-empty id list. Only the ALL category changes; every
                // other type passes through as is.
                firstStepCategories.map { category ->
                    when (category.type) {
                        // The id map covers every category, ALL included; associateBy keeps the
                        // last image for a repeated id.
                        CategoryType.ALL -> {
                            // map ids
                            val bonusImagesFromOtherCategories =
                                firstStepCategories.flatMap { it.images }
                                    .associateBy { it.id }
                            // get images
                            val bonusImages = mutableListOf<GalleryImageModel>()
                            // Ids already in ALL are skipped. An id with no saved record, or one
                            // whose record is deleted, adds nothing, so only locally saved images
                            // can be injected.
                            mutableContentOrderImages.forEach { bonusImageId ->
                                if (!category.images.any { it.id == bonusImageId }) {
                                    // don't add deleted bonus pictures
                                    val bonusSavedImage =
                                        savedImagesById[bonusImageId]?.takeIf { !it.isDeleted }
                                    bonusSavedImage?.let { bonusSavedImage ->
                                        val itemImage =
                                            bonusImagesFromOtherCategories[bonusSavedImage.id]
                                        // Remote fields come from a gallery image with the same id
                                        // when one exists. Otherwise the preview is an empty path,
                                        // and shareLink and remoteAssetPath are null.
                                        val previewPath =
                                            itemImage?.previewPath ?: ImageUrlPath.of("")
                                        val shareLink = itemImage?.shareLink
                                        val remoteAssetPath = itemImage?.remoteAssetPath
                                        val categoryListIds =
                                            itemImage?.categoryListIds ?: emptyList()
                                        // Injected images are always FREE, embedded and marked as
                                        // ContentOrder content, with isNew null. Their publishedAt
                                        // of zero places them before every real publication in
                                        // date comparisons. The favorite switch here follows
                                        // likeEnabled without the EVENT check used elsewhere.
                                        bonusImages += GalleryImageModel(
                                            id = bonusSavedImage.id,
                                            type = bonusSavedImage.imageType,
                                            previewPath = previewPath,
                                            mode = ImageMode.FREE,
                                            publishedAt = Timestamp(0),
                                            tags = bonusSavedImage.tags,
                                            shareLink = shareLink,
                                            isNew = null,
                                            completedPath = bonusSavedImage.completedPath,
                                            isCompleted = bonusSavedImage.isCompleted,
                                            updated = bonusSavedImage.updated,
                                            completed = bonusSavedImage.completed,
                                            categoryName = category.name,
                                            categoryId = category.id,
                                            categoryType = category.type,
                                            categoryListIds = categoryListIds,
                                            remoteAssetPath = remoteAssetPath,
                                            showModeIcon = bonusSavedImage.showModeIcon,
                                            isRewardShown = bonusSavedImage.isRewardShown,
                                            inProgress = bonusSavedImage.inProgress,
                                            isDeleted = bonusSavedImage.isDeleted,
                                            imageSource = bonusSavedImage.imageSource,
                                            debugInfo = if (isAddDebugInfo) "${bonusSavedImage.id.value}\n" else "",
                                            contentPosition = ContentPosition.ContentOrder,
                                            svgDifficulty = bonusSavedImage.svgDifficulty,
                                            isEmbeddedImage = true,
                                            isFavoriteModeEnabled = remoteConfigData.likeEnabled,
                                            isFavorite = favoriteImagesIds.contains(bonusSavedImage.id),
                                            favoriteUpdateTime = bonusSavedImage.favoriteUpdateTime,
                                            shapesCountSentToAnalytics = bonusSavedImage.shapesCountSentToAnalytics
                                        )
                                    }
                                }
                            }
                            // Injected images go after the category's own images; step five
                            // decides their final place.
                            category.copy(
                                images = category.images + bonusImages
                            )
                        }

                        CategoryType.POPULAR,
                        CategoryType.NEW,
                        CategoryType.BONUS,
                        CategoryType.REGULAR,
                        CategoryType.CALENDAR,
                        CategoryType.EVENT -> category
                    }
                }

            } else {
                firstStepCategories
            }

        // move bonus images from bonus categories to the all pictures category
        val secondStepCategories =
            if (!mutableContentOrderImages.isNullOrEmpty()) {
                // Step two collects images from BONUS categories whose ids are in the content
                // order. toSet drops only images equal in every field, so copies held by two BONUS
                // categories with different category data both move.
                val allBonusImages = firstStepCategoriesWithAdditionalImages.flatMap { category ->
                    when (category.type) {
                        CategoryType.ALL,
                        CategoryType.POPULAR,
                        CategoryType.NEW,
                        CategoryType.REGULAR,
                        CategoryType.CALENDAR,
                        CategoryType.EVENT -> listOf()

                        CategoryType.BONUS -> {
                            val bonusImages = category.images.filter {
                                mutableContentOrderImages.contains(it.id)
                            }
                            bonusImages
                        }
                    }
                }.toSet()
                // With nothing to move, the list from step one is reused unchanged.
                if (allBonusImages.isNotEmpty()) {
                    firstStepCategoriesWithAdditionalImages.map { category ->
                        when (category.type) {
                            CategoryType.ALL -> {
                                // Appended after ALL's images, including those injected in step
                                // one.
                                category.copy(images = category.images + allBonusImages)
                            }

                            CategoryType.POPULAR,
                            CategoryType.NEW,
                            CategoryType.REGULAR,
                            CategoryType.CALENDAR,
                            CategoryType.EVENT -> category

                            CategoryType.BONUS -> {
                                // List minus a set removes every element equal to one in the set,
                                // leaving BONUS with its images outside the content order.
                                category.copy(images = category.images - allBonusImages)
                            }
                        }
                    }
                } else {
                    firstStepCategoriesWithAdditionalImages
                }
            } else {
                firstStepCategoriesWithAdditionalImages
            }

        // Step three: Custom keeps every non-REGULAR category in place, then appends categories in
        // the order of the remote id list. A REGULAR category not in that list disappears, and ids
        // with no matching category are skipped. Example: categories [ALL, R1, R2] with the list
        // [R2] give [ALL, R2].
        val thirdStepCategories =
            when (val sequence = remoteConfigData.categories) {

                is CategoriesSequence.Custom -> {
                    // A listed id of a non-REGULAR category makes that category appear a second
                    // time; step four removes the copy.
                    val customCategories = secondStepCategories.associateBy { it.id }

                    (secondStepCategories.filter { it.type != CategoryType.REGULAR }) +
                            sequence.categories.mapNotNull { orderedCategoryId ->
                                customCategories[orderedCategoryId]
                            }
                }

                // Default keeps the category order from step two.
                CategoriesSequence.Default -> secondStepCategories
            }

        // delete duplicate categories
        val fourthStepCategories = thirdStepCategories.distinctBy { it.id }.filter {
            // distinctBy keeps the first category for each id, so with Custom the earlier
            // non-REGULAR copy survives. NEW categories are then removed.
            it.type != CategoryType.NEW
        }


        // Step five builds each category's final image list, in the order of fourthStepCategories.
        val fivesStepCategories: MutableList<GalleryCategoryModel> = mutableListOf()

        fourthStepCategories.forEach { sourceCategory ->
            // Pick forcefree images if needed
            val contentOrderImages: MutableList<GalleryImageModel> = mutableListOf()

            // Any image whose id the content order mentions is forced to FREE, in every category
            // type including CALENDAR and EVENT.
            sourceCategory.images.forEach { sourceImage ->
                val newImage = if (
                    mutableContentOrderImages != null &&
                    mutableContentOrderImages.contains(sourceImage.id)
                ) {
                    sourceImage.copy(mode = ImageMode.FREE)
                } else {
                    sourceImage
                }
                contentOrderImages.add(newImage)
            }

            // Without a content order the forced list is kept as it is, and only the isNew cleanup
            // below runs.
            val resultImages = if (contentOrder != null) {
                // Ids of the ordered content, used for membership tests in classifyImage.
                val contentOrderIndexes =
                    contentOrder.contentOrderImages.toHashSet()

                // Ids already placed for this category. Both classify passes share it, so an image
                // is placed at most once through the content-order paths.
                val contentOrderImagesWithoutNew = HashSet<ImageId>()

                // Entries of every new-images day, each with an imageId and a wanted position.
                val contentOrderImagesWithNew =
                    contentOrder.newImages.flatMap { it.images }
                        .toHashSet()

                // Window images published today, filled only when the order contains New.
                val notInContentOrderImagesNew = mutableListOf<GalleryImageModel>()
                // Everything else, later shown under Other.
                val notInContentOrderImages = mutableListOf<GalleryImageModel>()

                // Embedded content-order images, sorted by their content-order index below.
                val contentOrderImagesWithNewSorted =
                    mutableListOf<GalleryImageModel>()

                // CONP images of today or earlier, grouped by their day.
                val contentOrderImagesWithoutNewMap =
                    HashMap<Timestamp, MutableList<ContentOrderNewPicture>>()

                // Content-order new images not shown as CONP, plus window images from earlier
                // days; both are merged and sorted by time below.
                val notInContentOrderPreviousImagesNew = mutableListOf<VirtualImage>()
                val notInContentOrderPreviousImages = mutableListOf<VirtualImage>()

                // Delivery order for the user's install age. How often each position appears
                // decides how many times its block is inserted below.
                val orderedImages = remoteConfigModel.getCurrentDeliveryOrder(
                    daysSinceInstall.value
                )
                when (val categoryType = sourceCategory.type) {
                    CategoryType.ALL,
                    CategoryType.POPULAR,
                    CategoryType.NEW,
                    CategoryType.REGULAR,
                    CategoryType.BONUS -> {
                        // The first pass classifies this category's own images, already forced to
                        // FREE where needed.
                        contentOrderImages.forEach {
                            classifyImage(
                                contentOrderIndexes = contentOrderIndexes,
                                contentOrderIndexesWithoutNew = contentOrderImagesWithoutNew,
                                contentOrder = contentOrder,
                                contentOrderNewImages = contentOrderImagesWithNew,
                                isAddDebugInfo = isAddDebugInfo,
                                contentOrderImages = contentOrderImagesWithNewSorted,
                                disableTime = disableTime,
                                notInContentOrderImages = notInContentOrderImages,
                                currentNewCategoryVisibleTime = currentNewCategoryVisibleTime,
                                currentDeliveryOrder = orderedImages,
                                contentOrderImagesWithoutNewMap = contentOrderImagesWithoutNewMap,
                                currentNewCategoryGoneTime = currentNewCategoryGoneTime,
                                notInContentOrderImagesNew = notInContentOrderImagesNew,
                                notInContentOrderPreviousImagesNew = notInContentOrderPreviousImagesNew,
                                notInContentOrderPreviousImages = notInContentOrderPreviousImages,
                                isAllCategory = false,
                                it = it,
                                dateTimeProvider = dateTimeProvider
                            )
                        }
                        // ALL takes a second pass over the input gallery, so content-order and
                        // CONP images from any category can land in ALL. These images skip steps
                        // one to four and the FREE forcing. Plain images from other categories are
                        // ignored because isAllCategory is true.
                        if (categoryType == CategoryType.ALL) {
                            gallery.categories.forEach { newCategory ->
                                newCategory.images
                                    .forEach {
                                        classifyImage(
                                            contentOrderIndexes = contentOrderIndexes,
                                            contentOrderIndexesWithoutNew = contentOrderImagesWithoutNew,
                                            contentOrder = contentOrder,
                                            contentOrderNewImages = contentOrderImagesWithNew,
                                            isAddDebugInfo = isAddDebugInfo,
                                            contentOrderImages = contentOrderImagesWithNewSorted,
                                            disableTime = disableTime,
                                            notInContentOrderImages = notInContentOrderImages,
                                            currentNewCategoryVisibleTime = currentNewCategoryVisibleTime,
                                            currentDeliveryOrder = orderedImages,
                                            contentOrderImagesWithoutNewMap = contentOrderImagesWithoutNewMap,
                                            currentNewCategoryGoneTime = currentNewCategoryGoneTime,
                                            notInContentOrderImagesNew = notInContentOrderImagesNew,
                                            notInContentOrderPreviousImagesNew = notInContentOrderPreviousImagesNew,
                                            notInContentOrderPreviousImages = notInContentOrderPreviousImages,
                                            isAllCategory = true,
                                            it = it,
                                            dateTimeProvider = dateTimeProvider
                                        )
                                    }
                            }
                        }
                    }

                    // CALENDAR and EVENT keep their order and use only the Other bucket.
                    CategoryType.CALENDAR,
                    CategoryType.EVENT -> {
                        // put all to the other list
                        notInContentOrderImages.addAll(contentOrderImages)
                    }
                }

                // Earlier new images of both kinds are ordered oldest first, by their day or their
                // publish time. sortedBy is stable, so ties keep the CONP images first.
                val sortedPreviousImages = (notInContentOrderPreviousImagesNew +
                        notInContentOrderPreviousImages).sortedBy { it.updatedTime }
                        .map { it.image }
                // These earlier images get isNew = true only when their id is a possible new id.
                // They never receive a contentPosition.
                val notEmbeddedImages =
                    sortedPreviousImages.flagNewImages(
                        possibleNewImagesIds,
                        isAddDebugInfo
                    )

                // When the order has no New, the earlier images are put in front of the result
                // instead. With New in the order, the New step already places them.
                val mergeNotEmbeddedImages =
                    remoteConfigModel.getCurrentDeliveryOrder(
                        daysSinceInstall.value
                    ).none {
                        it == ContentPosition.New
                    }

                // Every image in this list passed the contentOrderIndexes check, so indexOf finds
                // it and the list follows the content order.
                contentOrderImagesWithNewSorted.sortBy {
                    contentOrder.contentOrderImages.indexOf(it.id)
                }

                // Blocks are handled in a fixed code order, whatever their order in the delivery
                // list. Other is appended, content order goes in front of it, CONP images are
                // spliced in by slot, and New goes to the very front. Only which positions are
                // present, and how often, changes the layout.
                val sortedImages = when (sourceCategory.type) {
                    CategoryType.ALL,
                    CategoryType.POPULAR,
                    CategoryType.NEW,
                    CategoryType.REGULAR,
                    CategoryType.BONUS -> {
                        val sortedImages = mutableListOf<GalleryImageModel>()
                        // Each Other entry appends the whole Other bucket once more.
                        orderedImages.filterByPosition(ContentPosition.Other).forEach {
                            sortedImages += notInContentOrderImages
                                .copyAllWithPosition(isAddDebugInfo, ContentPosition.Other)
                                .let { images ->
                                    val result = if (contentOrder.contentOrderImages.isNotEmpty()) {
                                        // Images outside the content order all get index -1 from
                                        // indexOf, and sortedBy is stable, so they keep their
                                        // classification order.
                                        images.sortedBy { image ->
                                            contentOrder.contentOrderImages.indexOf(image.id)
                                        }
                                    } else {
                                        images
                                    }
                                    result
                                }
                        }

                        // Each ContentOrder entry puts the whole ordered block in front of what is
                        // already there.
                        orderedImages.filterByPosition(ContentPosition.ContentOrder).forEach {
                            sortedImages.addAll(
                                0,
                                contentOrderImagesWithNewSorted.copyAllWithPosition(
                                    isAddDebugInfo,
                                    ContentPosition.ContentOrder
                                )
                            )
                        }

                        // Each CONP entry repeats the splice with its own set of taken slots.
                        orderedImages.filterByPosition(ContentPosition.ContentOrderNewPictures)
                            .forEach {
                                val offsets =
                                    mutableListOf<Int>()
                                val mergedData =
                                    contentOrderImagesWithoutNewMap.entries.sortedBy {
                                        // Days are walked oldest first, and ttIndex, the day's
                                        // rank, shifts each wanted position by one for every
                                        // earlier day.
                                        it.key.value
                                    }.flatMapIndexed { ttIndex, entry ->
                                        entry
                                            .value
                                            .sortedBy {
                                                it.position
                                            }
                                            .mapNotNull {
                                                // Wanted positions count from 1, so position 1 maps
                                                // to index 0 plus the day rank. Example: on the
                                                // second day (ttIndex 1), position 3 becomes index
                                                // 3.
                                                val realPosition =
                                                    (it.position - 1) + ttIndex
                                                // an occupied position moves to the first free slot after it
                                                val overridePosition = (if (
                                                    offsets.contains(realPosition)
                                                ) {
                                                    null
                                                } else {
                                                    realPosition
                                                }) ?: run {
                                                    // Scans the sorted taken slots for the first gap at
                                                    // or after realPosition. Example: taken [0, 1, 4]
                                                    // with realPosition 0 yields 2; taken [0, 1, 2] with
                                                    // realPosition 1 yields 3.
                                                    val tailPosition =
                                                        offsets.sorted()
                                                    buildList {
                                                        tailPosition.forEachIndexed { index, position ->
                                                            val nextPosition =
                                                                tailPosition.getOrElse(
                                                                    index = index + 1
                                                                ) { position + 1 }
                                                            when {
                                                                // Neighbouring taken slots leave no gap to fill.
                                                                position == nextPosition - 1 -> {
                                                                }

                                                                // A gap follows this slot and the slot is not before
                                                                // the wanted one, so the slot after it is a
                                                                // candidate; first() takes the earliest.
                                                                realPosition <= position -> {
                                                                    add(position + 1)
                                                                }
                                                            }
                                                        }
                                                        // The slot after the largest taken one is always
                                                        // free, which covers a run of taken slots without a
                                                        // gap.
                                                        add(tailPosition.last() + 1)
                                                    }.first()
                                                }
                                                // Recording the slot makes later entries, including
                                                // those of later days, move past it.
                                                offsets.add(
                                                    overridePosition
                                                )
                                                // The copy gets the CONP position, which also
                                                // appends its debug label.
                                                ContentOrderNewPicture(
                                                    position = overridePosition,
                                                    image = it.image.copyWithPosition(
                                                        isAddDebugInfo,
                                                        ContentPosition.ContentOrderNewPictures
                                                    )
                                                )
                                            }
                                    }.sortedBy {
                                        // Pictures of all days are spliced in ascending slot
                                        // order, so each insert shifts only the later ones.
                                        it.position
                                    }
                                // A slot inside the current list is shifted left by the size of
                                // the front blocks added later, so the picture ends at its wanted
                                // slot in the final list. Example: slot 5 with 2 New and 1 earlier
                                // image inserts at index 2, and the 3 images prepended later move
                                // it to index 5. Results below zero are clamped to the front, and
                                // a slot past the current end appends the picture.
                                mergedData.forEach { notEmbeddedImage ->
                                    if (notEmbeddedImage.position < sortedImages.size) {
                                        val pos =
                                            (notEmbeddedImage.position -
                                                    notInContentOrderImagesNew.size -
                                                    notEmbeddedImages.size).coerceAtLeast(0)
                                        sortedImages.add(pos, notEmbeddedImage.image)
                                    } else {
                                        sortedImages.add(notEmbeddedImage.image)
                                    }
                                }
                            }

                        // This block runs last, so today's New images, labelled New, and then the
                        // earlier new images end up at the very front.
                        orderedImages.filterByPosition(ContentPosition.New)
                            .forEach {
                                sortedImages.addAll(
                                    0,
                                    notInContentOrderImagesNew
                                        .copyAllWithPosition(
                                            isAddDebugInfo,
                                            ContentPosition.New
                                        ) + notEmbeddedImages
                                )
                            }

                        // flagNewImages only sets isNew to true; clearing happens after the when.
                        val result =
                            sortedImages.flagNewImages(
                                possibleNewImagesIds,
                                isAddDebugInfo
                            ).let { images ->
                                if (mergeNotEmbeddedImages) {
                                    notEmbeddedImages + images
                                } else {
                                    images
                                }
                            }
                        result
                    }

                    CategoryType.CALENDAR,
                    CategoryType.EVENT -> {
                        // CALENDAR and EVENT return their forced images unsorted, without a
                        // contentPosition or new flagging.
                        notInContentOrderImages
                    }
                }

                sortedImages
            } else {
                contentOrderImages
            }
            // Runs for every category, with or without a content order. apply appends the debug
            // note to the existing object, and the copy then carries it.
            val resultImages2 = resultImages.map { image ->
                // clear the new flag of images that are no longer new
                image
                    .takeIf { it.isNew == true && !possibleNewImagesIds.contains(it.id) }
                    ?.apply {
                        if (isAddDebugInfo) {
                            debugInfo += "clear new flag\n"
                        }
                    }
                    ?.copy(isNew = false)
                    ?: image
            }
            // Categories keep the order of step four.
            fivesStepCategories.add(
                sourceCategory.copy(
                    images = resultImages2
                )
            )
        }

        // Only the categories are replaced; every other gallery field is copied over.
        return gallery.copy(
            categories = fivesStepCategories
        )
    }

    /**
     * Returns the publish time from which classifyImage sends images to Other instead of the new
     * lists, and keeps it in app settings. While the delivery order contains New, the stored value
     * is cleared and null is returned. Otherwise a stored value is reused; when none is stored,
     * the given publishedAt is stored and returned, so the cut-off stays fixed on later calls. A
     * null publishedAt stores null, and the next call tries again.
     */
    suspend fun resolveNewImagesDisabledTime(
        model: IRemoteConfigModel,
        firstCategoryPublishedAt: Timestamp?,
        daysSinceInstall: FreeTrialPeriod
    ): Timestamp? {
        var disableTime: Timestamp? = null
        if (
            model.getCurrentDeliveryOrder(daysSinceInstall.value)
                .contains(ContentPosition.New)
        ) {
            // clear on disables new pictures
            appSettingsRepository.setContentDeliveryOrderNewImagesDisabled(
                null
            ).nonFatalOnError()
            disableTime = null
        } else {
            // The result is assigned only inside onSuccess, so a failed read leaves it null.
            appSettingsRepository.getContentDeliveryOrderNewImagesDisabled()
                .onSuccess { savedDisableTime ->
                    disableTime = savedDisableTime ?: run {
                        // it's first situation when new images disabled
                        val firstMonthPublishedAt = firstCategoryPublishedAt
                        // The value is returned for this call even if the write fails; the failure
                        // goes to nonFatalOnError.
                        appSettingsRepository.setContentDeliveryOrderNewImagesDisabled(
                            firstMonthPublishedAt
                        ).nonFatalOnError()
                        firstMonthPublishedAt
                    }
                }
                .nonFatalOnError()
        }
        return disableTime
    }

    /**
     * Keeps one entry per occurrence, so the caller's forEach runs its block as many times as the
     * position is listed.
     */
    private fun List<ContentPosition>.filterByPosition(position: ContentPosition) =
        filter { it == position }

    /**
     * Returns a new list in the same order. Images whose ids are not possible new ids keep their
     * isNew value unchanged.
     */
    private fun List<GalleryImageModel>.flagNewImages(
        possibleNewImagesIds: List<ImageId>,
        isAddDebugInfo: Boolean
    ) = map {
        // mark images whose ids are among the possible new ones
        it
            .takeIf { possibleNewImagesIds.contains(it.id) }
            ?.apply {
                // The note is appended to the original object before copy, so both it and the copy
                // carry the text.
                if (isAddDebugInfo) {
                    debugInfo += "simulate new flag\n"
                }
            }
            ?.copy(isNew = true)
            ?: it
    }

    /**
     * Puts one image into one bucket, or none, by rules tried in order. An unplaced content-order
     * id that is not a new entry goes to the ordered list. An unplaced new-entry id goes to the
     * CONP map or the earlier-new list. In the ALL pass, or once placed, nothing more happens.
     * Past disableTime an image goes to Other. Inside the new-category window it goes to today's
     * New list or the earlier-new list; anything else goes to Other. The caller's lists and map
     * and contentOrderIndexesWithoutNew are mutated here.
     */
    private fun classifyImage(
        contentOrderIndexes: Set<ImageId>,
        contentOrderIndexesWithoutNew: HashSet<ImageId>,
        contentOrder: ContentOrder,
        contentOrderNewImages: Set<ImageEntry>,
        isAddDebugInfo: Boolean,
        contentOrderImages: MutableList<GalleryImageModel>,
        disableTime: Timestamp?,
        notInContentOrderImages: MutableList<GalleryImageModel>,
        currentNewCategoryVisibleTime: Timestamp?,
        currentDeliveryOrder: List<ContentPosition>,
        contentOrderImagesWithoutNewMap: MutableMap<Timestamp, MutableList<ContentOrderNewPicture>>,
        currentNewCategoryGoneTime: Timestamp?,
        notInContentOrderImagesNew: MutableList<GalleryImageModel>,
        notInContentOrderPreviousImagesNew: MutableList<VirtualImage>,
        notInContentOrderPreviousImages: MutableList<VirtualImage>,
        isAllCategory: Boolean,
        it: GalleryImageModel,
        dateTimeProvider: IDateTimeProvider
    ) {
        // embedded pictures: in the content order but not among its new images
        if (it.id in contentOrderIndexes &&
            it.id !in contentOrderIndexesWithoutNew
        ) {

            val currentIndex = it.id
            val foundIndex =
                contentOrderNewImages.firstOrNull { it.imageId == currentIndex }

            // A content-order id that is also a new entry falls through to the CONP handling
            // below.
            if (foundIndex == null) {
                if (isAddDebugInfo) {
                    it.debugInfo += "embedded content\n"
                }
                contentOrderImages.add(it)
                // Recorded so that repeated ids and the ALL second pass skip this image.
                contentOrderIndexesWithoutNew.add(it.id)
                return
            }
        }

        // for new images from CONP
        val currentIndex = it.id
        val foundIndex = contentOrderNewImages
            .firstOrNull { it.imageId == currentIndex }
            ?.takeIf {
                // An id that was already placed yields null here and reaches the return below.
                currentIndex !in contentOrderIndexesWithoutNew
            }
        if (foundIndex != null) {
            // A day always exists here, since the entry was found among these days. For an id
            // listed on several days, the first day wins.
            val imageDayTime = contentOrder.newImages.first { day ->
                day.images.any { image -> image.imageId == it.id }
            }.dayTime
            // pictures of today or earlier go to the CONP map, the others are kept as previous ones
            if (dateTimeProvider.getBeginningOfDay(imageDayTime).compareTo(
                    dateTimeProvider.getBeginningOfDay(dateTimeProvider.currentTime)
                ) <= 0 && currentDeliveryOrder.contains(ContentPosition.ContentOrderNewPictures)
            ) {
                // getOrDefault returns a new list for an unseen day, so the list is stored back
                // into the map after adding.
                val positions = contentOrderImagesWithoutNewMap
                    .getOrDefault(imageDayTime, mutableListOf())
                if (isAddDebugInfo) {
                    it.debugInfo += "CONP content \n"
                }
                positions.add(
                    ContentOrderNewPicture(
                        position = foundIndex.position,
                        image = it
                    )
                )
                contentOrderImagesWithoutNewMap[imageDayTime] = positions
            } else {
                // Edge case in CONP
                if (!contentOrderIndexesWithoutNew.contains(it.id)) {
                    if (isAddDebugInfo) {
                        it.debugInfo += "prev CONP content \n"
                    }
                    // Keyed by its day so it sorts by time together with the earlier window
                    // images.
                    notInContentOrderPreviousImagesNew.add(VirtualImage(imageDayTime, it))
                }
            }
            // Marked as placed in both branches.
            contentOrderIndexesWithoutNew.add(it.id)
            return
        }

        // The ALL second pass contributes only content-order and CONP images, and placed ids are
        // not classified again.
        if (isAllCategory || it.id in contentOrderIndexesWithoutNew) return

        if (disableTime != null && it.publishedAt.compareTo(disableTime) >= 0) {
            // pictures published since disableTime are not treated as new
            notInContentOrderImages.add(it)
            return
        }

        // The window runs from the start of the visible day to the end of the gone day, or to the
        // end of today when gone is null, and never past the end of today. Example: visible two
        // days ago and gone null: an image published yesterday is inside, one published three days
        // ago or tomorrow is outside.
        if (currentNewCategoryVisibleTime != null && it.publishedAt.compareTo(
                dateTimeProvider.getBeginningOfDay(currentNewCategoryVisibleTime)
            ) >= 0 && (currentNewCategoryGoneTime == null ||
                    it.publishedAt.compareTo(
                        dateTimeProvider.getEndingOfDay(currentNewCategoryGoneTime)
                    ) <= 0) && it.publishedAt.compareTo(
                dateTimeProvider.getEndingOfDay(dateTimeProvider.currentTime)
            ) <= 0
        ) {
            // Only images published today go to the New list, and only when the order contains
            // New. Earlier window images are kept with their publish time.
            if (dateTimeProvider.isSameDay(it.publishedAt) &&
                currentDeliveryOrder.contains(ContentPosition.New)
            ) {
                if (isAddDebugInfo) {
                    it.debugInfo += "NEW content  \n"
                }
                notInContentOrderImagesNew.add(it)
            } else {
                if (isAddDebugInfo) {
                    it.debugInfo += "prev NEW content  \n"
                }
                notInContentOrderPreviousImages.add(
                    VirtualImage(it.publishedAt, it)
                )
            }
        } else {
            // Not new images
            notInContentOrderImages.add(it)
        }
    }


    /**
     * Returns a copy with the given contentPosition. With debug on, the position label is appended
     * to the copy's debugInfo without a line break.
     */
    private fun GalleryImageModel.copyWithPosition(
        isAddDebugInfo: Boolean,
        position: ContentPosition
    ): GalleryImageModel {
        return copy(contentPosition = position).apply {
            if (isAddDebugInfo) {
                debugInfo += when (position) {
                    ContentPosition.New -> "NEW"
                    ContentPosition.Other -> "OTHER"
                    ContentPosition.ContentOrder -> "CONTENT ORDER"
                    ContentPosition.ContentOrderNewPictures -> "CONTENT ORDER NEW"
                }
            }
        }
    }

    /**
     * Copies each image, in order, into a fresh mutable list that callers then insert into.
     */
    private fun List<GalleryImageModel>.copyAllWithPosition(
        isAddDebugInfo: Boolean,
        position: ContentPosition
    ): MutableList<GalleryImageModel> {
        val result = mutableListOf<GalleryImageModel>()
        forEach {
            result.add(it.copyWithPosition(isAddDebugInfo, position))
        }
        return result
    }

    /**
     * A CONP picture with its position: first the 1-based wanted position from its entry, and
     * after merging, its final slot.
     */
    data class ContentOrderNewPicture(
        val position: Int,
        val image: GalleryImageModel
    )

    /**
     * An earlier new image paired with the time used to order it: its content-order day or its
     * publish time.
     */
    data class VirtualImage(
        val updatedTime: Timestamp,
        val image: GalleryImageModel
    )
}
