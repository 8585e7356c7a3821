/*
 * Handles image clicks from several screens by asking an interactor what a click leads to.
 * Depending on the answer, it opens the game, shows a premium or rewarded prompt, or saves state
 * for the completed-picture flow. observeInteractions must run first, because it sets the source
 * screen that click handling reads. For sources other than GAME_END, it also collects game states
 * and forwards each one that carries a clicked image to CompletedScreen.
 */
package app.imageactions

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import app.init.AppRouter
import app.info.model.PremiumTrigger
import app.ads.interactor.AdvertisingController
import app.ads.interactor.AdvertisingController.StateEvent
import app.paint.client.domain.premium.AnalyticsTracker
import app.analytics.ImageArgLoader
import app.screens.ClickDebouncer
import app.screens.CompletedScreen
import app.screens.GameStartScreen
import app.ui.base.ScreenRouter
import app.completed.di.PreviewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ImageClickConsumer(
    private val globalRouter: ScreenRouter,
    private val localRouter: AppRouter,
    private val viewModelScope: t.a<CoroutineScope>,
    private val interactor: t.a<ImageClickInteractor>,
    private val rewardedPopupManager: ImageArgLoader,
    private val interstitialInteractor: AdvertisingController,
    private val premiumManager: AnalyticsTracker
) : ImageClickListener {

    /**
     * Set only by observeInteractions, so a SHOW_COMPLETED click before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sourceScreen: ImageSourceScreen

    enum class ImageSourceScreen {
        GALLERY,
        CALENDAR,
        MY_COLLECTION,
        ONE_CATEGORY,
        GAME_END
    }

    override fun onImageClicked(clickedImageItem: ClickedImageItem) {
        // Clicks arriving within 2000 ms are ignored
        ClickDebouncer.debounce(globalRouter, 2000) {
            // doConsumerLogic suspends, so each accepted click launches it in a coroutine from the
            // viewModelScope provider.
            viewModelScope.get().launch { doConsumerLogic(clickedImageItem) }
        }
    }

    fun observeInteractions(
        coroutineScope: CoroutineScope,
        isDayMode: Boolean,
        sourceScreen: ImageSourceScreen
    ) {
        this.sourceScreen = sourceScreen
        // GAME_END still records the source but starts no observer, so nothing is forwarded to
        // CompletedScreen from here.
        if (sourceScreen !in arrayOf(ImageSourceScreen.GAME_END)) {
            coroutineScope.launch {
                interstitialInteractor.observeGameState(
                    state = mapSourceToOpenedFrom(sourceScreen),
                    isDayMode = isDayMode
                )
                    .collect {
                        // States without params, or whose params hold no image, are skipped
                        // without ending the collection.
                        val params = it.params ?: return@collect
                        val item = params.getImage() as ClickedImageItem? ?: return@collect
                        // Reads the field, not the parameter, so a later observeInteractions call
                        // changes this collector's mode. GAME_END can arrive that way and falls
                        // back to GALLERY.
                        val mode = when (this@ImageClickConsumer.sourceScreen) {
                            ImageSourceScreen.GALLERY -> PreviewMode.GALLERY
                            ImageSourceScreen.MY_COLLECTION -> PreviewMode.MY_COLLECTION
                            ImageSourceScreen.CALENDAR -> PreviewMode.CALENDAR
                            ImageSourceScreen.ONE_CATEGORY -> PreviewMode.ONE_CATEGORY
                            ImageSourceScreen.GAME_END -> PreviewMode.GALLERY
                        }
                        localRouter.forward(CompletedScreen(item.imageItem, mode, params.getKey2()))
                    }
            }
        }
    }

    fun mapSourceToOpenedFrom(source: ImageSourceScreen): StateEvent {
        return when (source) {
            ImageSourceScreen.GALLERY -> StateEvent.PICTURE_COMPLETED_OPENED_FROM_GALLERY
            ImageSourceScreen.CALENDAR -> StateEvent.PICTURE_COMPLETED_OPENED_FROM_CALENDAR
            ImageSourceScreen.MY_COLLECTION -> StateEvent.PICTURE_COMPLETED_OPENED_FROM_MY_COLLECTION
            ImageSourceScreen.ONE_CATEGORY -> StateEvent.PICTURE_COMPLETED_OPENED_FROM_ONE_CATEGORY
            // GAME_END reuses the gallery event, so GALLERY and GAME_END both yield
            // PICTURE_COMPLETED_OPENED_FROM_GALLERY.
            ImageSourceScreen.GAME_END -> StateEvent.PICTURE_COMPLETED_OPENED_FROM_GALLERY
        }
    }

    private suspend fun doConsumerLogic(clickedItem: ClickedImageItem) {
        // The parent screen label is stamped on the item copy and also passed to saveState
        // separately.
        val parentScreenName = interactor.get().parentScreenProvider.label
        val item = clickedItem.copy(parentScreenName = parentScreenName)
        // Only OPEN navigates directly. SHOW_COMPLETED just saves state, using the same StateEvent
        // mapping that observeInteractions passes to observeGameState.
        when (interactor.get().onImageClick(item.imageItem)) {
            ImageClickInteractor.ClickResult.SHOW_COMPLETED -> interstitialInteractor.saveState(
                state = mapSourceToOpenedFrom(sourceScreen),
                image = item,
                parentScreenName = parentScreenName
            )

            ImageClickInteractor.ClickResult.SHOW_PREMIUM -> {
                premiumManager.track(PremiumTrigger.UNLOCK_PREMIUM_PICTURE)
            }

            ImageClickInteractor.ClickResult.SHOW_REWARDED -> {
                rewardedPopupManager.loadImage(item.toImageArg())
            }

            ImageClickInteractor.ClickResult.OPEN -> {
                globalRouter.navigateToScreen(GameStartScreen(item.toImageArg()))
            }
        }
    }
}
