/*
 * Shows the player's pictures in a grid split into three tabs, and forwards every tap, long tap,
 * menu button and scroll to the injected actions object. Toothpick fills the view model, actions,
 * image loader and inflater fields in onScopeCreated, so these are set before any view is made.
 * onViewCreated wires the tab labels and the grid with its adapter, then observes the view model's
 * screen state and settings badge count, and only after that calls viewModel.onViewCreated. Each
 * screen state picks the highlighted tab from its content type, feeds the adapter and refreshes
 * the shared long-tap flag that the tap callback reads.
 */
package com.garvolor.colorbynumber.ui.mywork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentActions
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.my_work.MyWorkTab
import com.garvolor.colorbynumber.domain.interactor.my_work.MyWorkTabContent
import com.garvolor.colorbynumber.domain.model.ImageLongTapMenuState
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.Scope

class MyWorkFragment : BaseFragment() {
    /**
     * Mutable holder that the screen-state observer writes and the adapter's tap callback reads;
     * the flag is true while any picture shows its long-tap menu.
     */
    class LongTapState(
        var longTapModeEnabled: Boolean = false
    )

    /**
     * These four fields are set by MyWorkFragment__MemberInjector during scope.inject in
     * onScopeCreated; reading one before that throws, as with any unset lateinit property.
     */
    lateinit var viewModel: IMyWorkFragmentViewModel
    lateinit var actions: IMyWorkFragmentActions
    lateinit var imageLoader: IImageLoader
    lateinit var asyncLayoutInflater: IAsyncLayoutInflater

    override val nodeName: NodeName
        get() = GameStartNode.MY_WORK

    private val layoutRes = R.layout.fragment_mywork

    /**
     * The callbacks read this property anew on each event, so when it is replaced with a new
     * instance they see the new flag.
     */
    var longTapState: LongTapState = LongTapState()

    companion object {
        // Always opens on the InProgress tab, which travels in the arguments bundle as
        // MyWorkFragmentArgs.
        fun newInstance(): MyWorkFragment {
            return MyWorkFragment().apply {
                arguments = MyWorkFragmentArgs(MyWorkTab.InProgress).toBundle()
            }
        }

        // A selected label gets the selected text color and background; an unselected one gets
        // white text, and resource id 0 removes its background.
        fun setTabSelected(textView: TextView, isSelected: Boolean) {
            textView.apply {
                if (isSelected) {
                    setTextColor(resources.getColor(R.color.my_work_tab_text_selected, null))
                    setBackgroundResource(R.drawable.bg_my_work_tab_item_selected)
                } else {
                    setTextColor(resources.getColor(R.color.white, null))
                    setBackgroundResource(0)
                }
            }
        }
    }

    /**
     * Order matters: the coroutine, view model and screen-binding modules must be in the scope
     * before inject(this) asks it for the lateinit fields.
     */
    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), IMyWorkFragmentViewModel::class.java, IMyWorkFragmentInteractorDi::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
    }

    /**
     * attachToRoot is false, so the fragment framework adds the view to the container itself.
     */
    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutRes, container, false)

    override fun onDestroyInternal() {
    }

    /**
     * Detaches the adapter, tells the view model the view is gone and resets the long-tap flag, so
     * a later view starts with a new adapter and menu mode off.
     */
    override fun onDestroyViewInternal() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        viewModel.onDestroyView()
        longTapState = LongTapState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).setText(R.string.my_work_title)
        // The badge next to this icon is filled by the settingsBadgeCount observer below.
        view.findViewById<View>(R.id.icon).setOnClickListener { actions.onSettingsClicked() }
        val badge = view.findViewById<TextView>(R.id.settingsBadge)

        // The same map wires the tab clicks and, in the state observer, decides which label looks
        // selected.
        val tabs = mapOf(
            MyWorkTab.InProgress to view.findViewById<TextView>(R.id.tabInProgress),
            MyWorkTab.Completed to view.findViewById<TextView>(R.id.tabCompleted),
            MyWorkTab.Favorites to view.findViewById<TextView>(R.id.tabFavorites),
        )
        // A tap only reports the tab; the highlight changes when the next screen state arrives.
        tabs.forEach { (tab, textView) -> textView.setOnClickListener { actions.onTabSelected(tab) } }

        val spanCount = resources.getInteger(R.integer.gallery_items_per_row)
        // A picture's place on screen, as its game start and its long-tap menu take it.
        fun place(itemView: View): Rect {
            // Example: a 200 by 300 item whose top-left corner is at screen point (40, 500) gives
            // Rect(40, 500, 240, 800).
            val location = IntArray(2).also { itemView.getLocationOnScreen(it) }
            return Rect(location[0], location[1], location[0] + itemView.width, location[1] + itemView.height)
        }
        val adapter = MyWorkImageAdapter(
            imageLoader,
            onClick = { item, itemView ->
                // While a long-tap menu is open, a tap closes it rather than opening a picture.
                if (longTapState.longTapModeEnabled) {
                    actions.onMenuCloseClicked(item.tapMenuState.imageInfo)
                } else {
                    actions.onImageClicked(item.id, item.categoryId, item.startImageInfo, place(itemView), item.badges)
                }
            },
            onLongClick = { item, itemView ->
                val rect = place(itemView)
                actions.onImageLongClicked(
                    item.tapMenuState.imageInfo,
                    RectF(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat()),
                )
            },
            onMenuClick = { item, itemView, buttonId ->
                val info = item.tapMenuState.imageInfo
                when (buttonId) {
                    // Restart needs the same start info, place and badges as a normal open, delete
                    // needs only the game source, and any other button id closes the menu.
                    R.id.restartButton -> actions.onRestartClicked(info, item.startImageInfo, place(itemView), item.badges)
                    R.id.deleteButton -> actions.onDeleteClicked(info, item.startImageInfo.gameSource)
                    else -> actions.onMenuCloseClicked(info)
                }
            },
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A grid with spanCount columns, spanCount being read from an integer resource.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        recyclerView.adapter = adapter
        // Reported on every onScrolled call, with no filtering by dx or dy, so one fling reports
        // many times.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                actions.onItemsScrolled()
            }
        })

        viewModel.screenState.run {
            // Clears observers left from an earlier view on this owner.
            removeObservers(viewLifecycleOwner)
            // The tab to highlight comes from the type of content shown, not from the fragment's
            // arguments.
            observe(viewLifecycleOwner) { state ->
                val selected = when (state.content) {
                    is MyWorkTabContent.InProgress -> MyWorkTab.InProgress
                    is MyWorkTabContent.Completed -> MyWorkTab.Completed
                    is MyWorkTabContent.Favorites -> MyWorkTab.Favorites
                }
                tabs.forEach { (tab, textView) -> setTabSelected(textView, tab == selected) }
                // The long-tap flag below is set from the same list, so taps after this state
                // match the menus it shows.
                adapter.submitList(state.content.content)
                val items = state.content.content
                // True if at least one item shows its menu; an empty list gives false.
                longTapState.longTapModeEnabled = items.any { it.tapMenuState is ImageLongTapMenuState.Visible }
                // A long tap that opens no menu shakes its picture; done at once, the menu can open again.
                items.firstOrNull { it.tapMenuState is ImageLongTapMenuState.ShakeImage }
                    ?.let { actions.onImageShacked(it.tapMenuState.imageInfo) }
            }
        }
        // Example: a count of 3 shows "3"; zero or less hides the badge with GONE, which also
        // frees its layout space.
        viewModel.settingsBadgeCount.run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { count ->
                badge.text = count.toString()
                badge.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
        }
        // Called only once the grid and both observers are set up.
        viewModel.onViewCreated()
    }
}
