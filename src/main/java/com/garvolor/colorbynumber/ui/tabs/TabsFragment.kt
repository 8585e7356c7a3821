package com.garvolor.colorbynumber.ui.tabs

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.distinctUntilChanged
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseFragment
import core.app.ads.banner.data.model.BannerData
import core.app.main.ui.tabs.BannerObserver
import core.app.main.ui.tabs.TabType
import core.app.main.ui.tabs.TabView
import core.app.main.ui.tabs.TabsViewModel
import f.j.b.f.w.s_2
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tabs.*

class TabsFragment : BaseFragment(), BaseFragment.FragmentProvider {
    companion object {
        @JvmField
        val EMPTY: TabsFragment? = null

        /**
         * This order sets the left-to-right order of the tabs in the panel.
         */
        @JvmField
        val navigationTabs = arrayOf(
            TabType.GALLERY,
            TabType.CALENDAR,
            TabType.COLLECTION,
            TabType.NEWS
        )
    }

    override val layoutRes = R.layout.fragment_tabs
    override val fragmentHelper get() = viewModel

    @Inject
    lateinit var viewModel: TabsViewModel

    @Inject
    lateinit var tabsNavigator: TabsFragmentNavigator

    // Gives the last fragment in the current tab's child manager. Null when there is no current
    // tab or it has no children.
    override val fragment: Fragment?
        get() = tabsNavigator.currentFragment()?.let {
            (it.childFragmentManager.fragments.size - 1).run {
                if (this >= 0) it.childFragmentManager.fragments[this]
                else null
            }
        }

    var bannerObserver: BannerLifecycleObserver? = null

    override fun onBackPressed() {
        // Only the first visible child gets the back press. If that child is not a BaseFragment,
        // the press is dropped.
        childFragmentManager.fragments.firstOrNull { it.isHidden.not() }?.let { it as? BaseFragment }?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tabsNavigator.setup()

        (savedInstanceState ?: arguments)?.run {
            // Saved state wins over arguments. A missing or out-of-range TAB ordinal selects
            // nothing. A CATEGORY_ID of -1 means no category, and onSaveInstanceState never writes
            // one.
            TabType.values().getOrNull(getInt("TAB", -1))?.let { tab ->
                getLong("CATEGORY_ID", -1).run { if (this == -1L) null else this }.let { categoryId ->
                    viewModel.selectTab(tab, categoryId)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner is released with the view, while its data stays in the ViewModel state.
        viewModel.tabsState().value?.bannerData?.banner?.release()
    }

    // The ViewModel pauses before the fragment leaves the resumed state and resumes only after it
    // re-enters it.
    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The tab is stored by ordinal and read back through TabType.values(), so reordering
        // TabType changes which tab is restored.
        viewModel.selectedTab().value?.let { outState.putInt("TAB", it.ordinal) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        s_2.x2(gProgress)

        val panel = TabPanel(requireContext())
        navigationTabs.forEach { tab ->
            panel.addView(
                TabView(panel.context, tab).apply {
                    // Zero width with weight 1 splits the panel width equally among the tabs.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                    }
                    // The panel takes every tab click and reports the selection through
                    // tabListener.
                    setOnClickListener(panel)
                }
            )
        }
        panel.tabListener = object : TabPanel.TabSelectionListener {
            override fun onTabSelected(tabType: TabType) {
                viewModel.selectTab(tabType, null)
            }
        }
        navigationTabLayout.addView(panel)

        viewModel.selectedTab().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { tabType ->
                tabType ?: return@observe

                panel.setSelectedTab(tabType)
            }
        }

        viewModel.loading().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { isLoading ->
                isLoading ?: return@observe

                s_2.T4(gProgress, isLoading)
            }
        }

        viewModel.tabCounts().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { tabData ->
                tabData ?: return@observe

                panel.apply {
                    // Only the calendar and news tabs show counts.
                    updateTabCount(TabType.CALENDAR, tabData.calendarCount)
                    updateTabCount(TabType.NEWS, tabData.newsCount)
                }
            }
        }

        // The banner observer runs only when the state differs by equals from the last one seen.
        viewModel.tabsState().distinctUntilChanged().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, BannerObserver(this@TabsFragment, view))
        }
    }

    // Keeps the ad view's resume, pause and destroy calls in step with the lifecycle it observes.
    class BannerLifecycleObserver(val bannerData: BannerData) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            bannerData.adView.onResume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            bannerData.adView.onPause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            bannerData.adView.onDestroy()
        }
    }
}
