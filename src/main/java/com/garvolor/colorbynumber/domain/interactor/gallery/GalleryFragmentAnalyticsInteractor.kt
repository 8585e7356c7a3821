package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.model.ButtonScrollType
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.analytics.event.ButtonScrollTappedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.GalleryCategoryOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.GalleryFailedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.GalleryOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupContinuePreviousClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupContinuePreviousOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsContinuePreviousClosedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGalleryCategoryOpenedTrigger
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher
import com.garvolor.vbplugin.domain.analytics.AnalyticsEventRouter
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentAnalyticsInteractorDi

/**
 * Sends gallery screen analytics. It holds no state: each call builds one event and submits it
 * immediately.
 */
class GalleryFragmentAnalyticsInteractor @Inject constructor(
    private val navigationApi: ICoreNavigationApi,
    private val analyticsApi: ICoreAnalyticsApi
): GalleryFragmentAnalyticsInteractorDi {

    override fun submitScreenOpened(storeSource: AnalyticsStoreSource) {
        // Only the screen-opened and continue-previous-opened events go through
        // AnalyticsEventRouter with the navigation API. The others go through AnalyticsDispatcher
        // with the analytics API, so moving an event between them changes where it is delivered.
        AnalyticsEventRouter.submit(GalleryOpenedEvent(storeSource), navigationApi)
    }

    override fun submitScreenFailed(reason: AnalyticsScreenFailedReason) {
        AnalyticsDispatcher.submit(GalleryFailedEvent(reason), analyticsApi)
    }

    override fun submitContinuePreviousClosed(
        reason: AnalyticsContinuePreviousClosedReason
    ) {
        AnalyticsDispatcher.submit(PopupContinuePreviousClosedEvent(reason), analyticsApi)
    }

    override fun submitContinuePreviousOpened() {
        AnalyticsEventRouter.submit(PopupContinuePreviousOpenedEvent(), navigationApi)
    }

    override fun submitCategorySelected(
        categoryId: CategoryId,
        topImagesIds: List<ImageId>,
        trigger: AnalyticsGalleryCategoryOpenedTrigger,
        storeSource: AnalyticsStoreSource
    ) {
        // The category id is sent as the string form of its value.
        AnalyticsDispatcher.submit(
            GalleryCategoryOpenedEvent(
                categoryId = categoryId.value.toString(),
                topImagesIds = topImagesIds.toAnalytics(),
                trigger = trigger,
                storeSource = storeSource
            ),
            analyticsApi
        )
    }

    override fun submitButtonScrollClicked(
        type: ButtonScrollType,
        positionFrom: Int,
        positionTo: Int,
        categoryId: CategoryId?
    ) {
        // Positions arrive zero-based. For example, a scroll from index 0 to 4 is reported as 1
        // and 5. With no category, screenId is "None" rather than null.
        AnalyticsDispatcher.submit(
            ButtonScrollTappedEvent(
                buttonType = type.toAnalytics(),
                // positions are reported one-based
                positionFrom = positionFrom + 1,
                positionTo = positionTo + 1,
                screenId = categoryId?.value?.toString() ?: "None"
            ),
            analyticsApi
        )
    }

}
