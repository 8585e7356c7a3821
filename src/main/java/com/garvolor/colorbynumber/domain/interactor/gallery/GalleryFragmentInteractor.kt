/*
 * Serves the gallery list's view model and fragment: it exposes the unread-news count, the gallery
 * and saved pictures passed through from the gallery interactor, and the one-time shop offers
 * drawn from the shop's sections. init must run once per screen start; it points picture taps at
 * the gallery's images, starts the gallery's preparation, runs the auto-show popups on every
 * resume and, on a fresh opening, reports where the first loaded gallery came from. Taps on
 * pictures go to the click or long-tap menu interactors, and news and event navigation is launched
 * on the screen's coroutine scope through the router.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IBackToGalleryScrollInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.PictureOpenSource
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.NewsNotificationCount
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.model.TabsSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.data.repository.prelpad_preview.PreloadPreviewRepository

/**
 * The gallery list's interactor: gives its view model the current gallery and the timed shop
 * offers, reloads the store on request, and starts the gallery's preparation when the screen opens
 * (and sends its opening to analytics).
 */
class GalleryFragmentInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val state: State<GalleryFragmentState>,
    private val dispatchers: IDispatchers,
    private val router: IGalleryFragmentRouter,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val dateTimeProvider: IDateTimeProvider,
    private val settingsRepository: ISettingsRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val galleryInteractor: IGalleryInteractor,
    private val imageRepository: IImageRepository,
    private val analyticsInteractor: GalleryFragmentAnalyticsInteractorDi,
    private val coreAppStateApi: CoreAppStateApi,
    private val autoShowPopupInteractor: IAutoShowPopupInteractor,
    private val tutorialLikesInteractor: ITutorialLikesInteractor,
    private val imageLongTapMenuInteractor: IImageLongTapMenuInteractor,
    private val imageClickInteractor: IImageClickInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
    private val supportInteractor: ISupportInteractor,
    private val newsRepository: INewsRepository,
    private val coreNetworkApi: ICoreNetworkApi,
    private val infoSystemInteractor: IInfoSystemInteractor,
    private val shopInteractor: IShopInteractor,
    private val infoSystemActions: IInfoSystemActions,
    private val popupInteractor: IPopupInteractor,
    private val galleryPrepareDataInteractor: IGalleryPrepareDataInteractor,
    private val contentTypeRepository: IContentTypeRepository,
    private val backToGalleryScrollInteractor: IBackToGalleryScrollInteractor,
    private val preloadPreviewRepository: PreloadPreviewRepository,
) : BaseFragmentInteractor(), IGalleryFragmentInteractorDi, IInfoSystemActions by infoSystemActions {

    // Built once, when the interactor is constructed, so every read returns the same flow; for
    // example, five stored news with two read emit a count of 3.
    override val toolbarInfoFlow: Flow<NewsNotificationCount> =
        newsRepository.getUpdates().map { news -> NewsNotificationCount(news.count { !it.gotRead }) }

    // A getter, so each read returns the gallery interactor's flow with no caching or
    // transformation here.
    override val galleryFlow: Flow<Result<Gallery>> get() = galleryInteractor.galleryFlow

    // Like galleryFlow, read through to the gallery interactor on each access.
    override val savedImagesFlow: Flow<List<SavedImage>> get() = galleryInteractor.savedImagesFlow

    // All section lists are merged into one list, and only the one-time purchases are kept, so an
    // empty shop or one with no timed offers emits an empty list; each read builds a new mapped
    // flow.
    override val offersFlow: Flow<List<ShopPurchase.OneTimePurchase>>
        get() = shopInteractor.shopItemsFlow.map { sections ->
            sections.values.flatten().filterIsInstance<ShopPurchase.OneTimePurchase>()
        }

    /**
     * Starts preparing the gallery (the saved store becomes the current gallery when none is yet);
     * pictures tapped here open from the gallery's images.
     */
    override fun init(restored: Boolean) {
        // Picture taps forwarded later by onImageClicked are attributed to the gallery's images,
        // with the restored flag passed through.
        imageClickInteractor.init(PictureOpenSource.GalleryImages, restored)
        // The preview tracker is set up for this start before the gallery's preparation begins on
        // the next line.
        galleryPrepareDataInteractor.init(restored)
        galleryInteractor.startPreparingGallery()
        // each showing of the gallery (the app's start, back from a game) runs the auto-show popups,
        // dispatched after the fragment transaction that resumes it (a popup opens in a transaction of its own)
        params.coroutineScope.launch(dispatchers.main) {
            // The collection only ends when params.coroutineScope is cancelled, so the popups are
            // checked on every resume for the screen's lifetime; the empty lambda means nothing
            // runs after the action.
            fragmentLifecycle.resumedFlow.collect { autoShowPopupInteractor.handleAction(PopupAction.ChooseAnotherPicture) {} }
        }
        // the screen's opening (not a recreation), with where its first gallery came from
        if (!restored) params.coroutineScope.launch {
            // first skips failed results and suspends until a successful one arrives, so
            // getOrThrow cannot throw here; if no load ever succeeds, this coroutine waits until
            // the scope ends and nothing is sent.
            val gallery = galleryInteractor.galleryFlow.first { it.isSuccess }.getOrThrow()
            // The gallery's origin maps to the analytics source: an embedded gallery is reported
            // as Embedded, a cached one as Cached, and an external one as Downloaded.
            analyticsInteractor.submitScreenOpened(when (gallery.type) {
                GalleryType.EMBEDDED -> AnalyticsStoreSource.Embedded
                GalleryType.CACHED -> AnalyticsStoreSource.Cached
                GalleryType.EXTERNAL -> AnalyticsStoreSource.Downloaded
            })
        }
    }

    // The store is reloaded, and its success or failure is returned unchanged; the new gallery
    // itself reaches the view model through galleryFlow.
    override suspend fun refresh(): Result<Unit> = galleryInteractor.loadImageStore()

    override fun onImageClicked(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) {
        // Passed through unchanged; the source the picture opens from was fixed in init.
        imageClickInteractor.onImageClicked(id, categoryId, startImageInfo, clickedRect, badges)
    }

    // The delete is marked as coming from the gallery, so the long-tap menu knows which screen
    // asked for it.
    override fun onDeleteImageClicked(imageId: ImageId) =
        imageLongTapMenuInteractor.onDeleteImageClicked(imageId, GameSource.GALLERY)

    // Unlike delete, no GameSource is passed; the restart gets the tap's category, start info,
    // rect and badges so the picture can open again after the question.
    override fun onRestartImageClicked(
        imageId: ImageId,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    ) = imageLongTapMenuInteractor.onRestartImageClicked(imageId, categoryId, startImageInfo, clickedRect, badges)

    override fun onEventCategoryClicked(categoryId: CategoryId) {
        // The router's call suspends, so it is launched on the screen's scope and this method
        // returns before the navigation happens; the event screen is told it was opened from the
        // gallery tab.
        params.coroutineScope.launch { router.openEventFromGallery(categoryId, TabsSource.GALLERY) }
    }

    override fun onNewsClicked() {
        // Launched on the screen's scope for the same reason as the event navigation, so the news
        // screen opens after this call returns.
        params.coroutineScope.launch { router.openNewsFromGallery() }
    }
}
