/*
 * Installs touch and click listeners that let only one view at a time count as pressed, plus a
 * scaled press effect that fires click or long-click callbacks on release. viewRef weakly holds
 * the currently pressed view. handleTouchEvent accepts a new ACTION_DOWN by sending ACTION_CANCEL
 * to the previous view, whose own listener is expected to clear viewRef, and each installed
 * listener clears it on its own UP or CANCEL. The scaled variant feeds touch states into a
 * StateFlow collected in the owner's lifecycleScope, which drives the animation and reads
 * callbacks from view tags. The collector's Job is kept in a view tag, and its completion removes
 * the listener.
 */
package com.garvolor.common.mvvm.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import animation.suspendAnimation
import api.ClickAction
import api.IClickListenerActionHandler
import api.IClickListenerService
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.logger.Logger
import com.garvolor.logger.logError
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ClickListenerService @Inject constructor(
    private val actionHandler: IClickListenerActionHandler,
) : IClickListenerService {

    /**
     * Weak so a pressed view that is detached and dropped is not kept alive; an empty reference
     * means no view is pressed.
     */
    private var viewRef = WeakReference<View>(null)

    private suspend fun animateDownIfNeed(view: View) {
        // Shrinks to 90% unless both axes are already off full scale, so a view already scaled
        // down on both axes is left as is.
        if (view.scaleX == 1f || view.scaleY == 1f) {
            view.suspendAnimation(false) {
                view.animate().scaleX(0.9f).scaleY(0.9f)
            }
        }
    }

    /**
     * Returns to full scale only if some axis is off 1, so releasing or cancelling an unscaled
     * view starts no animation.
     */
    private suspend fun animateUpIfNeed(view: View) {
        if (view.scaleX != 1f || view.scaleY != 1f) {
            view.suspendAnimation(false) {
                view.animate().scaleX(1f).scaleY(1f)
            }
        }
    }

    // Cancels the touch on the previously pressed view and remembers the new one
    fun handleTouchEvent(view: View, event: MotionEvent): Boolean {
        val activeView = viewRef?.get()
        // Rejected when this view is already the active one or the first pointer's id isn't 0;
        // callers treat false as a signal to consume and ignore this ACTION_DOWN.
        return if (activeView == view || event.getPointerId(0) != 0) {
            false
        } else {
            activeView?.let {
                if (it.isEnabled) {
                    it.cancelPendingInputEvents()
                    val time = SystemClock.uptimeMillis()
                    val cancelEvent = MotionEvent.obtain(
                        /* downTime = */ time,
                        /* eventTime = */ time,
                        /* action = */ MotionEvent.ACTION_CANCEL,
                        /* x = */ 0f,
                        /* y = */ 0f,
                        /* metaState = */ 0,
                    )
                    // The previous view's listener sees this cancel and, if that view matches
                    // viewRef, clears it, which the check below relies on.
                    it.dispatchTouchEvent(cancelEvent)
                } else {
                    // If button was disabled it isn't fully canceled
                    it.isEnabled = true
                    it.cancelPendingInputEvents()
                    val time = SystemClock.uptimeMillis()
                    val cancelEvent = MotionEvent.obtain(
                        /* downTime = */ time,
                        /* eventTime = */ time,
                        /* action = */ MotionEvent.ACTION_CANCEL,
                        /* x = */ 0f,
                        /* y = */ 0f,
                        /* metaState = */ 0,
                    )
                    it.dispatchTouchEvent(cancelEvent)
                    it.isEnabled = false
                }
                // The cancelled view is expected to have released the reference
                if (viewRef?.get() != null) {
                    // A non-null value here means the previous view's listener did not clear it,
                    // for example a view without one of these listeners; it is still overwritten
                    // just below.
                    logError("Previous viewRef isn't cleared after cancellation", Logger)
                }
            }
            // Replacing viewRef marks the new view as the single pressed one; true tells callers
            // to proceed.
            viewRef = WeakReference(view)
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun removeGlobalClickListener(view: View) {
        view.setOnTouchListener(null)
        view.setOnClickListener(null)
        // Clears only when this view is the pressed one, so another view's press stays tracked.
        if (viewRef.get() == view) {
            viewRef.clear()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun removeGlobalTouchListener(view: View) {
        view.setOnTouchListener(null)
        if (viewRef.get() == view) {
            viewRef.clear()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun removeScaledClickListener(view: View) {
        // Cancelling the collector triggers its completion handler, which clears the job tag and
        // removes the touch listener; a view with no job tag is left untouched.
        val scopeJob = view.getTag(R.id.on_click_job) as? Job
        scopeJob?.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setGlobalClickListener(view: View, action: ClickAction, listener: View.OnClickListener) {
        view.setOnTouchListener { touchedView, event ->
            when (event.actionMasked) {
                // An accepted down returns false so the view's own press and click handling still
                // run; a rejected one returns true, swallowing the down before the view's own
                // handling sees it.
                MotionEvent.ACTION_DOWN -> !handleTouchEvent(touchedView, event)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (viewRef.get() == touchedView) {
                        viewRef.clear()
                    }
                    false
                }
                else -> false
            }
        }
        view.setOnClickListener { listener.onClick(view) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setGlobalTouchListener(view: View, action: ClickAction, onTouch: (MotionEvent) -> Boolean) {
        view.setOnTouchListener { touchedView, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN && !handleTouchEvent(touchedView, event)) {
                return@setOnTouchListener true
            }
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (viewRef.get() == touchedView) {
                    viewRef.clear()
                }
            }
            onTouch(event)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setScaledClickListener(
        view: View,
        lifecycleOwner: LifecycleOwner,
        action: ClickAction,
        onLongClick: (() -> Unit)?,
        onClick: () -> Unit
    ) {
        // The job tag marks an already installed listener and collector; repeated calls only swap
        // the callbacks in tags, while isLongTimeSupportEnabled keeps the value from the first
        // call.
        val isNewClick = view.getTag(R.id.on_click_job) == null

        view.setTag(R.id.on_click_action_id, onClick)

        onLongClick?.let { callback ->
            view.setTag(R.id.on_long_click_action_id, callback)
        }

        if (isNewClick) {
            val isLongTimeSupportEnabled = onLongClick != null
            // Mutable holders captured by both the touch listener and the collector.
            val pressedTime = Ref.ObjectRef<Any?>()
            val releasedTime = Ref.ObjectRef<Any?>()
            // Being a StateFlow, it hands the collector only the latest value, so a down and up
            // delivered before the collector resumes surface as the release time alone.
            val pressedState = MutableStateFlow<Any?>(null)

            // true while pressed, the release time once released, null when cancelled
            view.setOnTouchListener { touchedView, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // A rejected down is consumed and leaves pressedState unchanged.
                        if (!handleTouchEvent(touchedView, event)) {
                            return@setOnTouchListener true
                        }
                        pressedTime.element = SystemClock.uptimeMillis()
                        pressedState.value = true
                    }
                    MotionEvent.ACTION_UP -> {
                        releasedTime.element = SystemClock.uptimeMillis()
                        pressedState.value = releasedTime.element
                        if (viewRef.get() == touchedView) {
                            viewRef.clear()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        pressedState.value = null
                        if (viewRef.get() == touchedView) {
                            viewRef.clear()
                        }
                    }
                }
                // Every event is consumed, so the view's own click handling never runs and
                // callbacks fire only through the collector.
                true
            }

            val launchedJob = lifecycleOwner.lifecycleScope.launch {
                pressedState.collect { state ->
                    when (state) {
                        true -> animateDownIfNeed(view)
                        is Long -> {
                            animateUpIfNeed(view)
                            val pressedAt = pressedTime.element as? Long
                            // Example: with a 500 ms timeout, a press at 1000 and release at 1600
                            // gives 600 ≥ 500 and picks the long-click tag; a release at 1300
                            // gives 300 and the plain click. A long click fires on release, not
                            // while held.
                            val isLongClick = isLongTimeSupportEnabled && pressedAt != null &&
                                state - pressedAt >= ViewConfiguration.getLongPressTimeout()
                            val callbackId =
                                if (isLongClick) R.id.on_long_click_action_id else R.id.on_click_action_id
                            @Suppress("UNCHECKED_CAST")
                            val callback = view.getTag(callbackId) as? () -> Unit
                            callback?.invoke()
                        }
                        else -> animateUpIfNeed(view)
                    }
                }
            }

            view.setTag(R.id.on_click_job, launchedJob)
            // Runs when the lifecycle scope is cancelled or removeScaledClickListener cancels the
            // job; clearing the tag lets a later call install everything again.
            launchedJob.invokeOnCompletion {
                view.setTag(R.id.on_click_job, null)
                removeGlobalTouchListener(view)
            }
        }
    }

}
