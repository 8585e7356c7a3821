package app.data.datasource

import app.entities.ShapeProcessingResultEntity

/**
 * An iterator over a list of [ShapeProcessingResultEntity].
 * It provides the element at the current index of the internal list while it matches the
 * filtering conditions, [levelId] and [targetValue].
 *
 * @property levelList The source list holding shape processing results. See [ShapeGrouper].
 * @property levelId The identifier used to filter elements by their shapeId.
 * @property targetValue The optional numeric target used to filter elements by scale
 *                       (when not null only the items with matching scale are returned).
 */
internal class FilteredLevelIterator(
    private val levelList: ShapeGrouper,
    private val levelId: Long,
    private val targetValue: Float?,
) : Iterator<ShapeProcessingResultEntity> {

    /**
     * Returns true when the [ShapeProcessingResultEntity] at the current index exists and
     * satisfies the iterator filters.
     */
    override fun hasNext(): Boolean {
        // An index past the end gives null, and a scale mismatch also gives null. Either way the
        // result is false. With two shapes and index 2, hasNext is false.
        return levelList.shapes.getOrNull(levelList.index.value)?.takeIf {
            // Scales are compared with exact float equality. A null targetValue accepts any scale.
            targetValue?.let { element -> it.scale == element } ?: true
        }?.shapeId == levelId
    }

    /**
     * Returns the [ShapeProcessingResultEntity] at the current index of the list.
     */
    override fun next(): ShapeProcessingResultEntity {
        // This never advances the index, so the caller must move levelList.index. Calling it past
        // the end throws.
        return levelList.shapes[levelList.index.value]
    }
}
