/*
 * Describes one store category with its type, optional event timings, optional artwork paths and
 * its image list.
 */
package app.store

data class StoreCategoryEntity(
    val id: Long,
    val name: String,
    val type: CategoryType,
    val timeBeforeStartEvent: Long?,
    val timeBeforeEndEvent: Long?,
    val titleBackgroundPath: String?,
    val categoryIconPath: String?,
    val imageBadgePath: String?,
    val imageBackgroundPath: String?,
    val images: List<StoreImageEntity>
)
