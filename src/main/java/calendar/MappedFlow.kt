/*
 * Turns a stream of store results into a stream of calendar month summaries. Each upstream store
 * is mapped, inside its Result, to one MonthData per month that has published calendar images. A
 * wrapping collector does the work, so nothing is computed until the outer flow is collected. One
 * value is emitted downstream for each upstream value.
 */
package calendar

import app.result.Result
import app.store.CategoryType
import app.store.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.YearMonth

class MappedFlow(private val flow: Flow<Result<Store>>) : Flow<Result<List<CalendarFragmentInteractor.MonthData>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<CalendarFragmentInteractor.MonthData>>>) {
        flow.collect(MappedCollector(collector))
    }

    private class MappedCollector(private val collector: FlowCollector<Result<List<CalendarFragmentInteractor.MonthData>>>) :
        FlowCollector<Result<Store>> {
        override suspend fun emit(value: Result<Store>) {

            collector.emit(value.map { store ->

                val calendarImages = store.categories
                    .find { category -> category.type == CategoryType.CALENDAR }
                    ?.images ?: emptyList()

                // Only the first category of type CALENDAR is used, so a store without one yields
                // an empty month list. Images with no publish date are dropped before grouping.
                calendarImages
                    .filter { image ->
                        image.publishedAt != null
                    }
                    .groupBy { image ->
                        val date = image.publishedAt!!
                        // The key is a MonthData with an empty list and zero count, so data-class
                        // equality puts images from the same year and month into one group. For
                        // example, two images from the same January share the key with totalDays
                        // 31.
                        val year = date.year
                        val month = date.month

                        // lengthOfMonth accounts for leap years, so February gives 29 in a leap
                        // year and 28 otherwise.
                        val monthsTotalDays = YearMonth.of(year, month).lengthOfMonth()
                        CalendarFragmentInteractor.MonthData(
                            year = year,
                            month = month,
                            totalDays = monthsTotalDays,
                            images = listOf(),
                            completedImages = 0
                        )
                    }
                    .map { (monthData, taskImages) ->
                        // Count completed images
                        val completedImages = taskImages.count { it.isCompleted == true }

                        // Prefer the completed image over the original preview
                        val taskImages2 = taskImages.map { taskImage ->
                            taskImage.copy(localPreviewPath = taskImage.completedPath ?: taskImage.localPreviewPath)
                        }

                        // groupBy keeps keys in first-seen order, so months follow the order of
                        // their first image in the category. An isCompleted of null counts as not
                        // completed.
                        CalendarFragmentInteractor.MonthData(
                            monthData.year,
                            monthData.month,
                            monthData.totalDays,
                            taskImages2,
                            completedImages
                        )
                    }
            })
        }
    }
}
