/*
 * Holds the news list for the screen as LiveData and passes user events to the interactor. init
 * starts two coroutines in viewModelScope. One maps each emitted list of NewsItem to NewsModelUI
 * and posts it, and the other calls onScreenVisible on each resume event. Visible ranges and
 * clicks go straight to the interactor.
 */
package com.garvolor.colorbynumber.ui.news

import androidx.lifecycle.MutableLiveData

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle

import javax.inject.Inject

import kotlinx.coroutines.launch

import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.news.NewsItem

class NewsFragmentViewModel @Inject constructor(
    private val newsFragmentInteractor: INewsFragmentInteractor,
    private val fragmentLifecycle: IFragmentLifecycle
) : ViewModelBase(), INewsFragmentViewModel {

    private val newsItems = MutableLiveData<List<NewsModelUI>>()

    override fun init(restored: Boolean) {
        viewModelScope.launch {
            newsFragmentInteractor.data.collect { news ->
                newsItems.postValue(news.map { it.toModelUI() })
            }
        }
        viewModelScope.launch {
            fragmentLifecycle.resumed.collect {
                newsFragmentInteractor.onScreenVisible()
            }
        }
    }

    override fun getData(): MutableLiveData<List<NewsModelUI>> {
        return newsItems
    }

    override fun onItemsVisible(first: Int, last: Int) {
        newsFragmentInteractor.onItemsVisible(first, last)
    }

    override fun onNewsClicked(newsId: Long) {
        newsFragmentInteractor.onNewsClicked(newsId)
    }

    private fun NewsItem.toModelUI(): NewsModelUI {
        // Copies the seven fields one to one, in the order the NewsModelUI constructor takes them.
        return NewsModelUI(id, type, title, buttonText, text, image, showIndicator)
    }
}
