/*
 * The three kinds of row in the calendar list. Each subclass fixes its ViewType in the
 * constructor, so the row layout can be picked from the item alone.
 */
package app.calendar

import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

sealed class CalendarItem constructor(val viewType: ViewType) {

  data class Today constructor(
      val day: Int,
      val month: String,
      val image: ImageItem,
      val completed: Boolean
  ) : CalendarItem(ViewType.TODAY)

  /**
   * When completed equals total, MonthHeaderViewHolder treats the month as finished and shows the
   * filled trophy.
   */
  data class MonthHeader constructor(
      val year: Int,
      val monthShort: String,
      val monthFull: String,
      val total: Int,
      val completed: Int
  ) : CalendarItem(ViewType.HEADER)

  data class Image constructor(
      val image: ImageItem,
      val day: String
  ) : CalendarItem(ViewType.IMAGE)
}
