/*
 * Handles LiveData changes for the premium dialog, with behaviour chosen by a numeric index and
 * two untyped context values that each branch casts differently. Branch 0 takes a Subscriptions
 * value, with context1 the PremiumDialog and context2 its root view, and reveals each offered plan
 * tile with its price text. Branch 1 takes a single Subscription with the same context order,
 * fills the trial texts and swaps the three tiles for a single-offer group. Branch 2 takes a
 * nullable Subscription, with context1 a Ref holding the last applied period and context2 the
 * dialog, and redraws through applyPlanState only when the period changes.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import app.ui.gone as hide
import app.ui.show
import com.garvolor.colorbynumber.domain.model.billing.Subscription
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.domain.model.billing.Subscriptions
import com.garvolor.colorbynumber.oilpainting.R
import kotlin.jvm.internal.Ref

/**
 * The casts are unchecked, so contexts passed in the wrong order for the index throw
 * ClassCastException at the first change. Any index other than 0, 1 or 2 throws.
 */
class PremiumDialogObserver<T>(val index: Int, val context1: Any, val context2:Any): Observer<T> {
    override fun onChanged(t: T) {
        when (index) {
            0 -> {
                // A null value leaves every view untouched.
                if (t != null) {
                    t as Subscriptions
                    (context2 as View).findViewById<Space>(R.id.sLetter).show()
                    if (t.weekSubscription != null) {
                        // A tile's title appears only when that period is not selected, since
                        // highlightPlan hides the selected tile's title.
                        if ((context1 as PremiumDialog).viewModel.selectedSubscription.value?.period != SubscriptionType.WEEK) {
                            context2.findViewById<TextView>(R.id.tvWeek).show()
                        }
                        // With a week trial, the subscribe button switches to the trial label and
                        // tvTrialText receives the week title. Without a trial, the description
                        // block collapses and the bottom spacer is shown.
                        if (t.weekSubscription.freeTrialPeriod != null) {
                            context1.requireView().findViewById<AppCompatButton>(R.id.btnSubscribe).setText(R.string.popup_premium_new_button_trial)
                            // requireView and context2 are the same root view, so text set through
                            // one and visibility set through the other reach the same TextView.
                            context1.requireView().findViewById<TextView>(R.id.tvWeekPrice).apply {
                                text = t.weekSubscription.description
                                context2.findViewById<TextView>(R.id.tvWeekPrice).show()
                            }
                            context1.requireView().findViewById<TextView>(R.id.tvTrialText).apply {
                                text = t.weekSubscription.title
                                context2.findViewById<TextView>(R.id.tvTrialText).show()
                            }
                        } else {
                            context2.findViewById<Space>(R.id.containerDescription).hide()
                            context2.findViewById<Space>(R.id.sDescriptionBottom).show()
                            context1.requireView().findViewById<TextView>(R.id.tvWeekPrice).apply {
                                // Without a trial the dialog's interactor writes the price into the description.
                                text = t.weekSubscription.description
                                context2.findViewById<TextView>(R.id.tvWeekPrice).show()
                            }
                        }
                        context2.findViewById<ConstraintLayout>(R.id.containerWeek).show()
                    } else {
                        // Without a weekly plan, the description block collapses just as on the
                        // no-trial path.
                        context2.findViewById<Space>(R.id.containerDescription).hide()
                        context2.findViewById<Space>(R.id.sDescriptionBottom).show()
                    }
                    if (t.monthSubscription != null) {
                        if ((context1 as PremiumDialog).viewModel.selectedSubscription.value?.period != SubscriptionType.MONTH) {
                            context2.findViewById<TextView>(R.id.tvMonth).show()
                        }
                        context1.requireView().findViewById<TextView>(R.id.tvMonthPrice).apply {
                            // The price: the title with a trial, the description without one.
                            text = t.monthSubscription.title ?: t.monthSubscription.description
                            context2.findViewById<TextView>(R.id.tvMonthPrice).show()
                        }
                        context2.findViewById<ConstraintLayout>(R.id.containerMonth).show()
                    }
                    if (t.yearSubscription != null) {
                        if ((context1 as PremiumDialog).viewModel.selectedSubscription.value?.period != SubscriptionType.YEAR) {
                            context2.findViewById<TextView>(R.id.tvYear).show()
                        }
                        context1.requireView().findViewById<TextView>(R.id.tvYearPrice).apply {
                            // The price: the title with a trial, the description without one.
                            text = t.yearSubscription.title ?: t.yearSubscription.description
                            context2.findViewById<TextView>(R.id.tvYearPrice).show()
                        }
                        context2.findViewById<ConstraintLayout>(R.id.containerYear).show()
                    }
                }
            }
            // With a trial, the description goes to tvTrialText and the title to tvTrialThen.
            // Without a trial, the title goes to tvTrialText and tvTrialThen is not touched.
            1 -> {
                if (t != null) {
                    t as Subscription
                    if (t.freeTrialPeriod != null) {
                        (context1 as PremiumDialog).requireView().findViewById<TextView>(R.id.tvTrialText).apply {
                            text = t.description
                            (context2 as View).findViewById<TextView>(R.id.tvTrialText).show()
                        }

                        context1.requireView().findViewById<TextView>(R.id.tvTrialThen).apply {
                            text = t.title
                            (context2 as View).findViewById<TextView>(R.id.tvTrialThen).show()
                        }

                    } else {
                        (context1 as PremiumDialog).requireView().findViewById<TextView>(R.id.tvTrialText).apply {
                            text = t.title
                            (context2 as View).findViewById<TextView>(R.id.tvTrialText).show()
                        }
                    }
                    (context2 as View).findViewById<Space>(R.id.sDescriptionBottom).show()
                    context2.findViewById<Space>(R.id.containerDescription).show()
                    context2.findViewById<Group>(R.id.gSingleSubscription).show()
                    // Reverses branch 0's reveals: the spacer and all three tiles are hidden so
                    // that only the single-subscription group remains.
                    context2.findViewById<Space>(R.id.sLetter).hide()
                    context2.findViewById<ConstraintLayout>(R.id.containerWeek).hide()
                    context2.findViewById<ConstraintLayout>(R.id.containerMonth).hide()
                    context2.findViewById<ConstraintLayout>(R.id.containerYear).hide()
                }
            }
            2 -> {
                // context1 holds the last applied period
                val lastPeriod = context1 as Ref.ObjectRef<Any?>
                // Example: with WEEK stored, a WEEK value does nothing, and a MONTH value stores
                // MONTH and redraws. A null value stores null without redrawing, so the next
                // non-null value always redraws.
                if (lastPeriod.element != (t as Subscription?)?.period) {
                    lastPeriod.element = t?.period
                    if (t != null) (context2 as PremiumDialog).applyPlanState(t.period)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
