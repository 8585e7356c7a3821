package com.garvolor.colorbynumber.ui.shop

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import shopdomain.ShopActions
import com.garvolor.colorbynumber.domain.model.ShopSource
import shopdomain.ToolbarState
import com.garvolor.colorbynumber.domain.interactor.shop.ShopInteractorState
import com.garvolor.colorbynumber.oilpainting.R
import app.ui.setVisible
import base.BaseFragment2
import uiutils.AnimationType
import uiutils.getFloatDimen
import uiutils.launchAnimation
import uiutils.removeScaledClickListener
import uiutils.setScaledClickListener
import decoration.GridSpacingItemDecoration
import com.garvolor.common.mvvm.base.scope.NodeName
import databinding.ShopFragmentBinding
import com.garvolor.colorbynumber.ui.core.GameStartNode
import shopui.CenterSmoothScroller
import shopui.ShopInnerState
import shopui.ShopScrollListener
import shopui.ShopSpanSizeLookup
import shopui.ShopStateHolder
import shopui.ShopToolbarBinder
import shopui.ShopViewModel
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import toothpick.Scope
import shopadapter.ShopAdapter
import offers.OffersHolder
import javax.inject.Inject

/**
 * Shop grid with loading and error overlays. Content comes from ShopViewModel, and user input goes
 * out through ShopActions.
 */
class ShopFragment : BaseFragment2() {


    override val layoutResId: Int
        get() = R.layout.fragment_shop

    override val nodeName: NodeName
        get() = GameStartNode.SHOP_SCREEN


    @Inject lateinit var actions: ShopActions

    @Inject lateinit var viewModel: ShopViewModel


    override fun installModules(scope: Scope) {
        installViewModel(scope, this)
    }

    override fun injectMembers(scope: Scope) {
        scope.inject(this)
    }

    /**
     * Tracks only which overlay state the current view is in.
     */
    data class ViewState(
        var innerState: ShopInnerState = ShopInnerState.Initial
    )


    private var viewState = ViewState()


    override fun onDestroyViewInternal() {
        super.onDestroyViewInternal()

        /**
         * A new view starts with both overlays at alpha 0 again. The state restarts at Initial to
         * match, so the first content runs the Initial branch.
         */
        viewState = ViewState()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        actions.onHiddenChanged(hidden)
    }

    override fun onBackPressed() {
        actions.onBackPressed()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ShopFragmentBinding.bind(view)

        // Both overlays start transparent, matching the Initial state.
        binding.loadingLayout.root.alpha = 0F
        binding.errorLayout.root.alpha = 0F

        val offersHolder = OffersHolder()
        val stateHolder = ShopStateHolder()

        val toolbarBinder = ShopToolbarBinder(
            binding,
            viewLifecycleOwner,
            stateHolder
        )

        val adapter = ShopAdapter(
            lifecycleOwner = viewLifecycleOwner,
            offersHolder = offersHolder,
            stateHolder = stateHolder,
            toolbarBinder = toolbarBinder,
            { actions.retryClicked() }
        )


        // The same span count feeds the span lookup and the spacing decoration, so rows and
        // spacing stay in step.
        val itemsCount = view.context.resources.getInteger(R.integer.shop_items_per_row)

        binding.recycler.apply {
            val layoutManager = GridLayoutManager(context, itemsCount, RecyclerView.VERTICAL, false)

            layoutManager.spanSizeLookup = ShopSpanSizeLookup(adapter, itemsCount)

            this.layoutManager = layoutManager
            this.adapter = adapter

            val spacingHorizontal = context.resources.getFloatDimen(R.dimen.shop_items_percent_padding_between_left_and_right)
            val spacingVertical = context.resources.getFloatDimen(R.dimen.shop_items_percent_padding_between_top_and_bottom)
            val edge = context.resources.getFloatDimen(R.dimen.shop_items_percent_padding_border)

            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = itemsCount,
                    spacingHorizontal = spacingHorizontal,
                    spacingVertical = spacingVertical,
                    edge = edge
                )
            )

            // Tells RecyclerView that adapter changes never change its own size, so it can skip
            // relayout of the parent.
            setHasFixedSize(true)

            addOnScrollListener(ShopScrollListener(layoutManager, adapter, this@ShopFragment))
        }


        // Initial is ignored, and the overlays stay as they are until the first Content arrives.
        observeSyncAndSafe(viewModel.screenState, "screenState") { state ->
            when (state) {
                is ShopInteractorState.Initial -> {
                    // wait content
                }
                is ShopInteractorState.Content -> {
                    renderState(binding, state)
                }
            }
        }

        // stateHolder is shared with the adapter and the toolbar binder, so both see this flag.
        observeSyncAndSafe(viewModel.isScreenResumed, "isScreenResumed") { stateHolder.isScreenResumed = it }

        observeSyncAndSafe(viewModel.offersUpdate, "offersUpdate") { newOffers -> offersHolder.update(newOffers) }


        binding.toolbarBackButton.setScaledClickListener {
            actions.onBackButtonPressed()
        }
    }


    /**
     * Content is bound on every emission. The overlays fade out and the retry listener is removed
     * only when leaving a non-ShowData state.
     */
    fun renderState(binding: ShopFragmentBinding, content: ShopInteractorState.Content) {
        // bind new content
        renderContent(binding, content)

        binding.recycler.alpha = 1F


        // ShowData means the fade-out already ran, so later emissions skip it.
        when (viewState.innerState) {
            ShopInnerState.Initial,
            ShopInnerState.ShowError -> {
                binding.errorLayout.retry.removeScaledClickListener()

                binding.root.launchAnimation(viewLifecycleOwner, AnimationType.ACTION) {
                    binding.loadingLayout.root.alpha = 0F
                    binding.errorLayout.root.alpha = 0F
                }

                viewState.innerState = ShopInnerState.ShowData
            }
            ShopInnerState.ShowLoading -> {
                binding.errorLayout.retry.removeScaledClickListener()

                binding.root.launchAnimation(viewLifecycleOwner, AnimationType.ACTION) {
                    binding.loadingLayout.root.alpha = 0F
                    binding.errorLayout.root.alpha = 0F
                }

                viewState.innerState = ShopInnerState.ShowData
            }
            ShopInnerState.ShowData -> {
                // do nothing
            }
        }
    }

    fun renderContent(binding: ShopFragmentBinding, content: ShopInteractorState.Content) {
        // bind new toolbar
        val toolbar = content.toolbar

        bindToolbar(binding, toolbar)


        binding.recycler.apply {
            val adapter = adapter as ShopAdapter

            // submit items to render
            adapter.submitList(content.items)

            // scroll recycler to needed position
            val scrollToPosition = content.scrollToPosition

            // Null means no scroll was requested. onScrolledToPosition is reported as soon as the
            // smooth scroll starts, not when it ends.
            if (scrollToPosition != null) {
                scrollToCenter(scrollToPosition)

                actions.onScrolledToPosition()
            }
        }
    }


    /**
     * Does nothing while no layout manager is set.
     */
    fun RecyclerView.scrollToCenter(position: Int) {
        val smoothScroller = CenterSmoothScroller(context)
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }



    companion object {

        /**
         * The source is stored in the arguments, which Android restores when it recreates the
         * fragment.
         */
        fun getInstance(source: ShopSource): ShopFragment {
            val fragment = ShopFragment()
            fragment.arguments = ShopFragmentState(source).toBundle()

            return fragment
        }


        /**
         * Counts are shown as plain integers with no formatting.
         */
        fun bindToolbar(binding: ShopFragmentBinding, toolbar: ToolbarState) {
            binding.bucketsCountText.text = toolbar.bucketsCount.toString()
            binding.hintsCountText.text = toolbar.hintsCount.toString()

            binding.toolbarBackButton.setVisible(toolbar.isBackButtonVisible)
        }
    }
}
