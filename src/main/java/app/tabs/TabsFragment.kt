/*
 * Hosts the tabbed screen. It builds a TabPanel of TabItemView buttons, sends taps and restored
 * state to the TabsViewModel through selectTab, and renders the view model's LiveData as the
 * selected tab, progress, badges and a bottom banner. The injected tabsNavigator, viewModel and
 * bannerManager must be assigned before onCreate, because onCreate already uses the navigator and
 * the view model. The fragment owns the banner session: it replaces the session when the placement
 * changes and closes it when the view is destroyed.
 */
package app.tabs

import ads.view.BannerHost
import ads.view.BannerController.BannerListener2
import ads.view.BannerController.BannerPosition
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.infosystem.config.BannerAlignment
import app.ui.base.BaseFragment
import app.ui.gone
import app.ui.show
import app.ui.showIf
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.tabs.TabPanel
import com.garvolor.colorbynumber.ui.tabs.TabsFragmentNavigator
import ads.view.BannerController.BannerAlignment as BannerViewAlignment

internal class TabsFragment : BaseFragment(), BaseFragment.ChildFragmentHolder {

    companion object {

        /**
         * Sets the left-to-right order of the tabs in the panel.
         */
        internal val tabTypes = arrayOf(TabType.GALLERY, TabType.CALENDAR, TabType.COLLECTION, TabType.NEWS)
    }

    override val layoutId: Int = R.layout.fragment_tabs

    /**
     * Resolves to the topmost fragment of the visible tab's own child stack. For example, with
     * fragments [list, detail] it returns detail. It is null when no tab is visible or when that
     * tab's stack is empty.
     */
    override val wrappedFragment: Fragment?
        get() = tabsNavigator.findVisibleTabFragment()?.childFragmentManager?.fragments?.let {
            if (it.isNotEmpty()) {
                it[it.size - 1]
            } else {
                null
            }
        }

    lateinit var tabsNavigator: TabsFragmentNavigator

    lateinit var viewModel: TabsViewModel

    lateinit var bannerManager: BannerHost

    /**
     * Stays null until a banner placement is applied.
     */
    private var bannerSession: BannerListener2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabsNavigator.register()
        (savedInstanceState ?: arguments)?.let {
            // Saved state takes priority over arguments. A missing key gives -1, which getOrNull
            // maps to null, so the restore is skipped; an ordinal out of range is skipped the same
            // way.
            val tabType = it.getInt("TAB", -1).let { TabType.values().getOrNull(it) } ?: return@let
            // -1 marks no category. Because onSaveInstanceState writes only TAB, a restore from
            // saved state always passes a null category.
            val categoryId = it.getLong("CATEGORY_ID", -1L).takeIf { it != -1L }
            createScreenHost().selectTab(tabType, categoryId)
        }
    }

    override fun onBackPressed() {
        // Only the first visible child gets the back press, and only if it is a BaseFragment; in
        // every other case the press stops here.
        childFragmentManager.fragments.firstOrNull { !it.isHidden }?.let {
            if (it is BaseFragment) {
                it.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerSession?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the ordinal, which onCreate maps back through TabType.values(). Nothing is saved
        // when no tab has been selected.
        createScreenHost().selectedTab.value?.let { outState.putInt("TAB", it.ordinal) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Progress starts hidden until isProgressVisible reports otherwise.
        view.findViewById<Group>(R.id.gProgress).gone()

        val tabPanel = TabPanel(requireContext()).apply {
            tabTypes.forEach { tabType ->
                val itemView = TabItemView(context, tabType).apply {
                    // Zero width with weight 1 gives every tab an equal share of the panel width.
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                }
                // The panel itself handles the clicks and reports them through listener.
                itemView.setOnClickListener(this)
                addView(itemView)
            }
            listener = object : TabPanel.TabSelectionListener {

                override fun onTabSelected(tabType: TabType) {
                    // Taps never carry a category; only saved state or arguments can supply one.
                    createScreenHost().selectTab(tabType, null)
                }
            }
        }
        view.findViewById<TabPanel>(R.id.navigationTabLayout).addView(tabPanel)

        createScreenHost().apply {
            // Clearing this owner's observers first keeps one observer per LiveData, even if this
            // method runs again for the same owner.
            selectedTab.removeObservers(viewLifecycleOwner)
            selectedTab.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    tabPanel.setSelectedTab(it)
                }
            })

            isProgressVisible.removeObservers(viewLifecycleOwner)
            isProgressVisible.observe(viewLifecycleOwner, Observer { value ->
                if (value != null) {
                    // Looks the group up again through requireView, so it always targets the
                    // current view.
                    requireView().findViewById<Group>(R.id.gProgress).showIf(value)
                }
            })

            tabContents.removeObservers(viewLifecycleOwner)
            tabContents.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // Only the calendar and news tabs show badges.
                    tabPanel.setTabBadge(TabType.CALENDAR, it.calendarCount)
                    tabPanel.setTabBadge(TabType.NEWS, it.newsCount)
                }
            })

            bannerPlacement.removeObservers(viewLifecycleOwner)
            // Remembers the placement already rendered, so the observer below can skip it.
            var placement: BannerAlignment? = null
            // Applies the current value right away instead of waiting for the observer, so the
            // banner is created together with the view.
            placement = bannerPlacement.value.also {
                if (it != null) {
                    val ba = when (it) {
                        BannerAlignment.CENTER -> BannerViewAlignment.CENTER
                        BannerAlignment.INNER -> BannerViewAlignment.INNER
                        BannerAlignment.OUTER -> BannerViewAlignment.OUTER
                    }
                    view.findViewById<FrameLayout>(R.id.bannerPlacement).show()
                    // Closes any earlier session, so only one banner is attached to the container.
                    bannerSession?.close()
                    bannerSession = bannerManager.createBanner(
                            BannerPosition.BOTTOM,
                            ba,
                            view.findViewById(R.id.bannerPlacement),
                            "TabsScreen"
                    )
                }
            }
            bannerPlacement.observe(viewLifecycleOwner, Observer {
                // LiveData delivers the current value again on observe, and the identity check
                // skips it. For example, an initial INNER already rendered above arrives as INNER
                // and is ignored, while a later change to OUTER recreates the banner.
                if (placement !== it) {
                    placement = it
                    if (it != null) {
                        val ba = when (it) {
                            BannerAlignment.CENTER -> BannerViewAlignment.CENTER
                            BannerAlignment.INNER -> BannerViewAlignment.INNER
                            BannerAlignment.OUTER -> BannerViewAlignment.OUTER
                        }
                        view.findViewById<FrameLayout>(R.id.bannerPlacement).show()
                        bannerSession?.close()
                        bannerSession = bannerManager.createBanner(
                                BannerPosition.BOTTOM,
                                ba,
                                view.findViewById(R.id.bannerPlacement),
                                "TabsScreen"
                        )
                    } else {
                        // A null placement only hides the container.
                        view.findViewById<FrameLayout>(R.id.bannerPlacement).gone()
                    }
                }
            })

            isBannerVisible.removeObservers(this@TabsFragment.viewLifecycleOwner)
            isBannerVisible.observe(this@TabsFragment.viewLifecycleOwner, Observer {
                if (it != null) {
                    // Has no effect until a banner session exists.
                    bannerSession?.setVisible(it)
                }
            })
        }
    }

    /**
     * Returns the injected view model; every view model access in this fragment goes through this
     * method.
     */
    override fun createScreenHost(): TabsViewModel {
        return viewModel
    }
}
