package com.garvolor.colorbynumber.ui.tutorial_likes

import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesFragmentScreenEvent
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesState
import com.garvolor.colorbynumber.oilpainting.databinding.TutorialLikesLayoutBinding
import com.garvolor.colorbynumber.ui.core.playSequentially
import kotlin.jvm.internal.Ref
import com.garvolor.colorbynumber.domain.model.RectF as AreaRect

/**
 * Draws each screen state of the likes tutorial: the gallery's first picture highlighted, the
 * finger over it while a long tap is asked for, the message once the long-tap mode is on, and the
 * message hidden when the tutorial is done. A touch on the highlighted picture goes through to the
 * gallery beneath; a tap anywhere else skips the tutorial. [fingerShown] tells whether the finger
 * is on screen, so its entrance plays once.
 */
class ScreenStateObserver(
    private val fragment: TutorialLikesFragment,
    private val binding: TutorialLikesLayoutBinding,
    private val fingerShown: Ref.BooleanRef,
) : (TutorialLikesFragmentScreenEvent) -> Unit {

    @SuppressLint("ClickableViewAccessibility")
    override fun invoke(event: TutorialLikesFragmentScreenEvent) {
        val area = event.highlightArea?.let(::toViewRect)
        area?.let { fragment.showHighlightArea(binding, it) }
        binding.root.setOnTouchListener { _, motion -> onTouch(area, motion) }

        when (event.innerState) {
            TutorialLikesState.Initial -> Unit
            TutorialLikesState.LongTap -> {
                if (area != null && !fingerShown.element) {
                    fingerShown.element = true
                    fragment.getShowFingerAnimator(binding, area).start()
                }
            }
            TutorialLikesState.Favorite -> {
                if (fingerShown.element) {
                    fingerShown.element = false
                    playSequentially(fragment.getHideFingerAnimator(binding), fragment.getShowMessageAnimator(binding)).start()
                } else {
                    fragment.getShowMessageAnimator(binding).start()
                }
            }
            TutorialLikesState.Completed -> {
                if (fingerShown.element) {
                    fingerShown.element = false
                    fragment.getHideFingerAnimator(binding).start()
                }
                fragment.getHideMessageAnimator(binding).start()
            }
        }
    }

    // Inside the highlighted picture the touch is not taken, so the gallery beneath gets it.
    private fun onTouch(area: RectF?, motion: MotionEvent): Boolean {
        if (area != null && area.contains(motion.x, motion.y)) return false
        if (motion.actionMasked == MotionEvent.ACTION_UP) {
            fragment.actions.onTutorialSkip()
        }
        return true
    }

    // The gallery reports the picture in window coordinates; the views here are placed from the
    // root's top left.
    private fun toViewRect(area: AreaRect): RectF {
        val origin = IntArray(2)
        (binding.root as View).getLocationInWindow(origin)
        return RectF(area.left - origin[0], area.top - origin[1], area.right - origin[0], area.bottom - origin[1])
    }
}
