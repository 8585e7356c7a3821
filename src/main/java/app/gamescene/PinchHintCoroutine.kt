/*
 * Plays the pinch hint by sliding the up and down arrows in opposite directions and suspending
 * until the shared resumer resumes it. If the coroutine is cancelled, a cancel action stops the
 * animators.
 */
package app.gamescene

import android.widget.ImageView
import app.init.ViewIds
import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun GameSceneFragment.pinchHintAnimation(
    distPx: Float,
    delay: Float,
) {
    // Returns without animating if the fragment has no view or either arrow is missing.
    val up = view?.findViewById<ImageView>(ViewIds.arrowUp) ?: return
    val dn = view?.findViewById<ImageView>(ViewIds.arrowDown) ?: return

    suspendCancellableCoroutine<Unit> { cont ->
        val resume = ContinuationResumer(cont)

        // The up arrow gets the negated distance and delay, and the down arrow gets the positive
        // ones; both share one resumer.
        GameSceneFragment.slideView(this, up, -distPx, -delay, resume)
        GameSceneFragment.slideView(this, dn, distPx, delay, resume)

        cont.invokeOnCancellation(CancelAnimatorsAction(this, up, distPx, delay, dn))
    }
}
