/*
 * Adds drawing-path lookups to the coloring repository: a single path by color id, the whole
 * id-to-path map, and the clip regions.
 */
package app.gamescene

import android.graphics.Path
import android.graphics.Region
import android.util.SparseArray
import app.gamescene.interactor.ColoringRepository

interface GlyphPathSource : ColoringRepository {

    /**
     * The return type is nullable, so callers must handle ids that have no path.
     */
    fun getPath(colorId: Int): Path?
    fun pathsById(): SparseArray<Path?>
    fun clipRegions(): List<Region>
}
