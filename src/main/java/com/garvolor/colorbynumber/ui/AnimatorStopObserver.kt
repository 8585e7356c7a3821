/*
 * Cancels a view animation when the fragment stops. It unregisters itself before cancelling, so it
 * acts at most once for each registration.
 */
package com.garvolor.colorbynumber.ui

import android.view.ViewPropertyAnimator

import androidx.fragment.app.Fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * OBSERVER
 */
internal class AnimatorStopObserver(
    private val fragment: Fragment,
    private val animator: ViewPropertyAnimator
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        fragment.lifecycle.removeObserver(this)
        animator.cancel()
    }
}
