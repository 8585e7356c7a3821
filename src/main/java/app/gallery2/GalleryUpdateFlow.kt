/*
 * Turns each collected gallery snapshot into exactly one gallery result, building an ordered list
 * of content items from the store's categories. A successful store result is mapped category by
 * category: completed images may be removed, categories left empty are skipped, and each category
 * type yields at most one item. Info headers are appended as banners after the category items, and
 * the header update interval is copied into the config. Store results that are not a success are
 * emitted unchanged.
 */
package app.gallery2

import app.event.timing.EventTimeCalculator
import app.infosystem.content.ContentItem
import app.result.Result
import app.store.CategoryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class GalleryUpdateFlow(
    val cleanTransformFlow: Flow<GalleryFragmentInteractor.CollectedData>,
    val interactor: GalleryFragmentInteractor,
) : Flow<Result<GalleryData>> {

    override suspend fun collect(collector: FlowCollector<Result<GalleryData>>) {
        cleanTransformFlow.collect { data ->
            val storeResult: Result<GalleryData> = when (val res = data.store) {
                is Result.Success -> {
                    val storeCategories = res.data.categories
                    val resultList = mutableListOf<ContentItem>()
                    storeCategories.forEach { category ->
                        val filterCompletedPicturesCategory = if (data.hideCompletedPictures && !(category.type == CategoryType.CALENDAR || category.type == CategoryType.NEW)) {
                            category.copy(images = category.images.filter { it.isCompleted != true })
                        } else {
                            category
                        }
                        // Skipping empty categories also keeps the calendar branch safe, because
                        // first() would throw on an empty list.
                        if (filterCompletedPicturesCategory.images.isNotEmpty()) {
                            val contentItem = when (filterCompletedPicturesCategory.type) {
                                // ALL categories never produce an item.
                                CategoryType.ALL -> null
                                CategoryType.REGULAR -> ContentItem.CategoryContent(filterCompletedPicturesCategory)
                                CategoryType.NEW -> {
                                    val filterCategory = filterCompletedPicturesCategory.copy(
                                        images = filterCompletedPicturesCategory.images.filter {
                                            // A new category keeps only images that are in
                                            // progress, completed or deleted. For example, of
                                            // three untouched images and one in progress, only the
                                            // one in progress remains.
                                            it.inProgress || it.isCompleted == true || it.isDeleted
                                        },
                                    )
                                    // If nothing passes that filter, the new category is dropped
                                    // rather than shown empty.
                                    if (filterCategory.images.isEmpty()) {
                                        null
                                    } else {
                                        ContentItem.CategoryContent(filterCategory)
                                    }
                                }
                                CategoryType.CALENDAR -> {
                                    // Only the first image under TimeComparator's ordering is
                                    // shown.
                                    ContentItem.CalendarContent(
                                        filterCompletedPicturesCategory.images.sortedWith(TimeComparator()).first(),
                                    )
                                }
                                CategoryType.EVENT -> {
                                    // serverTime is the current time minus the snapshot's
                                    // queryTime.
                                    val event = interactor.eventTimeChecker.computeEvent(
                                        timeBeforeStartEvent = filterCompletedPicturesCategory.timeBeforeStartEvent,
                                        timeBeforeEndEvent = filterCompletedPicturesCategory.timeBeforeEndEvent,
                                        serverTime = interactor.dateTimeProvider.currentTimeMillis() - data.queryTime,
                                    )
                                    // Events that have not started yet are shown only when the next-event banner is enabled
                                    if (data.showNextEventBanner || event.type != EventTimeCalculator.EventType.NOT_STARTED_EVENT) {
                                        // An event of type NO_EVENT is dropped when its expired
                                        // time is missing or at most 1000 ms. For example, 800 is
                                        // dropped and 1500 is shown.
                                        if (event.type == EventTimeCalculator.EventType.NO_EVENT && (event.expiredTime == null || event.expiredTime <= TimeUnit.SECONDS.toMillis(1))) {
                                            null
                                        } else {
                                            ContentItem.EventCategoryContent(
                                                category = filterCompletedPicturesCategory,
                                                time = event.expiredTime,
                                                eventType = event.type,
                                            )
                                        }
                                    } else {
                                        null
                                    }
                                }
                            }
                            // The calendar item always goes to the top of the list
                            when (contentItem) {
                                is ContentItem.CategoryContent, is ContentItem.BannerContent, is ContentItem.EventCategoryContent -> resultList.add(contentItem)
                                is ContentItem.CalendarContent -> resultList.add(0, contentItem)
                                // A null item adds nothing, so the category is left out.
                                null -> { }
                            }
                        }
                    }
                    // Banners are added after all category items, so they follow the categories in
                    // the list.
                    data.infoHeaders.forEach { infoSystemBlock ->
                        resultList.add(ContentItem.BannerContent(infoBlock = infoSystemBlock))
                    }
                    // The list keeps the store's category order, apart from the calendar item
                    // moved to the front.
                    Result.Success(GalleryData(resultList, GalleryConfig(headerUpdateInterval = data.headerUpdateInterval)))
                }
                else -> res
            }
            // One value is emitted for each upstream value, whether success or not.
            collector.emit(storeResult)
        }
    }
}
