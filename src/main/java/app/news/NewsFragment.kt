/*
 * Shows the news list by wiring a NewsAdapter and NewsLayoutManager into the news recycler view.
 * Item taps, visible-range changes and back presses are passed on to the NewsViewModel. Both
 * lateinit fields must be assigned before onViewCreated runs. Lists from the view model's data
 * feed the adapter, and onDestroyView detaches that adapter again.
 */
package app.news

import android.os.Bundle
import android.view.View
import app.images.loader.ImageLoader
import app.info.model.Screen
import app.init.ViewIds
import app.news.holder.NewsAdapter
import app.news.model.NewsModelUi
import app.ui.base.BaseFragment
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CutoutRecyclerView
import com.garvolor.colorbynumber.ui.news.NewsLayoutManager
import androidx.lifecycle.Observer

class NewsFragment : BaseFragment(), BaseFragment.ScreenLifecycleListener {
    /**
     * Set from outside the fragment; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NewsViewModel
    lateinit var imageLoader: ImageLoader

    override fun getSource(): Screen {
        return Screen.NEWS
    }

    override fun getLayoutRes(): Int = R.layout.fragment_news

    override fun onScreenAttached() {
        viewModel.onScreenClosed()
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun createScreenHost(): NewsViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter lets the recycler view drop its reference to the adapter built for
        // this view.
        view!!.findViewById<CutoutRecyclerView>(ViewIds.news).adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = NewsAdapter(imageLoader) { news ->
            viewModel.openNews(news.newsId)
        }
        val layoutManager = NewsLayoutManager(view.context) { first, last ->
            viewModel.onVisibleRangeChanged(first, last)
        }

        view.findViewById<CutoutRecyclerView>(ViewIds.news).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        viewModel.data.apply {
            // Drops observers already registered for this view lifecycle, so only the one added
            // below receives lists.
            removeObservers(viewLifecycleOwner)

            // last list handed to the adapter, so an unchanged value is not submitted again
            var lastSubmitted: List<NewsModelUi>? = null

            // The current value is shown immediately; when observe then redelivers that same list,
            // it equals lastSubmitted and is skipped.
            value?.let {
                lastSubmitted = it
                adapter.submitList(it)
            }

            // The != check uses list equality, so a new list holding equal items is not submitted
            // again either.
            observe(viewLifecycleOwner, Observer<List<NewsModelUi>> { news ->
                if (lastSubmitted != news) {
                    lastSubmitted = news
                    news?.let(adapter::submitList)
                }
            })
        }
    }
}
