package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.common.time.Duration

/**
 * The gallery tab's arguments: the category asked for, the category shown now, and the
 * in-progress time.
 */
interface IGalleryTabFragmentArgs {
    val selectedCategoryId: CategoryId?
    val currentSelectedCategoryId: CategoryId?
    val inProgressTimePassed: Duration

    fun copyInner(
        selectedCategoryId: CategoryId?,
        currentSelectedCategoryId: CategoryId?,
        inProgressTimePassed: Duration,
    ): IGalleryTabFragmentArgs
}
