/*
 * Declares the app-level analytics events that screens and popups report. Callers pass ids, enums
 * from the analytics param package and nullable extras, and get nothing back. Most calls are plain
 * functions that can be made from any thread of control. Only submitPictureDeleted and
 * submitPictureInProgressOpened suspend, so these two must be called from a coroutine.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PopupName
import com.garvolor.colorbynumber.domain.model.RecommendationPosition
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsDeepLinkSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemContentParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsInfoSystemPositionParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPremiumClosedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.ChooseRestoreDialog
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTargetScreenParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsLongTapMenuClosedReason
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.domain.model.store.ImageMode

/**
 * Sends the app-wide analytics events: screens opened, popups, info blocks, long-tap menu, purchases and shares.
 */
interface IAnalyticsInteractor {
    fun gameEndRecommendationShown(
        imageId: ImageId,
        categoryId: CategoryId?,
        position: RecommendationPosition
    )

    fun gameEndSubscriptionShown()

    fun popupShown(popupName: PopupName)

    fun screenGameEndOpened(imageId: ImageId)

    fun screenGameOpened(imageId: ImageId, startedFromNew: Boolean)

    fun screenMyCollectionsOpened()

    fun screenMyWorkCompletedOpened()

    fun screenMyWorkFavoritesOpened()

    fun screenMyWorkInProgressOpened()

    fun screenNewsOpened()

    fun screenSettingsOpened()

    /**
     * Only the target screen is required. The image, category, reference and link source default
     * to null, so a caller passes only what the link carried.
     */
    fun submitDeeplink(
        targetScreen: AnalyticsTargetScreenParam,
        imageId: ImageId? = null,
        categoryId: CategoryId? = null,
        reference: String? = null,
        deepLinkSource: AnalyticsDeepLinkSourceParam? = null
    )

    /**
     * The click event takes the same four parameters as the shown event below. placementId is
     * always required, while infoBlockId may be null.
     */
    fun submitInfoBlockClicked(
        position: AnalyticsInfoSystemPositionParam,
        content: AnalyticsInfoSystemContentParam,
        placementId: String,
        infoBlockId: String?
    )

    fun submitInfoBlockShown(
        position: AnalyticsInfoSystemPositionParam,
        content: AnalyticsInfoSystemContentParam,
        placementId: String,
        infoBlockId: String?
    )

    /**
     * Closing the menu also reports why through AnalyticsLongTapMenuClosedReason. Opening it,
     * below, takes only the image and its nullable category.
     */
    fun submitLongTapMenuClosed(
        imageId: ImageId,
        categoryId: CategoryId?,
        reason: AnalyticsLongTapMenuClosedReason
    )

    fun submitLongTapMenuOpened(
        imageId: ImageId,
        categoryId: CategoryId?
    )

    /**
     * Takes the image's GameSource as well as its nullable category, unlike the long-tap events
     * above.
     */
    fun onDeleteClicked(imageId: ImageId, gameCategory: GameSource, categoryId: CategoryId?)

    fun submitNoBucketsPopupClose(reason: AnalyticsRefillBoostersCloseReason)

    fun submitNoHintsPopupClose(reason: AnalyticsRefillBoostersCloseReason)

    /**
     * This call suspends, unlike the delete click event above.
     */
    suspend fun submitPictureDeleted(imageId: ImageId)

    suspend fun submitPictureInProgressOpened(
        imageId: ImageId,
        categoryId: CategoryId?,
        imageMode: ImageMode?
    )

    /**
     * The close event carries only the reason. The matching shown event below carries the origin
     * and a nullable SubscriptionType.
     */
    fun submitPurchasePremiumPopupClosed(reason: AnalyticsPremiumClosedReason)

    fun submitPurchasePremiumPopupShown(
        origin: Origin,
        type: SubscriptionType?
    )

    fun submitShareInitiated(
        imageId: ImageId
    )

    /**
     * The caller's choice is reported with the picture's GameSource and a nullable Long date.
     */
    fun reportDeletePictureDialog(
        choose: ChooseRestoreDialog,
        gameSource: GameSource,
        date: Long?
    )

    /**
     * The category arrives as a raw nullable String rather than a CategoryId.
     */
    fun reportRemovedDraft(categoryStr: String?)
}
