package com.garvolor.colorbynumber.ui.news

import androidx.lifecycle.LiveData
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The news list's view model as its fragment sees it: the cards, and the list's visible range and
 * button clicks.
 */
interface INewsFragmentViewModel : IFragmentViewModel {
    fun getData(): LiveData<List<NewsModelUI>>

    fun onItemsVisible(first: Int, last: Int)

    fun onNewsClicked(newsId: Long)
}

/**
 * One news card as the list shows it; a null image leaves the card's placeholder.
 */
data class NewsModelUI(
    val id: Long,
    val type: com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType,
    val title: String,
    val buttonText: String,
    val text: String,
    val image: String?,
    val showIndicator: Boolean,
)
