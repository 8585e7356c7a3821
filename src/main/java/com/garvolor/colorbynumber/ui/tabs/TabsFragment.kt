/*
 * Hosts the main tab screen: a row of tab labels built from navigationTabs, child tab screens
 * shown in innerContainer by a FragmentNavigator, a progress view and a bottom banner. Tab clicks
 * go to ITabsFragmentActions. The view model's screenState decides which label is selected and
 * whether the Shop label shows, and isShowProgress toggles the progress view. onScopeCreated must
 * install its modules before injecting, and the navigator is bound to the tabs NavigatorHolder
 * only between onResume and onPause. The banner lives from onViewCreated until
 * onDestroyViewInternal closes it.
 */
package com.garvolor.colorbynumber.ui.tabs

import ads.view.BannerController
import ads.view.BannerHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.di.TabsNavigation
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsFragmentActions
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.NavigationHelper
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsFragmentInteractorDi
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.Scope

class TabsFragment : BaseFragment() {
    companion object {
        @JvmField
        val EMPTY: TabsFragment? = null

        /**
         * The order here sets the left-to-right order of the labels. Shop must stay listed, since
         * the screenState observer looks up its label by tag.
         */
        @JvmField
        val navigationTabs = arrayOf(
            SelectedTab.Gallery,
            SelectedTab.Calendar,
            SelectedTab.MyWork,
            SelectedTab.Shop
        )
    }

    private val layoutRes = R.layout.fragment_tabs

    override val nodeName: NodeName
        get() = GameStartNode.TABS

    @Inject
    lateinit var viewModel: ITabsViewModel

    @Inject
    lateinit var actions: ITabsFragmentActions

    @TabsNavigation
    @field:Inject
    lateinit var navigatorHolder: NavigatorHolder

    @GlobalNavigation
    @field:Inject
    lateinit var globalRouter: ExtendedRouter

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var screenNavigationHandler: IScreenNavigationHandler

    @Inject
    lateinit var bannerHost: BannerHost

    // The screen's banner in the activity's banner container, while the view lives.
    private var bannerSession: BannerController.BannerListener2? = null

    // Turns the tabs router's commands into child fragments in innerContainer.
    private val tabsNavigator by lazy {
        // Built on first use in onResume and reused across later resumes; because of
        // requireActivity, it must not be touched before the fragment is attached.
        FragmentNavigator(
            requireActivity(),
            childFragmentManager,
            R.id.innerContainer,
            getScreenTracker(),
            screenNavigationHandler
        )
    }

    /**
     * Returns the top child of the visible tab's own fragment stack. With three fragments there it
     * takes index 2; with none the index is -1 and the result is null, as it is when no tab is
     * visible.
     */
    val fragment: Fragment?
        get() = childFragmentManager.fragments.firstOrNull { it.isHidden.not() }?.let {
            (it.childFragmentManager.fragments.size - 1).run {
                if (this >= 0) it.childFragmentManager.fragments[this]
                else null
            }
        }

    /**
     * Fields are injected once the scope is open, and the view model is installed with this
     * fragment as its owner.
     */
    override fun onScopeCreated(scope: Scope) {
        // All modules are installed before scope.inject at the end, so their bindings are in place
        // when the fields are injected.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), ITabsViewModel::class.java, ITabsFragmentInteractorDi::class.java),
        )
        scope.inject(this)
    }

    override fun onBackPressed() {
        // Back is passed only to the visible child when it is a BaseFragment; otherwise the press
        // is ignored here.
        childFragmentManager.fragments.firstOrNull { it.isHidden.not() }?.let { it as? BaseFragment }?.onBackPressed()
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutRes, container, false)

    override fun onDestroyInternal() {
    }

    override fun onDestroyViewInternal() {
        bannerSession?.close()
        // Pairs with viewModel.onViewCreated at the end of onViewCreated.
        viewModel.onDestroyView()
    }

    // The navigator is detached before the fragment leaves the resumed state and attached only
    // after it re-enters it.
    override fun onPause() {
        if (navigationHelper.onPauseIsValid(navigatorHolder, this)) {
            navigatorHolder.removeNavigator()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigationHelper.onResume(navigatorHolder, this)
        navigatorHolder.setNavigator(tabsNavigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gProgress = view.findViewById<View>(R.id.gProgress)
        // The progress view stays hidden until isShowProgress emits true.
        gProgress.visibility = View.GONE

        val panel = view.findViewById<LinearLayout>(R.id.navigationTabLayout)
        navigationTabs.forEach { tab ->
            panel.addView(
                TextView(panel.context).apply {
                    text = tab.name
                    // The tag links each label to its SelectedTab for setSelectedTab and
                    // findViewWithTag.
                    tag = tab
                    // Zero width with weight 1 splits the row evenly. Four labels take a quarter
                    // each; with Shop gone the other three take a third each, since LinearLayout
                    // skips gone children.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                    }
                    // Every tab click is reported to the actions as that tab's selection.
                    setOnClickListener { onTabSelected(tab) }
                }
            )
        }

        viewModel.screenState.run {
            removeObservers(viewLifecycleOwner)
            // Null states are skipped, and the earlier removeObservers keeps a recreated view to
            // one observer.
            observe(viewLifecycleOwner) { state ->
                state ?: return@observe

                panel.setSelectedTab(state.selectedTab)
                panel.findViewWithTag<View>(SelectedTab.Shop).visibility = if (state.isShopEnabled) View.VISIBLE else View.GONE
            }
        }

        viewModel.isShowProgress.run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { isLoading ->
                isLoading ?: return@observe

                gProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
        // The served banner under the screen, in the activity's banner container; nothing covers it.
        bannerSession = bannerHost.createBanner(
            BannerController.BannerPosition.BOTTOM,
            BannerController.BannerAlignment.CENTER,
            requireActivity().findViewById<FrameLayout>(R.id.bannerContainer),
            "TabsScreen"
        ).apply { onVisibilityChanged(false) }
        // Called last, after every observer and the banner are in place.
        viewModel.onViewCreated()
    }

    private fun onTabSelected(tab: SelectedTab) {
        // Each tab maps to its own action. The selection mark changes only when screenState next
        // emits, not on the click itself.
        when (tab) {
            SelectedTab.Gallery -> actions.onGalleryClicked()
            SelectedTab.Calendar -> actions.onCalendarClicked()
            SelectedTab.MyWork -> actions.onMyWorkClicked()
            SelectedTab.Shop -> actions.onShopClicked()
        }
    }

    // Marks the selected tab's view and unmarks the others.
    private fun LinearLayout.setSelectedTab(tab: SelectedTab) {
        // Tags are compared with equals, so at most one label is selected; a tab with no label
        // leaves all of them unselected.
        for (i in 0 until childCount) {
            getChildAt(i).let { it.isSelected = it.tag == tab }
        }
    }
}
