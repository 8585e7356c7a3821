/*
 * Converts each upstream image list into one flat list of rows, in-progress section first and then
 * completed, emitting once per upstream list.
 */
package app.collection.model

import app.model.SavedImageEntity
import q.a.n2.Flow
import q.a.n2.FlowCollector

// Groups the images into an in-progress section and a completed section, each led by a header.
class ItemsFlow(
    private val upstream: Flow<List<SavedImageEntity>>,
    private val titleProvider: CollectionTitleProvider
) : Flow<List<CollectionItem>> {

    override suspend fun collect(collector: FlowCollector<List<CollectionItem>>) {
        upstream.collect(object : FlowCollector<List<SavedImageEntity>> {
            override suspend fun emit(new: List<SavedImageEntity>) {
                val result = mutableListOf<CollectionItem>()

                // Non-completed images sort newest start time first; any start time of zero or
                // less maps to key 0, placing it after all positive times: times 5, 0, 9 give keys
                // -5, 0, -9 and order 9, 5, 0.
                new.filterNot { it.isCompleted }
                    .map { CollectionItem.Image(it) }
                    .sortedBy { if (it.image.startTime <= 0) 0L else -it.image.startTime }
                    .takeIf { it.isNotEmpty() }
                    ?.let { images ->
                        result += CollectionItem.Header(CollectionItem.Status.IN_PROGRESS)
                        result += images
                    }

                // Completed images sort newest first by negated start time; as above, an empty
                // section adds no header, so an empty input emits an empty list.
                new.filter { it.isCompleted }
                    .map { CollectionItem.Image(it) }
                    .sortedBy { -it.image.startTime }
                    .takeIf { it.isNotEmpty() }
                    ?.let { images ->
                        result += CollectionItem.Header(CollectionItem.Status.COMPLETED)
                        result += images
                    }

                collector.emit(result)
            }
        })
    }
}
