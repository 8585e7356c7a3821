/*
 * Turns game and menu actions into analytics event objects and sends them out by three routes:
 * `coreAnalyticsApi.sendEvent` for most events, `coreNavigationApi.trackNavigation` for screen and
 * popup openings, and `AnalyticsEventSubmitter.submit` for the premium popup close. Domain enums
 * such as `RecommendationPosition`, `PopupName`, `ImageMode` and `Origin` are mapped to analytics
 * params or numbers by exhaustive `when` blocks before sending. Only the two picture methods
 * suspend, because they read image data and play time from `IImageRepository` first. No state is
 * shared between calls beyond the injected dependencies, so the methods may be called in any
 * order.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PopupName
import com.garvolor.colorbynumber.domain.model.RecommendationPosition
import com.garvolor.colorbynumber.domain.model.analytics.event.DeeplinkTransitionEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.GameEndOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.GameEndSubscriptionShownEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.GameOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.InfoBlockClickedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.InfoBlockShownEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.LongTapMenuClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.LongTapMenuOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.MyWorkCompletedOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.MyWorkFavoritesOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.MyWorkInProgressOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.MyWorkMyCollectionsOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.NewsOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PictureDeletedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.DeletePictureDialogEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.RemovedDraftEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.ChooseRestoreDialog
import com.garvolor.colorbynumber.domain.model.analytics.event.PictureInProgressOpenEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupNoBucketsClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupNoBucketsOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupNoConnectionOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupNoHintsClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupNoHintsOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupNoVideoAdsOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupPremiumClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupPremiumOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupSomethingWentWrongOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupUnlockRewardedPictureOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.RecommendationShownEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.SettingsOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.SharingInitiatedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsDeepLinkSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemContentParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemPositionParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPictureParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumClosedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumPopupParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRecommendationSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTargetScreenParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsLongTapMenuClosedReason
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

/**
 * Bound to `IAnalyticsInteractor` and built through injection. It keeps only its three constructor
 * dependencies and no mutable fields, so one instance can serve any number of calls.
 */
internal class AnalyticsInteractor @Inject constructor(
    private val imageRepository: IImageRepository,
    private val coreAnalyticsApi: ICoreAnalyticsApi,
    private val coreNavigationApi: ICoreNavigationApi
) : IAnalyticsInteractor {

    override fun gameEndRecommendationShown(
        imageId: ImageId,
        categoryId: CategoryId?,
        position: RecommendationPosition
    ) {
        // The recommendation source is always `GAMEEND_SCREEN` here, so this method only reports
        // recommendations on the game-end screen.
        coreAnalyticsApi.sendEvent(
            RecommendationShownEvent(
                imageId = imageId,
                categoryId = categoryId,
                source = AnalyticsRecommendationSourceParam.GAMEEND_SCREEN,
                position = when (position) {
                    // Turns the position enum into a 1-based slot number. For example, `SECOND` is
                    // sent as 2. Because the `when` is used as a value, adding a new
                    // `RecommendationPosition` will not compile until it gets a number here.
                    RecommendationPosition.FIRST -> 1
                    RecommendationPosition.SECOND -> 2
                    RecommendationPosition.THIRD -> 3
                }
            )
        )
    }

    override fun gameEndSubscriptionShown() {
        // The event is built with no arguments, so no image or category is attached to it.
        coreAnalyticsApi.sendEvent(GameEndSubscriptionShownEvent())
    }

    override fun popupShown(popupName: PopupName) {
        // This is an exhaustive `when` over `PopupName` that gives one opened-event class per
        // popup. For example, `NO_HINTS` becomes `PopupNoHintsOpenedEvent`. A new `PopupName`
        // value must be mapped here before the code compiles.
        val event = when (popupName) {
            PopupName.NO_VIDEO_ADS_TO_WATCH -> PopupNoVideoAdsOpenedEvent()
            PopupName.NO_HINTS -> PopupNoHintsOpenedEvent()
            PopupName.NO_BUCKETS -> PopupNoBucketsOpenedEvent()
            PopupName.NO_CONNECTION -> PopupNoConnectionOpenedEvent()
            PopupName.SOMETHING_WENT_WRONG -> PopupSomethingWentWrongOpenedEvent()
            PopupName.UNLOCK_REWARDED_PICTURE -> PopupUnlockRewardedPictureOpenedEvent()
        }
        // Popup openings go through navigation tracking rather than `sendEvent`, the same route
        // the screen-opened methods below use.
        coreNavigationApi.trackNavigation(event)
    }

    override fun screenGameEndOpened(imageId: ImageId) {
        // Screen openings are reported as argument-free events on the navigation route.
        coreNavigationApi.trackNavigation(GameEndOpenedEvent())
    }

    override fun screenGameOpened(imageId: ImageId, startedFromNew: Boolean) {
        coreNavigationApi.trackNavigation(GameOpenedEvent())
    }

    override fun screenMyCollectionsOpened() {
        coreNavigationApi.trackNavigation(MyWorkMyCollectionsOpenedEvent())
    }

    override fun screenMyWorkCompletedOpened() {
        coreNavigationApi.trackNavigation(MyWorkCompletedOpenedEvent())
    }

    override fun screenMyWorkFavoritesOpened() {
        coreNavigationApi.trackNavigation(MyWorkFavoritesOpenedEvent())
    }

    override fun screenMyWorkInProgressOpened() {
        coreNavigationApi.trackNavigation(MyWorkInProgressOpenedEvent())
    }

    override fun screenNewsOpened() {
        coreNavigationApi.trackNavigation(NewsOpenedEvent())
    }

    override fun screenSettingsOpened() {
        coreNavigationApi.trackNavigation(SettingsOpenedEvent())
    }

    override fun submitDeeplink(
        targetScreen: AnalyticsTargetScreenParam,
        imageId: ImageId?,
        categoryId: CategoryId?,
        reference: String?,
        deepLinkSource: AnalyticsDeepLinkSourceParam?
    ) {
        // The event takes the target screen, picture id, reference and deep-link source. Each of
        // the last three may be null and is passed through unchanged.
        coreAnalyticsApi.sendEvent(
            DeeplinkTransitionEvent(
                targetScreen = targetScreen,
                pictureId = imageId,
                reference = reference,
                deepLinkSource = deepLinkSource
            )
        )
    }

    override fun submitInfoBlockClicked(
        position: AnalyticsInfoSystemPositionParam,
        content: AnalyticsInfoSystemContentParam,
        placementId: String,
        infoBlockId: String?
    ) {
        // Sends the same four fields as `submitInfoBlockShown` below, so a click can be matched to
        // the impression it follows. A null `infoBlockId` is passed on as null.
        coreAnalyticsApi.sendEvent(
            InfoBlockClickedEvent(
                position = position,
                content = content,
                placementId = placementId,
                infoBlockId = infoBlockId
            )
        )
    }

    override fun submitInfoBlockShown(
        position: AnalyticsInfoSystemPositionParam,
        content: AnalyticsInfoSystemContentParam,
        placementId: String,
        infoBlockId: String?
    ) {
        // This is the impression half of the info-block pair. Its parameters mirror those of
        // `submitInfoBlockClicked` exactly.
        coreAnalyticsApi.sendEvent(
            InfoBlockShownEvent(
                position = position,
                content = content,
                placementId = placementId,
                infoBlockId = infoBlockId
            )
        )
    }

    override fun submitLongTapMenuClosed(
        imageId: ImageId,
        categoryId: CategoryId?,
        reason: AnalyticsLongTapMenuClosedReason
    ) {
        // Here the ids go out as strings. `gameId` comes from `ImageId`'s own `toString`, while
        // the category becomes its value's string, or "None" when either the category or its value
        // is null. For example, a category value of 42 is sent as "42", and a missing category is
        // sent as "None".
        coreAnalyticsApi.sendEvent(
            LongTapMenuClosedEvent(
                reason = reason,
                gameId = imageId.toString(),
                categoryId = categoryId?.value?.toString() ?: "None"
            )
        )
    }

    override fun submitLongTapMenuOpened(
        imageId: ImageId,
        categoryId: CategoryId?
    ) {
        // Uses the same id conversion as the closed event, including "None" for a missing
        // category, so opened and closed events share the same field formats.
        coreAnalyticsApi.sendEvent(
            LongTapMenuOpenedEvent(
                gameId = imageId.toString(),
                categoryId = categoryId?.value?.toString() ?: "None"
            )
        )
    }

    /**
     * Delete in the long-tap menu closes the menu: sent as the menu's closed event with reason
     * Delete. The closed event carries no game source.
     */
    override fun onDeleteClicked(imageId: ImageId, gameCategory: GameSource, categoryId: CategoryId?) {
        submitLongTapMenuClosed(imageId, categoryId, AnalyticsLongTapMenuClosedReason.Delete)
    }

    override fun submitNoBucketsPopupClose(reason: AnalyticsRefillBoostersCloseReason) {
        // Both refill-booster popups report their close with the same
        // `AnalyticsRefillBoostersCloseReason` type; only the event class differs.
        coreAnalyticsApi.sendEvent(
            PopupNoBucketsClosedEvent(
                reason = reason,
            )
        )
    }

    override fun submitNoHintsPopupClose(reason: AnalyticsRefillBoostersCloseReason) {
        // This is the hints counterpart of the buckets close event above, with the same reason
        // parameter.
        coreAnalyticsApi.sendEvent(PopupNoHintsClosedEvent(reason = reason))
    }

    override suspend fun submitPictureDeleted(imageId: ImageId) {
        // If the repository has no image for this id, the method returns early and sends no event
        // at all.
        val savedImage = imageRepository.getImage(imageId) ?: return
        // Maps the saved image's mode: `PREMIUM` and `REWARDED` keep their own param, and every
        // other mode is reported as `FREE`.
        val imageMode = when (savedImage.imageMode) {
            ImageMode.PREMIUM -> AnalyticsPictureParam.PREMIUM
            ImageMode.REWARDED -> AnalyticsPictureParam.REWARDED
            else -> AnalyticsPictureParam.FREE
        }
        // Play time is read separately from the image record. Only its `seconds` value is sent as
        // the spent time.
        val imagePlayTime = imageRepository.getImagePlayTime(imageId)

        // The picture id and category come from the stored image, not from the caller. The picture
        // value is the param's `rawValue`.
        coreAnalyticsApi.sendEvent(
            event = PictureDeletedEvent(
                pictureId = savedImage.id.value,
                categoryId = savedImage.categoryId,
                pictureValue = imageMode.rawValue,
                spentTime = imagePlayTime.seconds
            )
        )
    }

    override suspend fun submitPictureInProgressOpened(
        imageId: ImageId,
        categoryId: CategoryId?,
        imageMode: ImageMode?
    ) {
        // Uses the same mode mapping as `submitPictureDeleted`, but here the mode comes from the
        // caller and may be null. A null mode is sent as the string "None" instead of being
        // mapped.
        val paramImageMode = imageMode?.let {
            when (it) {
                ImageMode.PREMIUM -> AnalyticsPictureParam.PREMIUM
                ImageMode.REWARDED -> AnalyticsPictureParam.REWARDED
                else -> AnalyticsPictureParam.FREE
            }
        }?.rawValue ?: "None"
        // Unlike deletion, this method does not look up the image first, so the event is sent even
        // when no saved image exists for the id.
        val imagePlayTime = imageRepository.getImagePlayTime(imageId)

        coreAnalyticsApi.sendEvent(
            event = PictureInProgressOpenEvent(
                pictureId = imageId.value,
                categoryId = categoryId?.value?.toString() ?: "None",
                pictureValue = paramImageMode,
                spentTime = imagePlayTime.seconds
            )
        )
    }

    override fun submitPurchasePremiumPopupClosed(reason: AnalyticsPremiumClosedReason) {
        // This close event goes through `AnalyticsEventSubmitter` with `coreAnalyticsApi` passed
        // in, rather than calling `sendEvent` directly.
        AnalyticsEventSubmitter.submit(
            PopupPremiumClosedEvent(
                reason = reason,
            ),
            coreAnalyticsApi
        )
    }

    override fun submitPurchasePremiumPopupShown(
        origin: Origin,
        type: SubscriptionType?
    ) {
        // The param depends on the origin. `UNLOCK_PREMIUM_PICTURE` and `REMOVE_ADS` both map to
        // `REGULAR_ALL_OPTIONS` and ignore `type`. For `SUBSCRIPTION_EXPIRED`, the subscription
        // type picks the variant; for example, `MONTH` gives `EXPIRED_MONTH`.
        val param = when (origin) {
            Origin.UNLOCK_PREMIUM_PICTURE,
            Origin.REMOVE_ADS -> AnalyticsPremiumPopupParam.REGULAR_ALL_OPTIONS

            Origin.SUBSCRIPTION_EXPIRED -> when (type) {
                // Callers must pass a non-null type when the origin is `SUBSCRIPTION_EXPIRED`. A
                // null type throws `IllegalStateException` before any event is sent.
                null -> throw IllegalStateException()
                SubscriptionType.WEEK -> AnalyticsPremiumPopupParam.EXPIRED_WEEK
                SubscriptionType.MONTH -> AnalyticsPremiumPopupParam.EXPIRED_MONTH
                SubscriptionType.YEAR -> AnalyticsPremiumPopupParam.EXPIRED_YEAR
            }
        }

        // The premium popup opening is tracked as navigation, like the other popups, while its
        // close goes through the event submitter.
        coreNavigationApi.trackNavigation(
            PopupPremiumOpenedEvent(
                mappingType = param
            )
        )
    }

    override fun submitShareInitiated(
        imageId: ImageId
    ) {
        // The image id is handed to the event as is.
        coreAnalyticsApi.sendEvent(SharingInitiatedEvent(imageId))
    }

    override fun reportDeletePictureDialog(
        choose: ChooseRestoreDialog,
        gameSource: GameSource,
        date: Long?
    ) {
        // Passes the dialog choice, game source and optional date to the event unchanged; a null
        // date stays null.
        coreAnalyticsApi.sendEvent(DeletePictureDialogEvent(choose, gameSource, date))
    }

    override fun reportRemovedDraft(categoryStr: String?) {
        // The category string may be null and is passed through without conversion.
        coreAnalyticsApi.sendEvent(RemovedDraftEvent(categoryStr))
    }
}
