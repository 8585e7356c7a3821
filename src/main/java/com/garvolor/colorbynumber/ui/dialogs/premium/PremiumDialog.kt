package com.garvolor.colorbynumber.ui.dialogs.premium

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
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
import app.coloring.common.android.view.extensions.visibility.hide
import app.ui.setVisible
import app.coloring.common.android.view.extensions.visibility.show
import app.coloring.core.data.premium.PremiumPurchaseOrigin
import app.navigation.ToolbarFragment
import app.ui.dialogs.premium.PremiumActions
import app.ui.dialogs.premium.PremiumActions.Period
import app.ui.dialogs.premium.PremiumHost
import app.ui.base.Priority
import app.ui.base.Prioritized
import app.coloring.core.ui.onClickDebounced
import app.coloring.core.ui.runDelayed
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.android.parcel.Parcelize

/**
 * Subscription offer screen; viewModel is injected and also serves as createScreenHost, so state,
 * navigation and plan data all go through one object.
 */
class PremiumDialog : ToolbarFragment(), Prioritized {

    private val layoutId = R.layout.dialog_fragment_premium
    override val priority: Priority = Priority.NORMAL
    override val isOperationCompleted = true
    override val createScreenHost get() = viewModel
    @Inject
    lateinit var viewModel: PremiumActions

    override fun getLayoutRes() = layoutId

    override fun onBackPressed() {
        createScreenHost.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation and is passed to restoreState as is.
        createScreenHost.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Host state is merged into outState before super runs, so it sits in the same bundle that
        // onCreate later passes to restoreState.
        outState.putAll(createScreenHost.getState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.eula).apply {
            // OR-ing keeps the existing paint flags and adds only the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        requireView().findViewById<AppCompatButton>(R.id.privacy).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        viewModel.purchaseResult.apply {
            // Each LiveData drops observers already tied to this view lifecycle before adding its
            // own, so there is one per source.
            removeObservers(viewLifecycleOwner)
            // Index 0 selects the SubscriptionData branch; the arguments are the fragment and then
            // the root view.
            observe(viewLifecycleOwner, PremiumDialogObserver(0, this@PremiumDialog, view))
        }
        viewModel.priceList.apply {
            removeObservers(viewLifecycleOwner)
            // Index 1 selects the single SubscriptionItem branch, with the same argument order as
            // index 0.
            observe(viewLifecycleOwner, PremiumDialogObserver(1, this@PremiumDialog, view))
        }
        viewModel.periodSelection.apply {
            removeObservers(viewLifecycleOwner)
            // the current period is applied right away; the observer skips values equal to the last applied one
            val lastPeriod = Ref.ObjectRef<Any?>()
            // The current period is drawn immediately and recorded in lastPeriod. When observe
            // then delivers the same value, the observer skips it, so applyPlanState does not run
            // twice.
            value?.let {
                lastPeriod.element = it
                applyPlanState(it)
            }
            // Index 2 takes the arguments in a different order: the period holder first, then the
            // fragment.
            observe(viewLifecycleOwner, PremiumDialogObserver(2, lastPeriod, this@PremiumDialog))
        }
        viewModel.loading.apply {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, Observer {
                // A null loading value leaves the progress group as it was.
                if (it != null) {
                    requireView().findViewById<Group>(R.id.gProgress).setVisible(it)
                }
            })
        }

        requireView().findViewById<ConstraintLayout>(R.id.containerWeek).onClickDebounced {
            // The plan tiles are debounced, while the EULA, privacy, back and subscribe buttons
            // use plain listeners. Every action is deferred through runDelayed.
            runDelayed { viewModel.selectPeriod(Period.WEEK) }
        }
        requireView().findViewById<ConstraintLayout>(R.id.containerMonth).onClickDebounced {
            runDelayed { viewModel.selectPeriod(Period.MONTH) }
        }
        requireView().findViewById<ConstraintLayout>(R.id.containerYear).onClickDebounced {
            runDelayed { viewModel.selectPeriod(Period.YEAR) }
        }

        requireView().findViewById<AppCompatButton>(R.id.eula).setOnClickListener {
            runDelayed { createScreenHost.openStart() }
        }
        requireView().findViewById<AppCompatButton>(R.id.privacy).setOnClickListener {
            runDelayed { createScreenHost.openDetails() }
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener{
            runDelayed { createScreenHost.onBackPressed() }
        }
        requireView().findViewById<AppCompatButton>(R.id.btnSubscribe).setOnClickListener{
            runDelayed { createScreenHost.onPeriodSelected() }
        }
    }

    /**
     * Marks one plan as selected: open letter image, white price and a wider horizontal weight.
     */
    fun highlightPlan(
        planContainer: ViewGroup,
        imageView: ImageView,
        titleView: TextView,
        priceView: TextView,
    ) {
        imageView.setImageResource(R.drawable.dp_letter_opened)
        // The title is hidden only once purchaseResult holds a value; before that its visibility
        // is left unchanged.
        viewModel.purchaseResult.value?.let { titleView.hide() }
        priceView.setTextColor(ContextCompat.getColor(requireContext(), com.mopub.mobileads.base.R.color.white))

        val constraintSet = ConstraintSet()
        // The container's current constraints are cloned, one weight is changed, and the whole set
        // is written back to the same layout.
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.container))
        val planScale = constraintSet.getConstraint(planContainer.id)
        // Against 1.0 for the dimmed plans, one selected and two dimmed give a total weight of
        // 3.27. The selected plan then takes about 1.27 / 3.27 ≈ 39% of the shared width and each
        // dimmed plan about 31%, where the weights are shared in a chain.
        planScale.layout.horizontalWeight = 1.27f
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.container))
    }

    /**
     * Reverses highlightPlan: closed letter image, purple price and weight 1.0.
     */
    fun dimPlan(
        planContainer: ViewGroup,
        imageView: ImageView,
        titleView: TextView,
        priceView: TextView,
    ) {
        imageView.setImageResource(R.drawable.dp_letter_closed)
        // The title is shown again only when purchaseResult holds a value, which matches the
        // condition in highlightPlan.
        viewModel.purchaseResult.value?.let { titleView.show() }
        priceView.setTextColor(ContextCompat.getColor(requireContext(), R.color.basePurpleColor))
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.container))
        val planScale = constraintSet.getConstraint(planContainer.id)
        planScale.layout.horizontalWeight = 1.0f
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.container))
    }

    /**
     * Exactly one plan is highlighted and the other two are dimmed. Each call applies the
     * constraint set three times, once per plan.
     */
    fun applyPlanState(period: Period) {
        when (period) {
            Period.WEEK -> {
                // Trial text is shown only for the weekly plan; the other two periods hide it.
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

            Period.MONTH -> {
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

            Period.YEAR -> {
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
        super.onDestroyView()
    }

    /**
     * Fragment arguments; productId may be null.
     */
    @Parcelize
    class Args(
        override val origin: PremiumPurchaseOrigin,
        override val productId: String?
    ) : Parcelable, PremiumHost
}
