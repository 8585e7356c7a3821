package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.databinding.GameSceneLibgdxBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/*
 * The game scene fragment's small listeners: the pinch hint's arrows, the cover's fade and the
 * palette's scroll and touch reports.
 */

/** Calls [onEnd] when the animation ends (or is cancelled). */
class AnimatorEndListener(private val onEnd: (Animator) -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = onEnd(animation)
}

/**
 * For an endless animation, which never ends by itself: calls [onEnd] once the animated view has
 * left the window (the scene's view is gone), after cancelling the animation.
 */
class AnimatorUpdateListener(private val onEnd: (Animator) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = (animation as? android.animation.ObjectAnimator)?.target as? View ?: return
        if (!view.isAttachedToWindow) {
            animation.cancel()
            onEnd(animation)
        }
    }
}

/** Resumes the pinch hint's suspension the first time one of its arrows' animations ends. */
class ContinuationCallback(private val continuation: CancellableContinuation<Unit>) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Hides [view] once its fade out has ended. */
class FadeOutListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.isVisible = false
    }
}

/** Stops the pinch hint's arrows (their animators are kept in the views' tags) and puts them back. */
class PinchCancelListener(private val binding: GameSceneLibgdxBinding) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        for (arrow in listOf(binding.arrowUp, binding.arrowDown)) {
            (arrow.tag as? Animator)?.cancel()
            arrow.tag = null
            arrow.translationX = 0f
            arrow.translationY = 0f
        }
    }
}

/** Tells the view model which palette item is in the middle of the list once a scroll settles. */
class PaletteScrollListener(private val fragment: GameSceneLibgdxFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        fragment.viewModel.updatePaletteCenterItem((first + last) / 2)
    }
}

/** Reports a touch on the palette to the scene's actions; the touch goes on to the list. */
class FragmentTouchListener(private val fragment: GameSceneLibgdxFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) fragment.actions.onPaletteTouched()
        return false
    }
}
