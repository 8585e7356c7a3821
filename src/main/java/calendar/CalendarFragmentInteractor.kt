/*
 * Supplies the calendar screen's title from the string resources. Also defines MonthData, the
 * per-month record that MappedFlow builds, holding year, month, day count, that month's images and
 * how many of them are completed.
 */
package calendar

import app.core.RequestProvider
import app.shape.layout.Labelled
import app.store.StoreImageEntity
import app.domain.store.StoreInteractor
import app.domain.repository.AppSessionStore
import app.domain.repository.ResourceProvider
import org.threeten.bp.Month

class CalendarFragmentInteractor(

    private val dispatchers: RequestProvider,

    private val imageRepository: AppSessionStore,
    private val resourceRepository: ResourceProvider,
    private val storeInteractor: StoreInteractor

) : Labelled {

    override fun getLabel(): String = resourceRepository.getString(ResourceProvider.StringKey.CALENDAR_TITLE)

    /**
     * MappedFlow first builds this with an empty image list and a zero count as a grouping key,
     * then builds a second copy that fills in both.
     */
    data class MonthData(
        val year: Int,
        val month: Month,
        val totalDays: Int,
        val images: List<StoreImageEntity>,
        val completedImages: Int,
    )
}
