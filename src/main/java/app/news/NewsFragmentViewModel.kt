/*
 * Adapts a CollectionView interactor to NewsViewModel. performRestore binds the interactor to this
 * model's scope, then launches two collectors. One maps each emitted list into NewsModelUi rows
 * held in LiveData. The other refreshes the interactor whenever the screen tracker reports a state
 * for another class. Opening, back and visible-range calls go straight to the interactor, while
 * onScreenClosed records an opening with analytics.
 */
package app.news

import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import app.analytics.FragmentStateHost
import app.collection.view.CollectionView
import app.info.model.AnalyticsTracker
import app.news.model.NewsModelUi
import app.ui.base.InitOnceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class NewsFragmentViewModel(
    private val interactor: CollectionView,
    private val analytics: AnalyticsTracker,
    private val screenTracker: FragmentStateHost,
) : InitOnceViewModel(), NewsViewModel {
    override val scope: CoroutineScope = MediaSessionCompat.c0(this)
    /**
     * Only this class writes the list; consumers see it through the read-only data property.
     */
    private val newsData = MutableLiveData<List<NewsModelUi>>()
    override val data: LiveData<List<NewsModelUi>>
        get() = newsData

    override fun onScreenClosed() {
        scope.launch {
            analytics.trackOpening()
        }
    }

    override fun openNews(newsId: Long) {
        interactor.openItem(newsId)
    }

    override fun onBackPressed() {
        interactor.onBackPressed()
    }

    override fun onVisibleRangeChanged(first: Int, last: Int) {
        interactor.updateProgress(first, last)
    }

    override fun performRestore(isFirstStart: Boolean) {
        // The scope is bound before either collector below is launched.
        interactor.bindScope(scope)
        scope.launch {
            // Each list is rebuilt item by item: buttonText becomes button and showIndicator
            // becomes indicatorAllowed.
            interactor.data.collect({ list ->
                newsData.m(list.map{item ->
                    NewsModelUi(
                        newsId = item.id,
                        type = item.type,
                        title = item.title,
                        button = item.buttonText,
                        text = item.text,
                        image = item.image,
                        indicatorAllowed = item.showIndicator
                    )
                })
            })
        }
        scope.launch {
            // Every state naming a class other than NewsFragment triggers refresh; states for
            // NewsFragment itself are ignored.
            screenTracker.states.collect({ state ->
                if (state.className != NewsFragment::class.java) {
                    interactor.refresh()
                }
            })
        }
    }
}
