package com.garvolor.colorbynumber.domain.interactor.news

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import kotlinx.coroutines.flow.SharedFlow

/**
 * One news card: the stored news row (id, its info-system placement id and read flag) with the
 * texts and picture of its info block; highlighted while the screen keeps it marked as new.
 */
data class NewsItem(
    val id: Long,
    val newsId: String,
    val gotRead: Boolean,
    val highlighted: Boolean,
    val type: InfoSystemItemType,
    val title: String,
    val buttonText: String,
    val text: String,
    val image: String?,
) {
    /** The card's "new" indicator shows while the item is highlighted. */
    val showIndicator: Boolean get() = highlighted
}

/**
 * The news list's interactor as its view model sees it: the cards, and what the list reports.
 */
interface INewsFragmentInteractor {
    /** The cards with their highlight, latest list replayed. */
    val data: SharedFlow<List<NewsItem>>

    /** Items first..last (inclusive) are on screen. */
    fun onItemsVisible(first: Int, last: Int)

    fun onNewsClicked(newsId: Long)

    /** The screen is seen again (resumed). */
    fun onScreenVisible()
}

/**
 * What the news fragment itself passes to its interactor.
 */
interface INewsFragmentActions {
    fun onBackPressed()
}

/**
 * The news list's interactor as its screen's scope binds it: the view model's source, the
 * fragment's actions, and the base's initializer and back/exit actions.
 */
interface INewsFragmentInteractorDi :
    INewsFragmentInteractor,
    INewsFragmentActions,
    IInteractorInitializer,
    IBaseActions

/**
 * Navigation out of the news list (bound to the app's FragmentRouter by
 * NewsFragmentRouterProvider).
 */
interface INewsFragmentRouter {
    suspend fun navigateBack()
}
