/*
 * Immutable value holding a game's id, category, brush type, access mode, preview and asset paths,
 * and an optional publishedAt value.
 */
package app.gameend.interactor

import app.store.AccessType
import app.store.BrushType
import app.store.CategoryType

data class GameConfig(
    val id: Long,
    val categoryId: Long,
    val categoryType: CategoryType,
    val type: BrushType,
    val mode: AccessType,
    val previewPath: String,
    val assetPath: String,
    val publishedAt: x.b.a.e?
)
