package com.garvolor.colorbynumber.domain.interactor.news

import com.garvolor.common.mvvm.base.scope.ExitReason
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.news.NewsItem
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import java.util.LinkedList
import javax.inject.Inject

internal class NewsFragmentInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val newsRepository: INewsRepository,
    private val router: INewsFragmentRouter,
    private val infoSystemActions: IInfoSystemActions,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val infoSystemInteractor: IInfoSystemInteractor,
) : BaseFragmentInteractor(),
    INewsFragmentInteractorDi {

    /**
     * One replayed value with DROP_OLDEST means tryEmit never suspends or fails. A late subscriber
     * still gets the latest highlighted list.
     */
    private val newsFlow = MutableSharedFlow<List<NewsItem>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val data: MutableSharedFlow<List<NewsItem>> = newsFlow

    /**
     * Holds the raw list. The synchronous UI callbacks read its replay cache, and newsFlow is
     * always rebuilt from it.
     */
    private val newsListFlow = MutableSharedFlow<List<NewsItem>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val dismissedIds = LinkedList<Long>()
    /**
     * Ids from the latest onItemsVisible call. They are replaced as a whole on each call.
     */
    private val visibleIds = LinkedList<Long>()

    override fun init(restored: Boolean) {
        // The three coroutines run independently. A list from observeNewsCoroutine can replace the
        // cached one at any time.
        params.coroutineScope.launch { restoreNewsCoroutine(restored) }
        params.coroutineScope.launch { loadNewsCoroutine() }
        params.coroutineScope.launch { observeNewsCoroutine() }
    }

    override fun onBackPressed() {
        params.coroutineScope.launch { handleBackPressedCoroutine() }
    }

    override fun onExit(exitReason: ExitReason) {
        super<BaseFragmentInteractor>.onExit(exitReason)
    }

    override fun onItemsVisible(first: Int, last: Int) {
        // Returns silently until some list has been emitted.
        val news = newsListFlow.replayCache.lastOrNull() ?: return // ◄ Loading
        // first and last are both inclusive. For example, first=2 and last=4 gives items 2, 3 and
        // 4.
        val visibleNews = news.subList(first, last + 1)
        // Only items that were not visible before are marked read, so a repeated call for the same
        // range marks nothing again.
        visibleNews
            .filter { item -> !visibleIds.contains(item.id) }
            .forEach { item ->
                params.coroutineScope.launch { markNewsReadCoroutine(item) }
            }
        val newVisibleIds = visibleNews.map { item -> item.id }
        // Ids that scrolled out of view since the previous call.
        val invisibleIds = visibleIds.subtract(newVisibleIds.toSet())
        dismissedIds.removeAll(invisibleIds)
        visibleIds.clear()
        visibleIds.addAll(newVisibleIds)
        emitUpdatedNews()
    }

    override fun onNewsClicked(newsId: Long) {
        val news = newsListFlow.replayCache.lastOrNull() ?: return // ◄ Loading
        val item = news.find { item -> item.id == newsId } ?: return // ◄ Data not found
        infoSystemActions.onInfoBlockClicked(item.newsId)
        dismissedIds.remove(item.id) // ↓ clicked news loses its highlight
        emitUpdatedNews()
    }

    override fun onScreenVisible() {
        dismissedIds.removeAll(visibleIds) // ↓ hide on the next time screen is seen
        emitUpdatedNews()
    }

    //region Implementation

    private fun emitUpdatedNews() {
        val news = newsListFlow.replayCache.lastOrNull() ?: return
        newsFlow.tryEmit(news.map { item ->
            // unread news stay highlighted, read ones only while still tracked and visible
            val highlighted = !item.gotRead || (dismissedIds.contains(item.id) && visibleIds.contains(item.id))
            item.copy(highlighted = highlighted)
        })
    }

    private suspend fun restoreNewsCoroutine(restored: Boolean) {
        // A restored screen skips the cached list and waits for the repository flow.
        if (restored) return
        val news = newsRepository.getFetchedNews().map { pair -> pair.second } // ◄ Cached news
        newsListFlow.emit(news)
        emitUpdatedNews()
    }

    private suspend fun observeNewsCoroutine() {
        // Identical consecutive lists are skipped, so the highlight is not recomputed for them.
        newsRepository.getNewsListFlow().distinctUntilChanged().collect { news ->
            newsListFlow.tryEmit(news)
            emitUpdatedNews()
        }
    }

    private suspend fun loadNewsCoroutine() {
        // Passes an empty callback. Fresh items arrive through getNewsListFlow.
        newsRepository.updateNews {}
    }

    private suspend fun markNewsReadCoroutine(item: NewsItem) {
        newsRepository.markNewsRead(item)
    }

    private suspend fun handleBackPressedCoroutine() {
        router.navigateBack()
    }

    //endregion
}
