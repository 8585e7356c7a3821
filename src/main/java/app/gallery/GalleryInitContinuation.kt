/*
 * Builds the gallery screen's item list from several combined repository flows and keeps
 * viewModel.galleryItems updated. innerInit merges categories, info blocks, refresh signals,
 * remote config and progress through a chain of transforms, drops equivalent results, then joins
 * them with the selected tab and a flag; every successful result goes through buildItems. Besides
 * returning the list, buildItems restarts the event countdown on viewModel.eventTimer and
 * publishes the category tabs to viewModel.categoryTabs. innerInit suspends until the collected
 * flow completes or is cancelled.
 */
package app.gallery

import app.gallery.model.banners.DailyImageItem
import app.gallery.model.banners.InfoBlockItem
import app.gallery.model.items.BannersItem
import app.gallery.model.items.CategoryTabsItem
import app.gallery.model.items.EventCategoryItem
import app.gallery.model.items.GalleryImageItem
import app.gallery.model.toImageItem
import app.gallery2.ApplyHeadersTransform
import app.gallery2.ApplyHideCompletedTransform
import app.gallery2.ApplyRemoteConfigTransform
import app.gallery2.CollectedDataFlow
import app.gallery2.GalleryData
import app.gallery2.GalleryUpdateFlow
import app.gallery2.PassThroughTransform
import app.logging.ErrorReporter
import app.model.GalleryEntry
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class GalleryInitContinuation(private val viewModel: GalleryFragmentViewModel) {

    suspend fun innerInit() {
        val interactor = viewModel.interactor
        // Each combine stage applies its transform to the latest values, and distinctUntilChanged
        // passes a result on only when GalleryResultEquivalence judges it different from the
        // previous one.
        val galleryFlow = GalleryUpdateFlow(
            CollectedDataFlow(interactor.storeRepository.categoriesFlow(), interactor)
                .combine(interactor.infoSystemRepository.blocksFlow(), ApplyHeadersTransform())
                .combine(interactor.refreshChannel.asFlow(), PassThroughTransform())
                .combine(interactor.remoteConfigRepository.configFlow(), ApplyRemoteConfigTransform())
                .combine(interactor.progressRepository.progressFlow(), ApplyHideCompletedTransform()),
            interactor,
        ).distinctUntilChanged(GalleryResultEquivalence)
        // combine emits only after all three sources have emitted once, then again whenever any of
        // them emits; failed results skip buildItems and leave galleryItems unchanged.
        combine(
            GalleryResultFlow(galleryFlow, viewModel),
            viewModel.selectedTabChannel.asFlow(),
            FlagEnabledFlow(viewModel.flagsProvider.flow(), viewModel),
        ) { result, selectedId, flagEnabled ->
            result.map { data -> buildItems(data, selectedId, flagEnabled) }
        }.collect { result ->
            result.onSuccess { items -> viewModel.galleryItems.value = items }
        }
    }

    private fun buildItems(data: GalleryData, selectedId: Long, flagEnabled: Boolean): List<Any> {
        val timer = viewModel.eventTimer
        // Every build with a running timer restarts the countdown from the current timeLeft. For
        // example, event categories with 300 and 120 left and one with null give a countdown of
        // 120 for the second.
        if (!timer.stopped) {
            // The event category whose time runs out first drives the countdown
            val nearest = data.items
                .filterIsInstance<GalleryEntry.EventCategory>()
                .mapNotNull { entry -> entry.timeLeft?.let { entry.category to it.toLong() } }
                .minByOrNull { it.second }
            if (nearest != null) {
                val (category, timeLeft) = nearest
                // The old countdown is cancelled before the new one starts, whether or not the
                // event category changed, so only one countdown runs.
                timer.job?.cancel()
                if (timer.category != category) {
                    timer.category = category
                }
                timer.job = viewModel.coroutineScope.launch(
                    timer.dispatchers.default(),
                    block = EventCountdown(timer, timeLeft),
                )
            }
        }

        // Tabs are published to the view model before the list is built; the tabs row placed in
        // the list below carries an empty list.
        viewModel.categoryTabs.value = CategoryTabsItem(selectedId, viewModel.buildCategoryTabs(data))

        // Info blocks keep their order in data.items, with the daily image put in front of them.
        val banners = ArrayList<Any>()
        var eventItem: EventCategoryItem? = null
        var categoryContent: CategoryContent? = null
        for (entry in data.items) {
            when (entry) {
                is GalleryEntry.InfoBlock -> {
                    val block = entry.block
                    // An ordinal above 5 throws NoWhenBranchMatchedException, ending the build and
                    // the flow.
                    val icon = when (block.type.ordinal) {
                        0 -> R.drawable.is_facebook
                        1 -> R.drawable.is_messenger
                        2 -> R.drawable.is_prem
                        3 -> R.drawable.is_news
                        4 -> R.drawable.is_calendar
                        5 -> R.drawable.is_instagram
                        else -> throw NoWhenBranchMatchedException()
                    }
                    banners.add(
                        InfoBlockItem(
                            block.id,
                            block.title,
                            block.text,
                            block.imageUrl,
                            block.link,
                            block.type,
                            block.action,
                            block.buttonText,
                            icon,
                        )
                    )
                }
                is GalleryEntry.DailyImage -> {
                    val image = entry.image
                    // The daily image always leads the banner row
                    banners.add(0, DailyImageItem(image.date, image.toImageItem()))
                }
                is GalleryEntry.Category -> {
                    val category = entry.category
                    // Only the selected category's images are shown; if several entries share that
                    // id, the last one wins.
                    if (category.id == selectedId) {
                        categoryContent = CategoryContent(
                            category.id,
                            category.images.map { image -> GalleryImageItem(image.toImageItem(label = image.label)) },
                        )
                    }
                }
                is GalleryEntry.EventCategory -> {
                    val category = entry.category
                    // Only one event card is shown: with several event categories, the last in
                    // data.items is used.
                    eventItem = EventCategoryItem(
                        category.id,
                        category.name,
                        viewModel.timeFormatter.format(entry.timeLeft),
                        entry.status,
                        category.description,
                        category.iconUrl,
                        category.imageUrl,
                        category.backgroundColor,
                    )
                }
            }
        }

        // The list order is the banner row, the optional event card, the tabs row, then the
        // selected category's images.
        val items = ArrayList<Any>()
        items.add(BannersItem(banners, data.currentCategory.id, flagEnabled))
        eventItem?.let { items.add(it) }
        items.add(CategoryTabsItem(selectedId, emptyList()))
        val content = categoryContent
        // With no category matching selectedId, the list still holds banners, event and tabs, and
        // the missing category is reported instead of throwing.
        if (content != null) {
            items.addAll(content.images)
        } else {
            ErrorReporter.instance.report(Exception("Can not find category = $selectedId"))
        }
        return items
    }
}
