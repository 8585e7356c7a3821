/*
 * Holds the arguments of the event category screen, a category id and a tabs source, as a
 * Parcelable. The CategoryId field is written and read through CategoryIdParceler.
 */
package com.garvolor.colorbynumber.ui.event_category

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentArgs
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import com.garvolor.colorbynumber.domain.model.CategoryIdParceler

@Parcelize
@TypeParceler<CategoryId, CategoryIdParceler>()
data class EventCategoryFragmentArgs(
    override val categoryId: CategoryId,
    override val tabsSource: TabsSource
) : IEventCategoryFragmentArgs, Parcelable {

    // The categoryId is passed unchanged, so the result equals the original but is a separate
    // instance.
    override fun copyInner(): IEventCategoryFragmentArgs =
        copy(categoryId = categoryId)
}
