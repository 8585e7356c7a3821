/*
 * Fragment for the likes tutorial: it places a finger and pulse circles over a highlighted
 * rectangle and fades them and a message in and out. In onScopeCreated it installs its dependency
 * modules and injects viewModel and actions. Once the root view is laid out, onViewCreated
 * observes the view model's screenState with an observer that receives the fragment and the
 * binding. Observations go through observables and are cleared when the view is destroyed; back
 * presses and view teardown are forwarded to actions.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.ui.core.alpha
import com.garvolor.colorbynumber.ui.core.clearAction
import com.garvolor.colorbynumber.ui.core.delayAnimation
import com.garvolor.colorbynumber.ui.core.oneShot
import com.garvolor.colorbynumber.ui.core.playSequentially
import com.garvolor.colorbynumber.ui.core.playTogether
import com.garvolor.colorbynumber.ui.core.rotate
import com.garvolor.colorbynumber.ui.core.alphaOrSkip
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.oilpainting.databinding.TutorialLikesLayoutBinding
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.Easing as AnimationInterpolator
import com.garvolor.colorbynumber.ui.core.ObservableLiveData
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import javax.inject.Inject
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentRouter
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentInteractor as TutorialLikesFragmentActions
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import kotlin.jvm.internal.Ref
import com.garvolor.colorbynumber.ui.core.setScale

class TutorialLikesFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: TutorialLikesViewModelContract

    @Inject
    lateinit var actions: TutorialLikesFragmentActions

    private val layoutId: Int = R.layout.fragment_tutorial_likes
    private val nodeType: GameStartNode = GameStartNode.TUTORIAL_LIKES

    /**
     * Holds the screenState observation; it is cleared in onDestroyViewInternal so no update
     * reaches the binding of a destroyed view.
     */
    private val observables = ObservableLiveData()

    init {
        ViewState()
    }

    fun getHideFingerAnimator(binding: TutorialLikesLayoutBinding): Animator {
        // Cancels whatever clearAction tracks on the finger before the fade starts; the four views
        // then reach alpha 0 together after 300 ms.
        clearAction(binding.finger)
        val interpolator = AnimationInterpolator()
        return playTogether(
            alpha(binding.finger, floatArrayOf(0.0f), 300L, interpolator),
            alpha(binding.mainCircle, floatArrayOf(0.0f), 300L, interpolator),
            alpha(binding.circleAnimate1, floatArrayOf(0.0f), 300L, interpolator),
            alpha(binding.circleAnimate2, floatArrayOf(0.0f), 300L, interpolator),
        )
    }

    fun getHideMessageAnimator(binding: TutorialLikesLayoutBinding): Animator {
        val interpolator = AnimationInterpolator()
        // Fades only the message and leaves the finger and circles as they are;
        // getShowMessageAnimator runs the same fade toward 1.
        return alphaOrSkip(binding.info, 0.0f, 300L, interpolator)
    }

    fun getShowFingerAnimator(binding: TutorialLikesLayoutBinding, rect: RectF): Animator {
        // scale the finger and circles relative to the highlighted area
        val scale = rect.width() * 0.35f / binding.finger.measuredWidth
        val finger = binding.finger
        val mainCircle = binding.mainCircle
        // Places the finger right of the rect centre by a fifth of the scaled circle width. With
        // left 100, width 200, circle 60 and scale 1, translationX = 12 + 200 = 212; vertically
        // its centre matches the rect centre.
        finger.translationX = mainCircle.measuredWidth * scale / 5.0f + (rect.width() / 2.0f + rect.left)
        finger.translationY = rect.height() / 2.0f + rect.top - finger.measuredHeight / 2.0f
        finger.setScale(scale)
        // Centres the main circle on the rect: with the numbers above, 100 + 100 - 30 = 170.
        mainCircle.translationX = rect.width() / 2.0f + rect.left - mainCircle.measuredWidth / 2.0f
        mainCircle.translationY = rect.height() / 2.0f + rect.top - mainCircle.measuredHeight / 2.0f
        mainCircle.setScale(scale)
        val circleAnimate1 = binding.circleAnimate1
        // Both pulse circles copy the main circle's translation and scale so they start concentric
        // with it.
        circleAnimate1.translationX = mainCircle.translationX
        circleAnimate1.translationY = mainCircle.translationY
        circleAnimate1.setScale(scale)
        val circleAnimate2 = binding.circleAnimate2
        circleAnimate2.translationX = mainCircle.translationX
        circleAnimate2.translationY = mainCircle.translationY
        circleAnimate2.setScale(scale)
        val interpolator = AnimationInterpolator()
        // Steps: fade the finger in (300 ms), pause 200 ms, rotate to -20 degrees over 400 ms,
        // pause 100 ms, then fade the main circle in while the oneShot step starts, so the last
        // step begins 1000 ms in.
        return playSequentially(
            alphaOrSkip(finger, 1.0f, 300L, interpolator),
            delayAnimation(200L),
            rotate(finger, floatArrayOf(-20.0f), 400L, interpolator),
            delayAnimation(100L),
            playTogether(
                alphaOrSkip(mainCircle, 1.0f, 300L, interpolator),
                oneShot(ShowFingerCallback(this, binding, scale, interpolator, 0)),
            ),
        )
    }

    fun getShowMessageAnimator(binding: TutorialLikesLayoutBinding): Animator {
        val interpolator = AnimationInterpolator()
        return alphaOrSkip(binding.info, 1.0f, 300L, interpolator)
    }

    fun showHighlightArea(binding: TutorialLikesLayoutBinding, rect: RectF) {
        // Passes a one-element list, so the view gets this rectangle as its only highlight.
        binding.highlightView.setHighlightViewsRect(listOf(rect))
    }

    override val nodeName: NodeName get() = nodeType

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to container
     * itself.
     */
    override fun onCreateViewInternal(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    /**
     * The tutorial's view model, interactor and router are bound in its own scope, then the
     * fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        // Order matters: coroutine dependencies and the view model go in first and the screen
        // modules next. inject runs last so both injected fields can resolve.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        // The router interface is bound through TutorialLikesFragmentRouterProvider, which returns
        // the scope's FragmentRouter.
        scope.installModules(
            ViewModelFactoryModule(),
            object : Module() { init { bind(ITutorialLikesFragmentRouter::class.java).toProvider(TutorialLikesFragmentRouterProvider::class.java) } },
            ScreenBindingsModule(this, scope, scope.name.toString(), TutorialLikesViewModelContract::class.java, TutorialLikesFragmentActions::class.java),
        )
        scope.inject(this)
    }

    override fun onBackPressed() {
        // Back presses go straight to the interactor, with no handling in the fragment.
        actions.onBackPressed()
    }

    override fun onDestroyViewInternal() {
        // Observations are dropped before actions hear that the view is gone, so no later
        // screenState update reaches the old binding.
        observables.clear()
        actions.onDestroyView()
        ViewState()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uc = TutorialLikesLayoutBinding.bind(view)

        // One flag holder is shared with the observer, whichever of the two paths registers it.
        val flags = Ref.BooleanRef()
        val root = uc.root
        // observe view model once the root has been laid out
        if (root.isLaidOut && !root.isLayoutRequested) {
            // The root is already measured, so observe now and skip the listener.
            observeSyncAndSafeDistinct(viewModel.screenState, "screenState", ScreenStateObserver(this, uc, flags))
            return
        }
        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                // The listener removes itself first, so it fires once and screenState is observed
                // once even if the root is laid out again.
                v.removeOnLayoutChangeListener(this)
                observeSyncAndSafeDistinct(viewModel.screenState, "screenState",
                    ScreenStateObserver(this@TutorialLikesFragment, uc, flags))
            }
        })
    }

    /**
     * Calls the ObservableLiveData extension with observables as receiver, tying each observation
     * to the object cleared in onDestroyViewInternal.
     */
    private fun <T : Any> observeSyncAndSafeDistinct(liveData: LiveData<T>, debugName: String, observer: (T) -> Unit) =
        with(observables) { liveData.observeSyncAndSafeDistinct(debugName, observer) }

    companion object {
        fun getInstance(): TutorialLikesFragment {
            return TutorialLikesFragment().apply {
                // New instances carry a default TutorialLikesFragmentState as their arguments,
                // converted by toBundle.
                arguments = TutorialLikesFragmentState().toBundle()
            }
        }
    }

    class ViewState
}
