/*
 * Value carrying every GameConfig field, plus a category order, a completion flag and an optional
 * lastUpdateTime value.
 */
package app.gameend.interactor

import app.store.AccessType
import app.store.BrushType
import app.store.CategoryType

data class GameConfigEntity(
    val id: Long,
    val assetPath: String,
    val categoryId: Long,
    val categoryOrder: Int,
    val isCompleted: Boolean,
    val lastUpdateTime: x.b.a.d?,
    val mode: AccessType,
    val previewPath: String,
    val publishedAt: x.b.a.e?,
    val type: BrushType,
    val categoryType: CategoryType
)
