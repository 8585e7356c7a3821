package com.garvolor.colorbynumber.domain.interactor.event_category

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.interactor.my_work.IImageTapCallbacks
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageLongTapMenuState
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.common.mvvm.base.interactor.IInnerCopyable
import kotlinx.coroutines.flow.Flow

/** The event category screen's saved state: the category shown and the tab it was opened from. */
interface IEventCategoryFragmentState {
    val categoryId: CategoryId
    val tabsSource: TabsSource
}

/** The event category screen's arguments as its fragment's bundle holds them. */
interface IEventCategoryFragmentArgs : IEventCategoryFragmentState, IInnerCopyable {
    override fun copyInner(): IEventCategoryFragmentArgs
}

/** Where the event category screen navigates: it only closes itself. */
interface IEventCategoryFragmentRouter {
    suspend fun closeOneCategoryScreen()
}

/** The event category screen's analytics: the screen's opening. */
interface IEventCategoryFragmentAnalyticsInteractor {
    fun submitScreenOpen()
}

/** One picture of the event category's grid with how it opens and the badges it shows. */
data class EventImageItem(
    val id: ImageId,
    val categoryId: CategoryId?,
    val previewUrl: ImageUrlPath?,
    val startImageInfo: StartImageInfo,
    val menuState: ImageLongTapMenuState,
    val badges: PicturePreviewBadges,
)

/** The end of the event's show window, in epoch milliseconds. */
data class TimerInfo(val endTime: Long)

/** The event category's heading: its name, background picture and the end of its show window. */
data class EventCategoryInfo(
    val title: String,
    val bgPath: String?,
    val timer: TimerInfo,
)

/** What the event category screen's view model reads from its interactor. */
interface IEventCategoryFragmentInteractor {
    /** The category's pictures, again whenever the gallery or the hide-coloured setting changes. */
    val imagesFlow: Flow<List<EventImageItem>>

    /** The category's heading, once the gallery holds the category. */
    suspend fun getEventCategory(): EventCategoryInfo
}

/** What the event category fragment reports: close, back and its pictures' taps. */
interface IEventCategoryFragmentActions : IImageTapCallbacks, IBaseActions {
    fun onCloseClicked()
}

/** The event category screen's interactor as its scope binds it. */
interface IEventCategoryFragmentInteractorDi :
    IEventCategoryFragmentInteractor,
    IEventCategoryFragmentActions,
    IInteractorInitializer
