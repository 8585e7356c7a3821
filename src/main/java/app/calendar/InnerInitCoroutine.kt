/*
 * Converts the interactor's stream of unlocked months into the flat list of calendar items the
 * view model shows, and sends failures to the no-connection screen. Months come newest first, each
 * as a header followed by its images, also newest first. The first image of the whole list becomes
 * the today item and every later image becomes a day item. A result equal to the one before it is
 * dropped, so viewItems is set only when the list changes, and run stays suspended while the flow
 * keeps emitting.
 */
package app.calendar

import app.result.Result
import app.screens.NoConnectionScreen
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

class InnerInitCoroutine(private val viewModel: CalendarViewModelImpl) {

  suspend fun run() {
    val monthsFlow = viewModel.interactor.observeMonthsUnlocked()

    val list = monthsFlow.map { monthsResult ->
      monthsResult.map { months ->
        val list = mutableListOf<CalendarItem>()
        val todayRemembered = AtomicReference(false)

        for (month in months.sortedByDescending { LocalDate.of(it.year, it.month, 1) }) {
          // Date months count from zero, so month value 3 (March) becomes 2; only the month name
          // is read from this date.
          val date = Date(month.year, month.month.value - 1, 1)
          val headerName = SimpleDateFormat("LLLL", Locale.getDefault()).format(date)
          val headerShortName = SimpleDateFormat("LLL", Locale.getDefault()).format(date)
          val completedInMonth = month.completedImages
          list += CalendarItem.MonthHeaderItem(month.year, headerShortName, headerName, month.totalDays, completedInMonth)
          for (image in month.images.sortedByDescending { it.publishedAt }) {
            // Only the newest image of the newest month is shown as today's item
            val shouldBeToday = todayRemembered.compareAndSet(false, true)
            if (shouldBeToday) {
              val publishedAt = image.publishedAt
              if (publishedAt != null) {
                list += CalendarItem.TodayItem(publishedAt.dayOfMonth, month.month.getDisplayName(TextStyle.FULL, Locale.getDefault()), image.toImageItem(), image.isCompleted == true)
              }
            } else {
              list += CalendarItem.DayItem(image.toImageItem(image.publishedAt?.dayOfMonth?.toString()), image.publishedAt?.dayOfMonth?.toString() ?: "")
            }
          }
        }
        list
      }
    }.distinctUntilChanged { oldValue, newValue ->
      // Two successes are equal when their lists are equal; any two failures are equal
      when (oldValue) {
        is Result.Success -> when (newValue) {
          is Result.Success -> oldValue.data == newValue.data
          is Result.Failure -> false
        }
        is Result.Failure -> newValue is Result.Failure
      }
    }

    list.collect { result ->
      result.onSuccess {
        viewModel.viewItems.value = it
      }
      result.onError {
        it.printStackTrace()
        // Navigation runs as a separate launch in the view model's scope, so collection goes on
        // with later emissions.
        viewModel.scope.launch {
          viewModel.localRouter.navigateTo(NoConnectionScreen)
        }
      }
    }
  }
}
