/*
 * Turns each screen state from the screen tracker into a loading flag for the view model. Every
 * state emits a value. The listed gallery, calendar, collection, news and category classes emit
 * false, and any other class emits true.
 */
package app.tabs

import app.calendar.CalendarFragment
import app.calendar.CalendarFragment2
import app.di.fragments.main.MyCollectionFragment
import app.di.fragments.main.MyCollectionFragment2
import app.gallery.GalleryViewModelProvider
import app.news.NewsFragment
import app.news.NewsRoute
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.onecategory.OneCategoryFragment
import kotlinx.coroutines.flow.collect

class ScreenVisibilityCollector(
    private val viewModel: TabsViewModel
) {
    suspend fun collect() {
        viewModel.screenTracker.getStates()
            .collect {
                val excludeLoading = when (it.className) {
                    // Class objects are matched by equality, so a subclass of a listed class falls
                    // to else and emits true.
                    GalleryFragment::class.java,
                    GalleryViewModelProvider::class.java,
                    CalendarFragment::class.java,
                    CalendarFragment2::class.java,
                    MyCollectionFragment::class.java,
                    MyCollectionFragment2::class.java,
                    NewsFragment::class.java,
                    NewsRoute::class.java,
                    OneCategoryFragment::class.java -> true
                    else -> false
                }

                viewModel.loadingState.emit(!excludeLoading)
            }
    }
}
