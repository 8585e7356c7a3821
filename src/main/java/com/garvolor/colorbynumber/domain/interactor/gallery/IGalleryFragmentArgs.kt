package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.common.time.TimePassed

/**
 * The gallery screen's arguments as its view model and interactor read them: the category asked
 * for, the category shown now, and the in-progress time.
 */
interface IGalleryFragmentArgs {
    val selectedCategoryId: CategoryId?
    val currentSelectedCategoryId: CategoryId?
    val inProgressTimePassed: TimePassed

    fun copyInner(
        selectedCategoryId: CategoryId?,
        currentSelectedCategoryId: CategoryId?,
        inProgressTimePassed: TimePassed,
    ): IGalleryFragmentArgs
}
