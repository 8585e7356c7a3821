/*
 * Shows one event category: a grid of pictures, a background image, a title and a countdown.
 * onScopeCreated installs this screen's bindings into its scope and then injects the three
 * lateinit fields. onViewCreated reads those fields to build the grid and to observe the view
 * model's LiveData, so it relies on injection having already run. The close button and the back
 * key both go to actions.onBackPressed.
 */
package com.garvolor.colorbynumber.ui.event_category

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.screens.GridSpacingDecoration
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentActions
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentInteractorDi
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.oilpainting.databinding.FragmentEventCategoryBinding
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.Scope

class EventCategoryFragment : BaseFragment() {

    override val nodeName: NodeName
        get() = GameStartNode.EVENT_CATEGORY

    companion object {
        /**
         * Packs both values into the fragment's arguments bundle through
         * EventCategoryFragmentArgs.toBundle, so they are stored with the fragment's arguments.
         */
        fun getInstance(categoryId: CategoryId, tabsSource: TabsSource) =
            EventCategoryFragment().apply {
                arguments = EventCategoryFragmentArgs(categoryId, tabsSource).toBundle()
            }
    }

    /**
     * Set by EventCategoryFragment__MemberInjector from the scope. Reading it before
     * onScopeCreated has injected it throws.
     */
    lateinit var viewModel: IEventCategoryFragmentViewModel

    lateinit var imageLoader: IImageLoader

    lateinit var actions: IEventCategoryFragmentActions

    /** The screen's view model and interactor are bound in its own scope, then fields are injected. */
    override fun onScopeCreated(scope: Scope) {
        // Coroutine bindings go in first, named after this scope and tied to its parent scope,
        // before the view model and screen bindings are added.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IEventCategoryFragmentViewModel::class.java, IEventCategoryFragmentInteractorDi::class.java),
        )
        // Injection must come after every installModules call, because the injector reads all
        // three fields from bindings these modules add.
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_event_category, container, false)

    override fun onDestroyInternal() {}

    override fun onBackPressed() = actions.onBackPressed()

    override fun onDestroyViewInternal() {
        // When a view exists it is bound again and the adapter is cleared, so the RecyclerView no
        // longer holds it. If there is no view, nothing happens.
        view?.let { FragmentEventCategoryBinding.bind(it).recyclerView.adapter = null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentEventCategoryBinding.bind(view)

        val adapter = EventCategoryAdapter(imageLoader, actions)

        // The same span count feeds the layout manager and the spacing decoration, so the gaps
        // line up with the columns.
        val spanCount = resources.getInteger(R.integer.gallery_items_per_row)

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(
                context,
                spanCount
            )
            this.adapter = adapter
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount,
                    view.resources.getDimensionPixelSize(R.dimen.imageHolderPadding).toFloat(),
                    { true }
                )
            )
        }

        binding.close.setOnClickListener {
            actions.onBackPressed()
        }

        // Observers use the view's lifecycle, so they stop when the view is destroyed and are
        // added again when the view is recreated.
        viewModel.images.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // A null path loads nothing, so the background keeps whatever it showed before.
        viewModel.bgPath.observe(viewLifecycleOwner) { path ->
            path?.let { imageLoader.request().load(it).into(binding.background) }
        }

        viewModel.title.observe(viewLifecycleOwner) {
            binding.title.text = it
        }

        viewModel.duration.observe(viewLifecycleOwner) {
            // The duration is in milliseconds, and integer division turns it into whole seconds.
            // For example, 3725000 ms becomes 3725 s, which shows as "1:02:05".
            binding.duration.text = DateUtils.formatElapsedTime(it / 1000)
            view.requestLayout()
        }
    }
}
