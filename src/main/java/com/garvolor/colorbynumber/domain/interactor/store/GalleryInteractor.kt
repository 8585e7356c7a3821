/*
 * Keeps the image store and serves it to the screens. A store fetched by loadImageStore or read
 * from the saved copy by startPreparingGallery goes into storeState. It is combined with the saved
 * pictures, categories, benefits and content order into galleryState, which backs galleryFlow and
 * getCurrentCached. Lookups by id read that prepared gallery and merge in the picture's saved
 * record, and getImageArg turns the result into an argument for opening the picture.
 */
package com.garvolor.colorbynumber.domain.interactor.store

import com.garvolor.colorbynumber.data.model.ImageArgFactory
import com.garvolor.colorbynumber.data.model.ImageItemMapper
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.InactiveMenuState
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.UserBenefitsState
import com.garvolor.colorbynumber.domain.model.Category
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ContentOrder
import com.garvolor.colorbynumber.domain.model.ContentOrderNewImages
import com.garvolor.colorbynumber.domain.model.ContentOrderState
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import android.graphics.Rect
import com.garvolor.colorbynumber.domain.model.getBadges
import com.garvolor.colorbynumber.domain.model.toImageLongTapMenuState
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.gallery.toGameMode
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.FreeTrialPeriod
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The image store over [IGalleryRepository]: a fresh store from the server replaces the current
 * gallery and the saved copy; before one arrives, the saved copy is the current gallery.
 */
class GalleryInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dateTimeProvider: IDateTimeProvider,
    private val imageRepository: IImageRepository,
    private val galleryRepository: IGalleryRepository,
    private val categoryRepository: ICategoryRepository,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val dispatchers: IDispatchers,
    private val embeddedInteractor: IEmbeddedInteractor,
    private val galleryUpdateLogic: GalleryUpdateLogic,
    private val coreAppStateApi: ICoreAppStateApi,
    private val appSettingsRepository: IAppSettingsRepository,
    private val settingsRepository: ISettingsRepository,
    private val firstLaunchInteractor: IFirstLaunchInteractor,
    private val preloadPreviewRepository: IPreloadPreviewRepository,
    private val appStateInteractor: IAppStateInteractor,
    private val contentTypeInteractor: IContentTypeInteractor,
    private val contentTypeRepository: IContentTypeRepository,
    private val transactionExecutor: ITransactionExecutor,
) : IGalleryInteractor {

    // the store as served (saved or fresh); null until one or a failure to get one is known
    private val storeState = MutableStateFlow<Result<Gallery>?>(null)

    // The store as the screens show it: merged with the saved pictures and categories, the favourites
    // and the user's benefits, then arranged by the content order for the install day; prepared again
    // when one of them changes.
    private val galleryState = combine(
        storeState.filterNotNull(),
        imageRepository.allImagesUpdates,
        categoryRepository.getAllCategoriesUpdates(),
        userBenefitsInteractor.userBenefitsFlow,
        embeddedInteractor.contentOrderFlow,
    ) { store, savedImages, savedCategories, userBenefits, contentOrder ->
        store.map { prepareGallery(it, savedImages, savedCategories, userBenefits, contentOrder) }
    }.flowOn(dispatchers.computation).stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Hides the initial null, so collectors get nothing until all five combined sources have
     * emitted at least once.
     */
    override val galleryFlow: Flow<Result<Gallery>> = galleryState.filterNotNull()

    /**
     * Only the five combined flows cause a new preparation; the install day and the debug setting
     * read here are taken at that moment, so a change to them alone does not rebuild the gallery.
     */
    private suspend fun prepareGallery(
        store: Gallery,
        savedImages: List<SavedImage>,
        savedCategories: List<Category>,
        userBenefits: UserBenefitsState,
        contentOrder: ContentOrderState?,
    ): Gallery {
        // On duplicate ids the later saved record wins, because associateBy keeps the last one.
        val savedImagesById = savedImages.associateBy { it.id }
        val favoriteImagesIds = savedImages.filter { it.isFavorite }.map { it.id }
        // The merge comes first, so the content order below works on pictures that already carry
        // their saved state.
        val merged = galleryUpdateLogic.mergeGalleryWithSavedImages(
            gallery = store,
            savedImagesById = savedImagesById,
            savedCategoriesById = savedCategories.associateBy { it.id },
            favoriteImagesIds = favoriteImagesIds,
            userBenefits = userBenefits,
        )
        // A null content order stays null; otherwise each point of the order becomes a
        // ContentOrderNewImages with its day time and image ids.
        return galleryUpdateLogic.prepareGalleryWithContentOrder(
            gallery = merged,
            savedImagesById = savedImagesById,
            favoriteImagesIds = favoriteImagesIds,
            contentOrder = contentOrder?.let { state ->
                ContentOrder(state.contentOrderImages, state.mutableContentOrderPointState.map { ContentOrderNewImages(it.dayTime, it.imagesIds) })
            },
            daysSinceInstall = FreeTrialPeriod(coreAppStateApi.statisticsFlow.value.daysSinceInstall.value),
            isAddDebugInfo = settingsRepository.isPictureDebugInfoEnabled(),
        )
    }

    /**
     * The raw saved records, the same flow that feeds galleryState, without any merge with the
     * store.
     */
    override val savedImagesFlow: Flow<List<SavedImage>>
        get() = imageRepository.allImagesUpdates

    /**
     * Leaves the current gallery untouched when the fetch fails.
     */
    override suspend fun loadImageStore(): Result<Unit> {
        // Read once, so the store is saved under the same content type it was fetched for.
        val contentType = contentTypeRepository.getContentType()
        // If saving fails, getOrThrow throws inside mapCatching, the call returns that failure and
        // the fetched store does not become current.
        return galleryRepository.loadStore(contentType).mapCatching { response ->
            galleryRepository.saveStore(response.originJson, contentType).getOrThrow()
            // Setting a new store makes the combine prepare the gallery again.
            storeState.value = Result.success(response.gallery)
        }
    }

    /**
     * Launches on the io dispatcher, so the caller is never blocked by the wait or the read.
     */
    override fun startPreparingGallery() {
        coroutineScope.launch(dispatchers.io) {
            // Kept for the compareAndSet below, which drops the saved copy if the value changed
            // during the wait.
            val previous = storeState.value
            // A store is already current; a null or a failure goes on and may be replaced by the
            // saved copy.
            if (previous?.isSuccess == true) return@launch
            // the store shipped with the app is saved for a first start before the splash closes
            embeddedInteractor.waitForStoreUpdateFinished()
            // A failed read becomes a failure in storeState, which galleryFlow then emits.
            val saved = galleryRepository.loadSavedStore(contentTypeRepository.getContentType())
                .map { it.gallery }
            // a fresh store that arrived meanwhile wins over the saved copy
            storeState.compareAndSet(previous, saved)
        }
    }

    /**
     * Returns the prepared gallery, not the raw store. It is a failure until the combine has
     * emitted, even when storeState is already set.
     */
    override fun getCurrentCached(): Result<Gallery> =
        galleryState.value ?: Result.failure(IllegalStateException("Gallery is not loaded"))

    /**
     * The picture as the gallery holds it, merged (by the gallery's merge) with its saved record
     * when it has one: whether it is completed or in progress, its files, difficulty and favourite
     * mark. A premium picture the user may not see is not found.
     */
    override suspend fun getImage(id: Long, categoryId: CategoryId?): GalleryImageModel? {
        // Null while the gallery is not loaded or failed.
        val gallery = getCurrentCached().getOrNull() ?: return null
        // With no category given, the first category that holds the id is used.
        val category = gallery.categories
            .filter { categoryId == null || it.id == categoryId }
            .firstOrNull { category -> category.images.any { it.id.value == id } }
            ?: return null
        // Cannot throw, because the category was picked for holding this id.
        val image = category.images.first { it.id.value == id }
        // Without a saved record the picture is returned as the prepared gallery holds it.
        val saved = imageRepository.getImage(image.id) ?: return image
        // The merge runs on a gallery cut down to this one category and picture, so only this
        // picture is merged with its latest saved record. The result is null if the merge leaves
        // no picture.
        return galleryUpdateLogic.mergeGalleryWithSavedImages(
            gallery = gallery.copy(categories = listOf(category.copy(images = listOf(image)))),
            savedImagesById = mapOf(saved.id to saved),
            savedCategoriesById = categoryRepository.getBy(category.id.value)?.let { mapOf(category.id to it) }.orEmpty(),
            favoriteImagesIds = listOfNotNull(saved.id.takeIf { saved.isFavorite }),
            userBenefits = userBenefitsInteractor.userBenefitsFlow.first(),
        ).categories.firstOrNull()?.images?.firstOrNull()
    }

    /**
     * Searches every category, since no category id is given.
     */
    override suspend fun getImageById(imageId: ImageId): GalleryImageModel? =
        getImage(imageId.value, null)

    /**
     * Regular also when the gallery is not loaded, or when categoryId is null and no category has
     * a null id.
     */
    override suspend fun getGameModeByCategoryId(categoryId: CategoryId?): GameMode =
        getCurrentCached().getOrNull()?.categories
            ?.firstOrNull { it.id == categoryId }
            ?.type?.toGameMode()
            ?: GameMode.Regular

    // Outside a list the image has no position and no open menu; the link's source, when given,
    // replaces the image's own.
    override suspend fun getImageArg(imageId: ImageId, clickedRect: Rect, source: ImageSource?): IImageArg? {
        // Null when the gallery is not loaded or does not hold the picture.
        val image = getImageById(imageId) ?: return null
        // For example, a link source of a push replaces the picture's own source; a null source
        // keeps it.
        val model = image.copy(imageSource = source ?: image.imageSource)
        // The menu state comes from InactiveMenuState, since no long-tap menu is open outside a
        // list.
        val menuState = InactiveMenuState.toImageLongTapMenuState(model, model.isFavoriteModeEnabled)
        // The game mode comes from the picture's own category, falling back to regular as in
        // getGameModeByCategoryId.
        val imageItem = ImageItemMapper.toImageItem(
            image = model,
            gameMode = getGameModeByCategoryId(model.categoryId),
            positionInCategory = PositionInCategory.None,
            badges = model.getBadges(menuState, emptyList(), false),
        )
        // Copies the four edges of the Android rect into the app's own rect type.
        val rect = ImageArgFactory.createRect(clickedRect.left, clickedRect.top, clickedRect.right, clickedRect.bottom)
        return ImageArgFactory.createImageArg(imageItem, rect)
    }
}
