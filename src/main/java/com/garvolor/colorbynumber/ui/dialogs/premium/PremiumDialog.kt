/*
 * Shows a subscription offer as a full-width dialog whose state lives in an injected view model.
 * onScopeCreated installs the coroutine, view model, factory, router and screen binding modules
 * into the Toothpick scope, then resolves the view model at once. onViewCreated wires three
 * LiveData streams. The subscription list goes to PremiumDialogObserver branch 0, and the selected
 * subscription goes to branch 2, which calls applyPlanState. Purchase progress toggles a progress
 * group directly. applyPlanState enlarges one tile through highlightPlan and shrinks the other two
 * through dimPlan, each rewriting a tile's horizontal weight in a ConstraintSet cloned from the
 * container; every tap is only forwarded to the view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ui.gone as hide
import app.ui.setVisible
import app.ui.show
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogRouter
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import kotlin.jvm.internal.Ref
import toothpick.Scope
import toothpick.config.Module

/**
 * Subscription offer dialog: the three period tiles, subscribe, back and the links, all through
 * the injected view model.
 */
class PremiumDialog : BaseDialogFragmentView() {

    /**
     * Layout inflated by onCreateView; every findViewById in this class looks up ids inside it.
     */
    private val layoutId = R.layout.dialog_fragment_premium

    /**
     * Must be assigned before onCreate calls onRestoreState, because a lateinit read before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: IPremiumDialogViewModel

    override fun getNodeName(): NodeName = GameStartNode.PREMIUM_DIALOG

    override fun onScopeCreated(scope: Scope) {
        // Coroutine dependencies are keyed by this scope's name and attached to the parent scope,
        // so they are installed before the view model module that follows.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        // The router is built by PremiumDialogRouterProvider. ScreenBindingsModule gets the screen
        // key and both the view model and interactor interfaces to bind for this screen.
        scope.installModules(
            ViewModelFactoryModule(),
            object : Module() { init { bind(IPremiumDialogRouter::class.java).toProvider(PremiumDialogRouterProvider::class.java) } },
            ScreenBindingsModule(this, scope, screenKey, IPremiumDialogViewModel::class.java, IPremiumDialogInteractorDi::class.java),
        )
        // The interactor reads the dialog's arguments through the State the view model's saved
        // state binds, so the view model is created before the base injects the interactor.
        scope.getInstance(IPremiumDialogViewModel::class.java, "ViewModelFactory")
    }

    /**
     * A plain Dialog on the hosting activity; its window width is set later, in onStart.
     */
    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog = Dialog(requireActivity())

    override fun onStart() {
        // super.onStart is where DialogFragment shows the dialog, so the layout call below runs on
        // a window that already holds the content.
        super.onStart()
        // The window takes the screen's width (a dialog's window wraps its content once the
        // content is set), so the three plan tiles share it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on a fresh start and is the bundle filled by
        // onSaveInstanceState after recreation, so onRestoreState has to accept both.
        viewModel.onRestoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // View model state is merged into outState before super runs, so it sits in the same
        // bundle that onCreate later passes to onRestoreState.
        outState.putAll(viewModel.getState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OR-ing the underline flag keeps the button's existing paint flags, such as
        // anti-aliasing.
        requireView().findViewById<AppCompatButton>(R.id.eula).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        requireView().findViewById<AppCompatButton>(R.id.privacy).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        viewModel.subscriptions.apply {
            // Drops observers already registered for this view owner, so a second onViewCreated on
            // the same view does not stack duplicate observers.
            removeObservers(viewLifecycleOwner)
            // Index 0 selects the Subscriptions branch; the arguments are the fragment and then
            // the root view.
            observe(viewLifecycleOwner, PremiumDialogObserver(0, this@PremiumDialog, view))
        }
        viewModel.selectedSubscription.apply {
            removeObservers(viewLifecycleOwner)
            // The current period is drawn immediately and recorded in lastPeriod; the observer
            // skips values equal to the last applied one.
            val lastPeriod = Ref.ObjectRef<Any?>()
            // When no period is selected yet, nothing is drawn and lastPeriod stays null, so the
            // observer's first non-null value always triggers a redraw.
            value?.let {
                lastPeriod.element = it.period
                applyPlanState(it.period)
            }
            // Branch 2 takes the Ref first and the fragment second, the reverse of branch 0's
            // order. When LiveData replays the current value on start, it equals lastPeriod and is
            // skipped.
            observe(viewLifecycleOwner, PremiumDialogObserver(2, lastPeriod, this@PremiumDialog))
        }
        viewModel.purchaseProgress.apply {
            removeObservers(viewLifecycleOwner)
            // Null progress values are ignored, which leaves the progress group as it was.
            observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    requireView().findViewById<Group>(R.id.gProgress).setVisible(it)
                }
            })
        }

        // Tile taps only notify the view model; the highlight changes only when
        // selectedSubscription emits a new period.
        requireView().findViewById<ConstraintLayout>(R.id.containerWeek).setOnClickListener { viewModel.onWeekClicked() }
        requireView().findViewById<ConstraintLayout>(R.id.containerMonth).setOnClickListener { viewModel.onMonthClicked() }
        requireView().findViewById<ConstraintLayout>(R.id.containerYear).setOnClickListener { viewModel.onYearClicked() }
        requireView().findViewById<AppCompatButton>(R.id.eula).setOnClickListener { viewModel.onEulaClicked() }
        requireView().findViewById<AppCompatButton>(R.id.privacy).setOnClickListener { viewModel.onPrivacyClicked() }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { viewModel.onBackPressed() }
        requireView().findViewById<AppCompatButton>(R.id.btnSubscribe).setOnClickListener { viewModel.onSubscribeClicked() }
    }

    /**
     * Marks a tile as selected: the letter icon is opened, the price turns white and the weight
     * becomes 1.27. If the three tiles form a weighted horizontal chain, the selected tile takes
     * 1.27/3.27 ≈ 39% of the width and each dimmed tile ≈ 30.6%.
     */
    fun highlightPlan(
        planContainer: ViewGroup,
        imageView: ImageView,
        titleView: TextView,
        priceView: TextView,
    ) {
        imageView.setImageResource(R.drawable.dp_letter_opened)
        // The title is hidden only once subscriptions have loaded; before that, its visibility is
        // left unchanged.
        viewModel.subscriptions.value?.let { titleView.hide() }
        priceView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))

        val constraintSet = ConstraintSet()
        // Cloning reads the container's current constraints, and applyTo writes them all back.
        // Each call therefore changes only this tile's weight and keeps the weights set by earlier
        // calls.
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.container))
        val planScale = constraintSet.getConstraint(planContainer.id)
        planScale.layout.horizontalWeight = 1.27f
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.container))
    }

    fun dimPlan(
        planContainer: ViewGroup,
        imageView: ImageView,
        titleView: TextView,
        priceView: TextView,
    ) {
        imageView.setImageResource(R.drawable.dp_letter_closed)
        // The title is shown only after subscriptions have loaded, matching the hide rule in
        // highlightPlan.
        viewModel.subscriptions.value?.let { titleView.show() }
        priceView.setTextColor(ContextCompat.getColor(requireContext(), R.color.basePurpleColor))
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.container))
        val planScale = constraintSet.getConstraint(planContainer.id)
        planScale.layout.horizontalWeight = 1.0f
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.container))
    }

    /**
     * Each branch highlights one tile and dims the other two. Because every call re-clones the
     * constraints, the order of the three calls does not affect the final weights. The trial text
     * is shown only for WEEK.
     */
    fun applyPlanState(period: SubscriptionType) {
        when (period) {
            SubscriptionType.WEEK -> {
                // Shown only for the weekly plan and hidden by the MONTH and YEAR branches, so
                // switching plans toggles it.
                requireView().findViewById<TextView>(R.id.tvTrialText).show()
                highlightPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerWeek),
                    requireView().findViewById<ImageView>(R.id.ivLetterWeek),
                    requireView().findViewById<TextView>(R.id.tvWeek),
                    requireView().findViewById<TextView>(R.id.tvWeekPrice)
                )
                dimPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerMonth),
                    requireView().findViewById<ImageView>(R.id.ivLetterMonth),
                    requireView().findViewById<TextView>(R.id.tvMonth),
                    requireView().findViewById<TextView>(R.id.tvMonthPrice)
                )
                dimPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerYear),
                    requireView().findViewById<ImageView>(R.id.ivLetterYear),
                    requireView().findViewById<TextView>(R.id.tvYear),
                    requireView().findViewById<TextView>(R.id.tvYearPrice)
                )

            }

            SubscriptionType.MONTH -> {
                requireView().findViewById<TextView>(R.id.tvTrialText).hide()
                highlightPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerMonth),
                    requireView().findViewById<ImageView>(R.id.ivLetterMonth),
                    requireView().findViewById<TextView>(R.id.tvMonth),
                    requireView().findViewById<TextView>(R.id.tvMonthPrice)
                )
                dimPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerWeek),
                    requireView().findViewById<ImageView>(R.id.ivLetterWeek),
                    requireView().findViewById<TextView>(R.id.tvWeek),
                    requireView().findViewById<TextView>(R.id.tvWeekPrice)
                )
                dimPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerYear),
                    requireView().findViewById<ImageView>(R.id.ivLetterYear),
                    requireView().findViewById<TextView>(R.id.tvYear),
                    requireView().findViewById<TextView>(R.id.tvYearPrice)
                )
            }

            SubscriptionType.YEAR -> {
                requireView().findViewById<TextView>(R.id.tvTrialText).hide()
                highlightPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerYear),
                    requireView().findViewById<ImageView>(R.id.ivLetterYear),
                    requireView().findViewById<TextView>(R.id.tvYear),
                    requireView().findViewById<TextView>(R.id.tvYearPrice)
                )
                dimPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerWeek),
                    requireView().findViewById<ImageView>(R.id.ivLetterWeek),
                    requireView().findViewById<TextView>(R.id.tvWeek),
                    requireView().findViewById<TextView>(R.id.tvWeekPrice)
                )
                dimPlan(
                    requireView().findViewById<ConstraintLayout>(R.id.containerMonth),
                    requireView().findViewById<ImageView>(R.id.ivLetterMonth),
                    requireView().findViewById<TextView>(R.id.tvMonth),
                    requireView().findViewById<TextView>(R.id.tvMonthPrice)
                )
            }
        }
    }

    override fun onDestroyView() {
        // Only delegates to the base class; no view references are held here that would need
        // clearing.
        super.onDestroyView()
    }
}
