package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.LongTapMenuImageInfo
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.StartImageInfo
import com.garvolor.common.time.Timestamp
import kotlinx.coroutines.flow.Flow

/**
 * What the calendar screen's view model reads from its interactor: the toolbar's info and the
 * screen state.
 */
interface ICalendarFragmentInteractor {
    val toolbarInfoFlow: Flow<Any>
    val screenStateFlow: Flow<CalendarScreenState>
}

/** The calendar screen's own actions: months scrolled into view, retry, settings. */
interface ICalendarScreenInteractor {
    fun onMonthsVisible(months: Set<Timestamp>)
    fun onRetryClicked()
    fun onSettingsClicked()
}

/** What the user does with a day's picture: open it, or use its long-tap menu. */
interface ICalendarImageInteractor {
    fun onImageClicked(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    )

    suspend fun onImageClickedWithResult(
        id: Long,
        categoryId: CategoryId?,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    )

    fun onImageLongClicked(imageInfo: LongTapMenuImageInfo, longTapMenuPosition: RectF)
    fun onImageShacked(imageInfo: LongTapMenuImageInfo)
    fun onItemsScrolled()
    fun onMenuCloseClicked(imageInfo: LongTapMenuImageInfo)
    fun onDeleteClicked(imageInfo: LongTapMenuImageInfo, gameSource: GameSource)
    fun onFavoriteAnimationStarted(imageInfo: LongTapMenuImageInfo)
    fun onFavoriteAnimationFinished(imageInfo: LongTapMenuImageInfo)
    fun onRestartClicked(
        imageInfo: LongTapMenuImageInfo,
        startImageInfo: StartImageInfo,
        clickedRect: Rect,
        badges: PicturePreviewBadges
    )
}

/** What the calendar fragment reports to its interactor. */
interface ICalendarFragmentActions : ICalendarScreenInteractor, ICalendarImageInteractor, IBaseActions

/** The calendar screen's interactor as its scope binds it. */
interface ICalendarFragmentInteractorDi :
    ICalendarFragmentInteractor,
    ICalendarFragmentActions,
    IInteractorInitializer
