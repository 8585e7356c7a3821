/*
 * Shows a news list in a RecyclerView and forwards back presses to the injected actions.
 * onScopeCreated installs coroutine, view model and screen binding modules into the fragment's
 * scope and then injects the three fields. onViewCreated builds an adapter that sends the id of a
 * clicked item to the view model, and a layout manager that reports visible items to it. It then
 * feeds the view model's data into the adapter through NewsListObserver, which skips lists equal
 * to the last one submitted.
 */
package com.garvolor.colorbynumber.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentActions
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import javax.inject.Inject
import toothpick.Scope

class NewsFragment : BaseFragment() {
	@Inject lateinit var viewModel: INewsFragmentViewModel

	@Inject lateinit var imageLoader: IImageLoader

	@Inject lateinit var actions: INewsFragmentActions

	override val nodeName: NodeName
		get() = GameStartNode.NEWS

	/**
	 * The screen's view model and interactor are bound in its own scope, then fields are injected.
	 */
	override fun onScopeCreated(scope: Scope) {
		scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
		scope.installViewModel(owner = this)
		scope.installModules(
			ViewModelFactoryModule(),
			ScreenBindingsModule(this, scope, scope.name.toString(), INewsFragmentViewModel::class.java, INewsFragmentInteractorDi::class.java),
		)
		// Injection runs last, after every module is installed, so the lateinit fields resolve
		// against these bindings.
		scope.inject(this)
	}

	override fun onCreateInternal(savedInstanceState: Bundle?) {}

	override fun onDestroyInternal() {}

	override fun onCreateViewInternal(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.fragment_news, container, false)

	override fun onBackPressed() {
		actions.onBackPressed()
	}

	override fun onDestroyViewInternal() {
		// The fragment outlives its view, so the adapter is detached here and a new one is built
		// in onViewCreated.
		view?.findViewById<RecyclerView>(R.id.news)?.adapter = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Only the news id reaches the view model, not the whole item.
		val newsAdapter = NewsAdapter(imageLoader) { news -> viewModel.onNewsClicked(news.id) }

		view.findViewById<RecyclerView>(R.id.news).apply {
			layoutManager = NewsLayoutManager(view.context, viewModel::onItemsVisible)
			adapter = newsAdapter
		}

		viewModel.getData().apply {
			// Clears any observers this view lifecycle owner left on the data, so only one
			// observer feeds the adapter.
			removeObservers(viewLifecycleOwner)

			// The current list is shown at once and also becomes the observer's starting value, so
			// the first delivery of that same list is skipped as equal.
			value?.let(newsAdapter::submitList)

			observe(
				viewLifecycleOwner,
				NewsListObserver(value, newsAdapter)
			)
		}
	}

	/**
	 * Submits a new list only when it differs from the last one submitted.
	 */
	class NewsListObserver(
		private var current: List<NewsModelUI>?,
		private val adapter: NewsAdapter
	) : Observer<List<NewsModelUI>> {
		override fun onChanged(data: List<NewsModelUI>?) {
			// The check uses list equality, so a new list whose elements equal the last one's is
			// not resubmitted, and a null value never clears the adapter.
			if (data != null && current != data) {
				current = data

				adapter.submitList(data)
			}
		}
	}
}
