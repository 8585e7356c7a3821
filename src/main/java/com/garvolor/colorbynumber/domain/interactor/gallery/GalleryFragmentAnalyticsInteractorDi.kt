/*
 * Gallery analytics go through plain calls that return nothing, so callers cannot wait on delivery
 * or see whether an event was sent. Each method takes typed values the caller has already chosen,
 * such as reasons, triggers and store sources.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.model.ButtonScrollType
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsContinuePreviousClosedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGalleryCategoryOpenedTrigger
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsScreenFailedReason
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource

/**
 * The gallery screen's analytics events: screen opened or failed, the continue-previous popup,
 * category selection and the scroll buttons.
 */
interface GalleryFragmentAnalyticsInteractorDi {

    fun submitScreenOpened(storeSource: AnalyticsStoreSource)

    fun submitScreenFailed(reason: AnalyticsScreenFailedReason)

    /**
     * Only the close carries a reason; the matching open below takes no arguments.
     */
    fun submitContinuePreviousClosed(reason: AnalyticsContinuePreviousClosedReason)

    fun submitContinuePreviousOpened()

    /**
     * The caller must gather the listed image ids before the call.
     */
    fun submitCategorySelected(
        categoryId: CategoryId,
        topImagesIds: List<ImageId>,
        trigger: AnalyticsGalleryCategoryOpenedTrigger,
        storeSource: AnalyticsStoreSource
    )

    /**
     * Both positions are plain ints. The category is nullable, so a scroll with no category can
     * still be reported.
     */
    fun submitButtonScrollClicked(
        type: ButtonScrollType,
        positionFrom: Int,
        positionTo: Int,
        categoryId: CategoryId?
    )
}
