/*
 * Shows the gallery screen: a grid of categories and pictures under a header with rotating
 * banners, a category tab bar and a news badge. onScopeCreated installs the screen's modules and
 * injects the fields, and onViewCreated then builds one GalleryAdapter and binds the view model's
 * LiveData to the views. The categories list fills the grid, filtered items fill the banner strip,
 * and the selected category fills the tabs. The fragment is the list's state listener, and its
 * header and scroll callbacks move the tabs, banner and background cutout. onDestroyViewInternal
 * clears the adapter and the banner's rotation handler, so the next view is wired from scratch.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infosystem.config.LinkType
import app.gallery2.TimeSource
import app.info.model.Screen
import app.screens.GridSpacingDecoration
import app.ui.animateColors
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentActions
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.Scope
import app.gallery.GallerySpanSizeLookup
import app.ui.gallery.adapter.GalleryAdapter
import app.ui.gallery.adapter.ImageItemListener
import app.gallery.banner.PremiumBannerView
import app.gallery.banner.TextBannerView
import app.home.model.HomeUi
import app.home.model.ItemType
import app.home.model.ItemUi
import app.ui.fadeIn
import app.ui.setVisible
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CutoutTopView
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import com.garvolor.colorbynumber.ui.gallery.ui.GalleryRecyclerView
import com.garvolor.colorbynumber.ui.gallery.ui.GalleryTabLayout
import com.garvolor.colorbynumber.ui.gallery.ui.banner.GalleryBannerView
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class GalleryFragment : BaseFragment(),
    GalleryRecyclerView.OnStateListener {

    /**
     * These fields are filled only by scope.inject in onScopeCreated, so touching them before that
     * throws for an uninitialized lateinit.
     */
    @Inject lateinit var viewModel: IGalleryFragmentViewModel
    @Inject lateinit var imageLoader: IImageLoader
    @Inject lateinit var actions: IGalleryFragmentActions
    @Inject lateinit var asyncLayoutInflater: IAsyncLayoutInflater
    @Inject lateinit var dateTimeProvider: IDateTimeProvider
    @Inject lateinit var tutorialLikesInteractor: ITutorialLikesInteractor

    /**
     * Parcelable so it can travel in a Bundle; as a TimeSource it reports categoryId as
     * timeMillis, so a null id gives a null time.
     */
    @Parcelize
    data class Args(val categoryId: Long?) : Parcelable, TimeSource {
        override val timeMillis get() = categoryId
    }

    private val layoutId = R.layout.fragment_gallery

    override val nodeName: NodeName
        get() = GameStartNode.GALLERY

    /**
     * The screen's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        // Injection resolves only against bindings already installed, so coroutine dependencies,
        // the view model and the bindings module must all be in the scope before inject runs last.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IGalleryFragmentViewModel::class.java, IGalleryFragmentInteractorDi::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    /**
     * Clearing pendingShow here keeps bannersListener from showing the banner later when new
     * banners arrive; the tab bar fades from white to the transparent white.
     */
    override fun onHeaderVisible() {
        view?.findViewById<GalleryBannerView>(R.id.bannerView)?.apply {
            pendingShow = false
            hide()
        }
        view?.findViewById<GalleryTabLayout>(R.id.tabLayout)
            ?.animateColors(R.color.white, R.color.transparent_white)
    }

    /**
     * With banners present, this shows the current one at once and restarts rotation; the tab bar
     * fades back to white.
     */
    override fun onScrollStarted() {
        view?.findViewById<GalleryBannerView>(R.id.bannerView)?.let { bannerView ->
            if (bannerView.banners.isEmpty()) {
                // Nothing to show yet; show once banners arrive
                bannerView.pendingShow = true
            } else {
                bannerView.pendingShow = false
                // Clamps a position left past the end, for example position 3 after the list
                // shrank to 3 banners, back to 0, so the banners[...] lookup below stays in range.
                if (bannerView.currentPosition.get() >= bannerView.banners.size) {
                    bannerView.currentPosition.set(0)
                }
                bannerView.showActiveBanner()
                // Slides the strip from one full height above into place over 100 ms, only when it
                // is not already at rest.
                if (bannerView.translationY != 0f) {
                    bannerView.slideAnimator.animateTranslationY(
                        bannerView, -bannerView.height.toFloat(), 0f, 100L
                    )
                }
                bannerView.startRotation()
                // The active banner is recorded and its content reported, which reaches
                // viewModel.onInfoBlockShown through the listener set in onViewCreated.
                bannerView.activeBanner = bannerView.banners[bannerView.currentPosition.get()]
                bannerView.activeBanner?.content?.let { content ->
                    bannerView.onBannerShownListener?.invoke(content)
                }
            }
        }
        view?.findViewById<GalleryTabLayout>(R.id.tabLayout)
            ?.animateColors(R.color.transparent_white, R.color.white)
    }

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutId, container, false)

    /**
     * Returns the header height that the list scrolls past: the banner strip's height when it
     * holds banners, otherwise the cutout's height, and 0 while no view exists.
     */
    override fun getScrollOffset(): Int {
        val bannerView =
            view?.findViewById<GalleryBannerView>(R.id.bannerView) ?: return 0
        val cutoutTop = view?.findViewById<CutoutTopView>(R.id.cutoutTop) ?: return 0
        return (if (bannerView.banners.isEmpty()) cutoutTop else bannerView).height
    }

    /**
     * The tab bar follows the offset one to one; the background cutout then fades with the offset,
     * measured from the cutout's own height.
     */
    override fun onHeaderOffsetChanged(transitionY: Float) {
        view?.findViewById<GalleryTabLayout>(R.id.tabLayout)?.let {
            it.translationY = transitionY
        }

        val bannerView = view?.findViewById<GalleryBannerView>(R.id.bannerView) ?: return
        val cutoutTop = view?.findViewById<CutoutTopView>(R.id.cutoutTop) ?: return
        val transition = transitionY - cutoutTop.height
        val maxTransition = cutoutTop.height.toFloat()
        val backgroundCutout = requireView().findViewById<View>(R.id.backgroundCutout)

        // With any banner present, or once the offset passes twice the cutout height, the cutout
        // is hidden and no alpha is computed.
        if (!bannerView.banners.isEmpty() || transition > maxTransition) {
            backgroundCutout.visibility = View.GONE
            return
        }
        // For a cutout 100 px high: offset 150 gives transition 50 and alpha 0.5 (visible); offset
        // 195 gives 95 and alpha 0.05, which is under 0.1, so it goes GONE.
        val alpha = 1 - transition / maxTransition
        backgroundCutout.alpha = alpha
        backgroundCutout.invalidate()
        backgroundCutout.visibility = if (alpha < 0.1f) View.GONE else View.VISIBLE
    }

    override fun onDestroyViewInternal() {
        // The view is still reachable inside onDestroyView, so requireView does not throw here.
        // Clearing the adapter means the next onViewCreated sees a null adapter and sets up the
        // grid again.
        requireView().findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView).adapter = null
        // Dropping every queued message and the handler means no rotation step is delivered to the
        // banner after its view is gone.
        requireView().findViewById<GalleryBannerView>(R.id.bannerView).apply {
            rotationHandler?.removeCallbacksAndMessages(null)
            rotationHandler = null
        }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * Each new view gets a new adapter, and the lambdas below forward clicks and impressions from
     * grid items to the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onCalendarItemClick = { item: ClickedImageItem ->
            viewModel.onImageClicked(item)
        }

        val onInfoItemClick = { item: ItemUi.InfoSystemUi ->
            viewModel.onInfoBlockClicked(item.id)
        }
        val onInfoItemShown = { item: ItemUi.InfoSystemUi ->
            viewModel.onInfoBlockShown(item.id)
        }

        val onOpenOneCategory = { categoryId: Long ->
            viewModel.onCategorySelected(categoryId)
        }
        // Long tap selects an item; entering long-tap mode tells the likes tutorial.
        val imageActionsListener = object : ImageItemListener {
            override fun onImageClick(item: ImageItem) {

            }

            override fun onCalendarClick(item: ClickedImageItem) {
                viewModel.onImageClicked2(item)
            }

            override fun onInfoClick(item: ClickedImageItem) {
                viewModel.onClickedImageSelected(item)
            }

            override fun onImageLongClick(item: ImageItem) {
                viewModel.onImageItemSelected(item)
            }

            // The gallery's long-tap mode on: the likes tutorial goes on to its message.
            override fun onLongTapModeEnabled(item: ImageItem) {
                // Launched in the view's lifecycle scope, so the call is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { tutorialLikesInteractor.onGalleryLongTapModeEnabled() }
            }
        }
        val adapter = GalleryAdapter(
            imageLoader, onCalendarItemClick, onInfoItemClick, onInfoItemShown, onOpenOneCategory,
            imageActionsListener
        )
        // True only for positions inside the adapter whose view type maps to ItemType.IMAGE; for a
        // position equal to itemCount it returns false without asking for a type. The grid spacing
        // decoration uses it.
        val isHolderVisible: (Int) -> Boolean = { position ->
            position < adapter.itemCount &&
                    ItemType.values().first { it.value == adapter.getItemViewType(position) } ==
                    ItemType.IMAGE
        }
        view.apply {
            // The progress stays up until the first non-null list is bound below.
            findViewById<ContentLoadingProgressBar>(R.id.progress).show()
            findViewById<GalleryBannerView>(R.id.bannerView).apply {
                // The strip keeps this loader so banners created later in bannersListener can be
                // given it.
                setImageLoader(this@GalleryFragment.imageLoader)
                onBannerClickListener = { banner ->
                    viewModel.onInfoBlockClicked(banner.id)
                }
                onBannerShownListener = { banner ->
                    viewModel.onInfoBlockShown(banner.id)
                }
            }
            findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView).apply {
                onStateListener = this@GalleryFragment
                // The likes tutorial highlights the first picture where the list lays it out or scrolls it.
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> reportFirstPicture(this, adapter) }
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Reports again on every scroll step, since the first picture's window
                    // position changes as the list moves.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = reportFirstPicture(this@apply, adapter)
                })
            }
            findViewById<GalleryTabLayout>(R.id.tabLayout).apply {
                onTabSelectedListener = {
                    viewModel.showOptions(it)
                }
            }
            // The toolbar's news control opens the news; its badge counts the news not read yet.
            findViewById<View>(R.id.newsButton).setOnClickListener { actions.onNewsClicked() }
            val newsBadge = findViewById<TextView>(R.id.newsBadge)
            // Removing this owner's observers before adding one keeps a single observer per
            // LiveData across repeated view creation.
            viewModel.toolbarInfo.apply {
                removeObservers(viewLifecycleOwner)
                observe(viewLifecycleOwner) { unread ->
                    newsBadge.text = unread.value.toString()
                    newsBadge.visibility = if (unread.value > 0) View.VISIBLE else View.GONE
                }
            }
            // Tabs are rebound only when the value differs by equals from the last one; a null
            // value is remembered but binds nothing.
            var lastSelectedTabs: HomeUi.CategoriesTabsUi? = null
            val selectedTabsListener: (HomeUi.CategoriesTabsUi?) -> Unit = { tab: HomeUi.CategoriesTabsUi? ->
                if (tab != lastSelectedTabs) {
                    lastSelectedTabs = tab
                    tab?.let {
                        findViewById<GalleryTabLayout>(R.id.tabLayout).bindTabs(it)
                    }
                }
            }
            viewModel.getSelectedCategory().apply {
                // The current value is applied by hand first; when observe delivers that same
                // value, the equality check skips it.
                selectedTabsListener.invoke(value)
                removeObservers(viewLifecycleOwner)
                observe(viewLifecycleOwner, selectedTabsListener)
            }
            // The same equality guard keeps an equal list from being submitted twice.
            var lastItems: List<HomeUi>? = null
            val listListener: (List<HomeUi>?) -> Unit = { items ->
                if (items != lastItems) {
                    lastItems = items
                    if (items != null) {
                        // A null adapter marks the first list for this view: spacing, a vertical
                        // grid with gallery_items_per_row columns and the span lookup are set up
                        // once, the list is submitted, progress is hidden and the tabs shown, and
                        // only then is the adapter attached. Later lists only go through
                        // submitList.
                        if (findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView).adapter == null) {
                            findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView).apply {
                                val itemPerRowCount = resources.getInteger(R.integer.gallery_items_per_row)
                                val imageHolderPadding =
                                    resources.getDimensionPixelSize(R.dimen.imageHolderPadding)
                                addItemDecoration(
                                    GridSpacingDecoration(
                                        itemPerRowCount,
                                        imageHolderPadding.toFloat(),
                                        { position -> isHolderVisible.invoke(position) })
                                )
                                val grLayoutManager = GridLayoutManager(
                                    this@GalleryFragment.context,
                                    itemPerRowCount, 1, false
                                ).apply {
                                    spanSizeLookup = GallerySpanSizeLookup(adapter, itemPerRowCount)
                                }
                                layoutManager = grLayoutManager
                                adapter.submitList(items)
                                view.findViewById<ContentLoadingProgressBar>(R.id.progress).hide()
                                view.findViewById<GalleryTabLayout>(R.id.tabLayout)?.setVisible(true)
                                setAdapter(adapter)
                            }
                        } else {
                            adapter.submitList(items)
                        }
                    }
                }
            }
            viewModel.getCategories().apply {
                listListener.invoke(value)
                removeObservers(viewLifecycleOwner)
                observe(viewLifecycleOwner, listListener)
            }

            // Reconciles banner views with the new list by id. With current ids [1, 2] and new ids
            // [2, 3], banner 2 is rebound only if its content changed, banner 3 is created, added
            // and given the loader, and banner 1 is removed. A null list changes nothing.
            val bannersListener = { banners: List<ItemUi.InfoSystemUi>? ->
                if (banners != null) {
                    findViewById<GalleryBannerView>(R.id.bannerView)?.let { bannerView ->
                        val currentBanners =
                            bannerView.banners.associateBy { it.content.id }

                        banners.forEach { newContent ->
                            if (currentBanners.containsKey(newContent.id)) {
                                // Update existing banner if content has changed
                                currentBanners[newContent.id]?.let { bannerView ->
                                    if (bannerView.content != newContent) {
                                        bannerView.bindContent(newContent)
                                    }
                                }
                            } else {
                                // Add new banner
                                val newBanner = if (newContent.type == LinkType.PREMIUM) {
                                    // PREMIUM links get the premium banner; every other type gets
                                    // a text banner.
                                    PremiumBannerView(bannerView.context)
                                } else {
                                    TextBannerView(bannerView.context)
                                }
                                bannerView.addView(newBanner)
                                newBanner.bindContent(newContent)
                                bannerView.imageLoader?.let { newBanner.setImageLoader(it) }
                                bannerView.banners.add(newBanner)
                            }
                        }

                        // Remove banners that are no longer in the new list
                        bannerView.banners.filter { currentBanner ->
                            banners.none { it.id == currentBanner.content.id }
                        }.forEach {
                            bannerView.banners.remove(it)
                            // When the banner being removed is the one on screen, the strip first
                            // moves on to the next banner so it does not stay on the removed one.
                            if (it.visibility == View.VISIBLE) {
                                bannerView.advanceBanner()
                                bannerView.showActiveBanner()
                            }
                            bannerView.removeView(it)
                        }
                        // An emptied strip is hidden; otherwise a show deferred by onScrollStarted
                        // is carried out now.
                        if (bannerView.banners.isEmpty()) {
                            bannerView.hide()
                        } else if (bannerView.pendingShow) {
                            bannerView.pendingShow = false
                            bannerView.show()
                        }
                    }
                }
            }
            // Unlike the tabs and the grid, nothing is applied by hand first; the first banners
            // arrive through observe.
            viewModel.getFilteredImages().apply {
                removeObservers(viewLifecycleOwner)
                observe(viewLifecycleOwner, bannersListener)
            }

            // Any non-null value, true or false, fades the update button in.
            val loadingListener = { isLoading: Boolean? ->
                isLoading?.let {
                    val update = view.findViewById<Button>(R.id.update)
                    update.fadeIn()
                }
            }
            viewModel.getLoading().apply {
                removeObservers(viewLifecycleOwner)
                observe(viewLifecycleOwner) { loadingListener(it) }
            }
            // An empty-list value of true starts banner rotation; false stops it and drops the
            // queued rotation messages.
            val emptyListListener = { isEmpty: Boolean? ->
                isEmpty?.let {
                    val bannerView = findViewById<GalleryBannerView>(R.id.bannerView)
                    if (isEmpty) bannerView?.startRotation() else bannerView?.apply {
                        isRotating = false
                        rotationHandler?.removeCallbacksAndMessages(null)
                    }
                }
            }
            viewModel.getEmptyList().apply {
                removeObservers(viewLifecycleOwner)
                observe(viewLifecycleOwner) { emptyListListener(it) }
            }
            // A tap refreshes at once, while the button fades out over 500 ms, waits 500 ms, and
            // fades back over 500 ms. Clicks stay off until the last fade ends, so taps during
            // those 1.5 s are ignored.
            findViewById<Button>(R.id.update).setOnClickListener {
                it.isClickable = false
                findViewById<Button>(R.id.update)
                    .animate()
                    .alpha(0f)
                    .setStartDelay(0)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<Button>(R.id.update)?.animate()?.alpha(1f)
                                ?.setStartDelay(500)
                                ?.setDuration(500)
                                ?.setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        findViewById<Button>(R.id.update)?.isClickable = true
                                    }
                                })?.start()
                        }
                    })

                viewModel.refresh()
            }
        }
    }

    /**
     * The first picture cell's place in window coordinates, as the likes tutorial takes it; null
     * while that cell is not laid out on screen.
     */
    private fun reportFirstPicture(list: GalleryRecyclerView, adapter: GalleryAdapter) {
        // A cell with zero height is not yet measured and counts as not on screen.
        val cell = list.findViewHolderForAdapterPosition(adapter.currentList.indexOfFirst { it is HomeUi.ImageUi })
            ?.itemView?.takeIf { it.height > 0 }
        // For a cell at window position (16, 240) sized 300 by 300, the rectangle sent is (16,
        // 240, 316, 540); with no cell, null is sent.
        val at = IntArray(2).also { cell?.getLocationInWindow(it) }
        tutorialLikesInteractor.onGalleryFirstImageInListPositionChanged(cell?.let {
            RectF(at[0].toFloat(), at[1].toFloat(), (at[0] + it.width).toFloat(), (at[1] + it.height).toFloat())
        })
    }

    fun onScreenAttached() {
        viewModel.onScreenClosed()
    }
}
