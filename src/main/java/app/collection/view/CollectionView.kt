/*
 * Contract for a collection view exposing a news-block flow plus navigation, refresh, progress and
 * scope-binding actions.
 */
package app.collection.view

import kotlinx.coroutines.CoroutineScope
import q.a.n2.Flow

interface CollectionView {

    val data: Flow<List<NewsBlock>>

    fun onBackPressed()

    fun refresh()

    fun openItem(id: Long)

    fun updateProgress(completed: Int, total: Int)

    fun bindScope(scope: d0)
}
