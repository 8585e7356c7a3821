package com.garvolor.colorbynumber.ui.mywork

import source.SourceType
import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import com.garvolor.colorbynumber.domain.interactor.my_work.TabsState
import com.garvolor.colorbynumber.oilpainting.R
import base.BaseFragment2
import views.TouchDelegateComposite
import views.launchAnimation
import views.setScaledClickListener
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import layout.PostLayoutAction
import common.PanelRefreshAction
import screenstate.ScreenStateObserver
import com.garvolor.common.mvvm.base.scope.NodeName
import javax.inject.Inject
import myworkui.ButtonClickListener
import myworkui.IMyWorkFragmentViewModel
import myworkui.MyWorkLifecycleObserver
import myworkui.NotificationTypeHandler
import myworkui.TabsAnimation
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import contracts.FragmentContract
import databinding.MyWorkBinding
import databinding.TitleBarBinding
import com.garvolor.colorbynumber.ui.core.GameStartNode
import toothpick.Scope
import interactor.IMyWorkFragmentActions
import interactor.MyWorkTab
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

class MyWorkFragment : BaseFragment2(), FragmentContract {
    class LongTapState(
        var longTapModeEnabled: Boolean = false
    )

    val tab = GameStartNode.MY_WORK

    override val source: SourceType
        get() = SourceType.COLLECTION

    override val layoutId: Int = R.layout.fragment_mywork

    @Inject
    lateinit var viewModel: IMyWorkFragmentViewModel

    @Inject
    lateinit var actions: IMyWorkFragmentActions

    @Inject
    lateinit var imageLoader: IImageLoader

    @Inject
    lateinit var asyncLayoutInflater: IAsyncLayoutInflater

    /**
     * Mutable holder, replaced rather than mutated when the view goes away.
     */
    var longTapState: LongTapState = LongTapState()

    companion object {
        fun newInstance(): MyWorkFragment {
            return MyWorkFragment().apply {
                // A fresh fragment always opens on the InProgress tab. The args survive recreation
                // through the arguments bundle.
                arguments = MyWorkFragmentArgs(MyWorkTab.InProgress).toBundle()
            }
        }

        // Runs the tabs animation on the tabs area, bound to the fragment's view lifecycle
        fun animateTabs(binding: MyWorkBinding, fragment: MyWorkFragment, tabsState: TabsState) {
            binding.tabsArea.launchAnimation(
                fragment.viewLifecycleOwner,
                animation = TabsAnimation(tabsState, binding)
            )
        }

        fun expandTouchArea(expandBy: Int, parent: TouchDelegateComposite, child: View) {
            val bounds = Rect()
            // The hit rect is in the parent's coordinates and is only meaningful after the child
            // has been laid out.
            child.getHitRect(bounds)
            // Rect.inset shrinks the rect for positive values, so a negative expandBy grows the
            // hit area. For example, -10 turns a 0,0–100,100 hit rect into -10,-10–110,110.
            bounds.inset(expandBy, expandBy)
            parent.add(TouchDelegate(bounds, child))
        }

        fun setTabSelected(textView: TextView, isSelected: Boolean) {
            textView.apply {
                if (isSelected) {
                    setTextColor(resources.getColor(R.color.my_work_tab_text_selected, null))
                    setBackgroundResource(R.drawable.bg_my_work_tab_item_selected)
                } else {
                    setTextColor(resources.getColor(R.color.white, null))
                    // Resource id 0 clears the background rather than setting a drawable.
                    setBackgroundResource(0)
                }
            }
        }
    }

    override fun installViewModels(scope: Scope) {
        installViewModel(scope, this)
    }

    override fun injectMembers(scope: Scope) {
        scope.inject(this)
    }

    override fun onBackPressed() {
        actions.onBackPressed()
    }

    override fun onDestroyViewInternal() {
        super.onDestroyViewInternal()
        // Replaced on each view teardown, so a recreated view starts with long-tap mode off.
        longTapState = LongTapState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both bindings wrap the same root view, so their fields come from one hierarchy.
        val myWorkBinding = MyWorkBinding.bind(view)
        val titleBarBinding = TitleBarBinding.bind(view)
        titleBarBinding.title.setText(R.string.my_work_title)
        myWorkBinding.toolbar.icon.setImageResource(R.drawable.ic_settings)

        // Read from resources so the column count can differ per configuration.
        val spanCount = resources.getInteger(R.integer.gallery_items_per_row)
        val myWorkScreenStateObserver =
            ScreenStateObserver(
                this,
                myWorkBinding = myWorkBinding,
                spanCount = spanCount,
                view = view
            )
        observeSyncAndSafe(viewModel.screenState, "screenState", myWorkScreenStateObserver)

        viewModel.settingsBadgeCount.observeSyncAndSafeDistinct(
            "settingsBadgeCount",
            PanelRefreshAction(myWorkBinding, 11)
        )

        // The integer passed to ButtonClickListener tells this main button apart from the toolbar
        // icon below.
        myWorkBinding.button.setScaledClickListener(onClick = ButtonClickListener(this, 0))
        myWorkBinding.toolbar.icon.setScaledClickListener(
            onClick = ButtonClickListener(
                this,
                1
            )
        )

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed, not
        // the fragment.
        viewLifecycleOwner.lifecycle.addObserver(MyWorkLifecycleObserver(myWorkBinding))

        myWorkBinding.recyclerView.addOnScrollListener(MyWorkScrollListener(this))

        viewModel.notificationType.observeSyncAndSafeDistinct(
            "notificationType",
            NotificationTypeHandler(0, this, myWorkBinding)
        )

        // Posted to the root's message queue, so it runs after onViewCreated returns rather than
        // inline during view setup.
        myWorkBinding.root.post(PostLayoutAction(myWorkBinding, this))
    }

    override fun getNodeName(): NodeName {
        return tab
    }
}
