package com.garvolor.colorbynumber.ui.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.core.images.loading.impl.ImageLoader
import app.core.main.common.screen.ScreenType
import app.core.main.screens.news.NewsViewModel
import app.core.main.screens.news.adapter.NewsAdapter
import app.core.main.screens.news.model.NewsItem
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseFragment
import com.garvolor.colorbynumber.ui.base.BaseFragment.NavigationHost
import kotlinx.android.synthetic.main.fragment_news.*
import kotlinx.android.synthetic.main.fragment_news.view.*

class NewsFragment : BaseFragment(), NavigationHost {
	lateinit var viewModel: NewsViewModel

	lateinit var imageLoader: ImageLoader

	override val fragmentHelper get() = viewModel
	override val navigationHandler = ScreenType.NEWS

	override val layoutRes = R.layout.fragment_news

	override fun onBackPressed() {
		viewModel.onBackPressed()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The fragment can outlive its view, so the list drops its adapter here when the view goes
		// away.
		news.adapter = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val newsAdapter = NewsAdapter(imageLoader) { news -> viewModel.onNewsSelected(news.id) }

		view.news.apply {
			layoutManager = NewsLayoutManager(view.context, viewModel::onVisibleItemsChanged)
			adapter = newsAdapter
		}

		viewModel.data.apply {
			removeObservers(viewLifecycleOwner)

			// The current list is shown at once and handed to the observer as its starting list,
			// so the same list delivered again on observe is not resubmitted.
			value?.let(newsAdapter::submitList)

			observe(
				viewLifecycleOwner,
				NewsListObserver(value, newsAdapter)
			)
		}
	}

	override fun onNavigationChanged() {
		viewModel.refresh()
	}

	/**
	 * Submits a new list only when it differs from the last one submitted.
	 */
	class NewsListObserver(
		private var current: List<NewsItem>?,
		private val adapter: NewsAdapter
	) : Observer<List<NewsItem>> {
		override fun onChanged(data: List<NewsItem>?) {
			// Null lists are ignored, and a list equal to the last one submitted is skipped.
			if (data != null && current != data) {
				current = data

				adapter.submitList(data)
			}
		}
	}
}
