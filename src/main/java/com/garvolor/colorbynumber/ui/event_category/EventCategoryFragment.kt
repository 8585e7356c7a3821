package com.garvolor.colorbynumber.ui.event_category

import adapters.EventCategoryAdapter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment2
import bindings.EventCategoryBinding
import clicks.setScaledClickListener
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.oilpainting.R
import decorations.GridSpacingDecoration
import eventcategory.IEventCategoryFragmentActions
import eventcategoryui.BgPathObserver
import eventcategoryui.BindingLifecycleObserver
import eventcategoryui.EventCategoryLayoutListener
import eventcategoryui.IEventCategoryFragmentViewModel
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import javax.inject.Inject
import nodes.INodeName
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.colorbynumber.domain.model.ScreenSource
import toothpick.Scope

class EventCategoryFragment : BaseFragment2(), ICoroutineScope {

    override val nodeName: INodeName
        get() = GameStartNode.EVENT_CATEGORY

    override val source: ScreenSource
        get() = ScreenSource.EVENT_CATEGORY

    companion object {
        /**
         * The arguments go into the fragment's bundle, so a fragment recreated by the system keeps
         * the same category and tabs source.
         */
        fun getInstance(categoryId: CategoryId, tabsSource: TabsSource) =
            EventCategoryFragment().apply {
                arguments = EventCategoryFragmentArgs(categoryId, tabsSource).toBundle()
            }
    }

    init {
        Placeholder()
    }

    @Inject
    lateinit var viewModel: IEventCategoryFragmentViewModel

    @Inject
    lateinit var asyncLayoutInflater: IAsyncLayoutInflater

    @Inject
    lateinit var imageLoader: IImageLoader

    @Inject
    lateinit var actions: IEventCategoryFragmentActions

    override fun injectDependencies(scope: Scope) {
        scope.inject(this)
    }

    /**
     * This calls the imported top-level installViewModel(scope, this). Its two arguments keep it
     * from calling this override again.
     */
    override fun installViewModel(scope: Scope) {
        installViewModel(scope, this)
    }

    override fun getLayoutId() = R.layout.fragment_event_category

    override fun onBackPressed() = actions.onBackPressed()

    override fun onDestroyViewInternal() {
        super.onDestroyViewInternal()
        Placeholder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = EventCategoryBinding.bind(view)

        binding.root.addOnLayoutChangeListener(EventCategoryLayoutListener(binding, view))

        // The adapter gets the view's lifecycle owner, not the fragment itself, because the
        // fragment outlives its view.
        val adapter = EventCategoryAdapter(asyncLayoutInflater, viewLifecycleOwner, imageLoader, actions)

        // One span count drives both the grid and the spacing decoration, so gaps stay aligned
        // with columns.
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
                    view.resources.getDimensionPixelSize(R.dimen.imageHolderPadding),
                    view.resources.getDimensionPixelSize(R.dimen.imagePreviewMinScreenSize),
                    { false }
                )
            )
        }

        // The close button does the same as the system back action.
        binding.close.setScaledClickListener {
            actions.onBackPressed()
        }

        viewModel.images.observeSafe("images") {
            adapter.submitList(it)
        }

        viewModel.bgPath.observeSyncAndSafeDistinct("bgPath", BgPathObserver(this, binding))

        viewModel.title.observeSafe("title") {
            binding.title.text = it
        }

        viewModel.duration.observeSafe("duration") {
            // The duration is in milliseconds and formatElapsedTime takes seconds. Example: 125999
            // ms becomes 125 s and shows as "02:05".
            binding.duration.text = DateUtils.formatElapsedTime(it / 1000)
            // The text width can change as digits change, so layout is requested again.
            view.requestLayout()
        }

        // The observer is added to the view's lifecycle, so it sees the view being destroyed, not
        // the fragment.
        viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(binding))
    }

    class Placeholder
}
