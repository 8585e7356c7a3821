/*
 * Contract between the news fragment and its model: a LiveData of display rows plus callbacks for
 * item taps, back presses and visible-range changes.
 */
package app.news

import androidx.lifecycle.LiveData
import app.news.model.NewsModelUi
import app.screens.ScopeProvider
import app.screens.ScreenCloseListener
import app.ui.base.Restorable

interface NewsViewModel : Restorable, ScopeProvider, ScreenCloseListener {
    val data: LiveData<List<NewsModelUi>>

    fun openNews(newsId: Long)
    fun onBackPressed()
    fun onVisibleRangeChanged(first: Int, last: Int)
}
