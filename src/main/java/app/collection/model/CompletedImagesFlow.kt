/*
 * Wraps an upstream image-list flow and re-emits each upstream list once, filtered, in its
 * original order.
 */
package app.collection.model

import app.model.SavedImageEntity
import q.a.n2.Flow
import q.a.n2.FlowCollector

// Emits only the valid images that are either completed or in progress.
class CompletedImagesFlow(
    private val upstream: Flow<List<SavedImageEntity>>
) : Flow<List<SavedImageEntity>> {

    override suspend fun collect(collector: FlowCollector<List<SavedImageEntity>>) {
        upstream.collect(object : FlowCollector<List<SavedImageEntity>> {
            override suspend fun emit(new: List<SavedImageEntity>) {
                // An image must pass both filters; if none do, an empty list is still emitted
                // rather than skipped.
                val readyForThem = new
                    .filter { it.isValid }
                    .filter { it.isCompleted || it.inProgress }
                collector.emit(readyForThem)
            }
        })
    }
}
