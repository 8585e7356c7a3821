/*
 * Suspend action that slides the left wing, right wing and title back to zero horizontal
 * translation over 500 ms. After a short pause it hands each view to animateWhen with two
 * view-property animations and a predicate that reads the shared showFlag. The three slides run at
 * the same time because start returns at once and does not wait for an animator to end.
 */
package app.gamescene

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class WingRevealAnimator(
    private val fragment: GameSceneFragment,
    private val leftWing: ImageView,
    private val rightWing: ImageView,
    private val title: TextView,
    private val showFlag: Ref.BooleanRef,
    private val offsetY: Float
) : suspend () -> Unit {
    override suspend fun invoke() {
        ObjectAnimator.ofFloat(leftWing, View.TRANSLATION_X, 0f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
        }.start()

        ObjectAnimator.ofFloat(rightWing, View.TRANSLATION_X, 0f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
        }.start()

        ObjectAnimator.ofFloat(title, View.TRANSLATION_X, 0f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
        }.start()

        // The slides keep running while this coroutine is suspended, so the second stage starts
        // partway through them.
        delay(200L)

        // The predicate reads showFlag at the moment it is called, so it passes when the shared
        // flag is set or when the value given to it is true.
        leftWing.animateWhen(fragment, { rotation(-45f) }, { rotation(0f) }) { showFlag.element || it }
        rightWing.animateWhen(fragment, { translationYBy(offsetY) }, { translationY(0f) }) { showFlag.element || it }
        title.animateWhen(fragment, { translationYBy(offsetY) }, { translationY(0f) }) { showFlag.element || it }
    }
}
