package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel

/**
 * What the calendar screen shows: loading ([CalendarLoadingState]), the months of daily pictures,
 * or the failure that kept the gallery from loading (the screen then offers a retry).
 */
sealed interface CalendarScreenState {

    /** The months that have daily pictures, newest first. */
    data class Loaded(val months: List<CalendarMonth>) : CalendarScreenState

    data class Failed(val error: Throwable) : CalendarScreenState
}

/** The calendar is being loaded. */
object CalendarLoadingState : CalendarScreenState

/**
 * One month of the calendar: its length in days, how many of its pictures are completed and its
 * days with their daily picture, newest first.
 */
data class CalendarMonth(
    val year: Int,
    /** 1 (January) to 12. */
    val month: Int,
    val totalDays: Int,
    val completedImages: Int,
    val days: List<CalendarDay>,
)

/** One day of the calendar with the picture published for it. */
data class CalendarDay(
    val dayOfMonth: Int,
    val image: GalleryImageModel,
)

/** One-off events of the calendar screen. */
sealed interface CalendarScreenEvent {
    /** A new day began: the list goes back to its top, where today's picture is. */
    object ScrollToTop : CalendarScreenEvent
}
