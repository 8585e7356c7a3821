/*
 * Shows the shop as a grid of offers. Scope creation installs coroutine, view-model and screen
 * bindings, then injects the actions and view model. onViewCreated builds the grid and subscribes
 * to the view model's screen state, resume flag and offer updates on the view lifecycle. Content
 * states reach renderState, which rebinds toolbar and list and fades the overlays once per view.
 * User input returns to the interactor through actions.
 */
package com.garvolor.colorbynumber.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentActions as ShopActions
import com.garvolor.colorbynumber.domain.model.ShopSource
import com.garvolor.colorbynumber.domain.interactor.shop.ShopToolbar as ToolbarState
import com.garvolor.colorbynumber.domain.interactor.shop.ShopInteractorState
import com.garvolor.colorbynumber.oilpainting.R
import app.ui.setVisible
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor
import com.garvolor.colorbynumber.ui.shop.GridSpacingItemDecoration
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.colorbynumber.oilpainting.databinding.ShopFragmentBinding
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.shop.CenterSmoothScroller
import com.garvolor.colorbynumber.ui.shop.ShopInnerState
import com.garvolor.colorbynumber.ui.shop.ShopScrollListener
import com.garvolor.colorbynumber.ui.shop.ShopSpanSizeLookup
import com.garvolor.colorbynumber.ui.shop.ShopStateHolder
import com.garvolor.colorbynumber.ui.shop.ShopToolbarBinder
import com.garvolor.colorbynumber.ui.shop.IShopFragmentViewModel as ShopViewModel
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import toothpick.Scope
import com.garvolor.colorbynumber.ui.shop.ShopAdapter
import com.garvolor.colorbynumber.ui.shop.OffersHolder
import javax.inject.Inject

class ShopFragment : BaseFragment() {

    override val nodeName: NodeName
        get() = GameStartNode.SHOP_SCREEN


    /**
     * Both fields stay uninitialized until scope.inject in onScopeCreated; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var actions: ShopActions

    @Inject lateinit var viewModel: ShopViewModel


    /**
     * Order matters: every module must be installed before inject, or the lateinit fields have no
     * bindings to resolve. Coroutine dependencies are named after this scope and attached to its
     * parent scope.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), ShopViewModel::class.java, IShopFragmentInteractor::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
    }

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_shop, container, false)

    override fun onDestroyInternal() {
    }

    /**
     * Tracks the overlay phase of the current view only; it is a plain field, not saved state.
     */
    data class ViewState(
        var innerState: ShopInnerState = ShopInnerState.Initial
    )


    private var viewState = ViewState()


    override fun onDestroyViewInternal() {

        /**
         * Resets the phase so that the first Content on a recreated view runs the Initial branch
         * of renderState again.
         */
        viewState = ViewState()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Forwarded after the superclass has updated its own hidden state.
        actions.onHiddenChanged(hidden)
    }

    override fun onBackPressed() {
        actions.onBackPressed()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ShopFragmentBinding.bind(view)

        // Both overlays start fully transparent before any state arrives.
        binding.loadingLayout.root.alpha = 0F
        binding.errorLayout.root.alpha = 0F

        // One OffersHolder and one ShopStateHolder exist per view. The adapter and toolbar binder
        // share them, and the observers below write into them.
        val offersHolder = OffersHolder()
        val stateHolder = ShopStateHolder()

        val toolbarBinder = ShopToolbarBinder(
            binding,
            viewLifecycleOwner,
            stateHolder
        )

        // The retry lambda is passed by position between named arguments, so it binds to whichever
        // ShopAdapter parameter sits in that slot.
        val adapter = ShopAdapter(
            lifecycleOwner = viewLifecycleOwner,
            offersHolder = offersHolder,
            stateHolder = stateHolder,
            toolbarBinder = toolbarBinder,
            { actions.onRetryClicked() },
            onInAppClicked = { actions.onInAppClicked(it) },
        )


        // The same column count feeds the GridLayoutManager, ShopSpanSizeLookup and
        // GridSpacingItemDecoration, which must agree. For example, with 2 per row each grid row
        // has two spans, and the decoration spaces two columns.
        val itemsCount = view.context.resources.getInteger(R.integer.shop_items_per_row)

        binding.recycler.apply {
            val layoutManager = GridLayoutManager(context, itemsCount, RecyclerView.VERTICAL, false)

            layoutManager.spanSizeLookup = ShopSpanSizeLookup(adapter, itemsCount)

            this.layoutManager = layoutManager
            this.adapter = adapter

            // Spacings are float resources read with ResourcesCompat.getFloat and passed to the
            // decoration unchanged.
            val spacingHorizontal = ResourcesCompat.getFloat(context.resources, R.dimen.shop_items_percent_padding_between_left_and_right)
            val spacingVertical = ResourcesCompat.getFloat(context.resources, R.dimen.shop_items_percent_padding_between_top_and_bottom)
            val edge = ResourcesCompat.getFloat(context.resources, R.dimen.shop_items_percent_padding_border)

            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = itemsCount,
                    spacingHorizontal = spacingHorizontal,
                    spacingVertical = spacingVertical,
                    edge = edge
                )
            )

            // Declares that adapter content changes do not alter the RecyclerView's own size, so
            // they don't force it to re-measure.
            setHasFixedSize(true)

            // The listener gets the layout manager, the adapter and this fragment, all created for
            // the current view.
            addOnScrollListener(ShopScrollListener(layoutManager, adapter, this@ShopFragment))
        }


        // Called before the observers attach. LiveData still hands each observer the latest value
        // once the view lifecycle is started.
        viewModel.onViewCreated()

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view subscribes afresh without duplicates. Initial draws nothing; the screen
        // waits for Content.
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopInteractorState.Initial -> {
                    // wait content
                }
                is ShopInteractorState.Content -> {
                    renderState(binding, state)
                }
            }
        }

        // The adapter and toolbar binder read this flag from the shared holder.
        viewModel.isScreenResumed.observe(viewLifecycleOwner) { stateHolder.isScreenResumed = it }

        // New offers go only to the holder; the list itself changes only through renderContent.
        viewModel.offersUpdate.observe(viewLifecycleOwner) { newOffers -> offersHolder.update(newOffers) }


        // The close action is only reachable while bindToolbar has made the back button visible.
        binding.toolbarBackButton.setOnClickListener {
            actions.onCloseClicked()
        }
    }


    /**
     * Content is rebound on every call, but the overlays fade only on leaving a non-data phase.
     * For example, the first Content after the view is created finds Initial, fades both overlays
     * to 0 and switches to ShowData. A later Content just rebinds toolbar and list.
     */
    fun renderState(binding: ShopFragmentBinding, content: ShopInteractorState.Content) {
        // bind new content
        renderContent(binding, content)

        // Forced opaque on every Content, whatever alpha it had before.
        binding.recycler.alpha = 1F


        when (viewState.innerState) {
            ShopInnerState.Initial,
            ShopInnerState.ShowError -> {
                // Clearing the retry listener means a stale tap on the faded error layout cannot
                // trigger a retry.
                binding.errorLayout.retry.setOnClickListener(null)

                binding.loadingLayout.root.animate().alpha(0F)
                binding.errorLayout.root.animate().alpha(0F)

                viewState.innerState = ShopInnerState.ShowData
            }
            ShopInnerState.ShowLoading -> {
                binding.errorLayout.retry.setOnClickListener(null)

                binding.loadingLayout.root.animate().alpha(0F)
                binding.errorLayout.root.animate().alpha(0F)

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
            // Relies on onViewCreated having set a ShopAdapter; any other adapter, or null, makes
            // this cast throw.
            val adapter = adapter as ShopAdapter

            // submit items to render
            adapter.submitList(content.items)

            // scroll recycler to needed position
            val scrollToPosition = content.scrollToPosition

            // Only a non-null position scrolls. The interactor is told right after the smooth
            // scroll starts, not when it ends. For example, position 5 starts a scroll toward item
            // 5, then calls onScrolledToPosition.
            if (scrollToPosition != null) {
                scrollToCenter(scrollToPosition)

                actions.onScrolledToPosition()
            }
        }
    }


    /**
     * Does nothing when the RecyclerView has no layout manager. Otherwise it hands a
     * CenterSmoothScroller targeting position to it.
     */
    fun RecyclerView.scrollToCenter(position: Int) {
        val smoothScroller = CenterSmoothScroller(context)
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }



    companion object {

        /**
         * The source travels in the arguments Bundle via ShopFragmentState, so it is set before
         * the fragment is attached.
         */
        fun getInstance(source: ShopSource): ShopFragment {
            val fragment = ShopFragment()
            fragment.arguments = ShopFragmentState(source).toBundle()

            return fragment
        }


        /**
         * In the companion, so it needs only a binding. Counts are shown as plain decimal text,
         * e.g. 12 becomes "12", and the back button follows isBackButtonVisible.
         */
        fun bindToolbar(binding: ShopFragmentBinding, toolbar: ToolbarState) {
            binding.bucketsCountText.text = toolbar.bucketsCount.toString()
            binding.hintsCountText.text = toolbar.hintsCount.toString()

            binding.toolbarBackButton.setVisible(toolbar.isBackButtonVisible)
        }
    }
}
