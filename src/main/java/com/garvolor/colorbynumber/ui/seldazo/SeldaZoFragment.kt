/*
 * Shows the gameplay layout and hands screen state to an injected view model, while a separate
 * navigator observes this fragment's lifecycle to attach and detach navigation. Resume and state
 * saving are forwarded to the view model, back presses go to the first visible child fragment, and
 * the exit animation depends on whether the game-end view is showing.
 */
package com.garvolor.colorbynumber.ui.seldazo

import android.os.Bundle
import android.os.Parcelable
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.seldazo.SeldaZoViewModelApi
import app.ui.base.BaseFragment
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.model.ImageArg
import kotlinx.android.parcel.Parcelize

class SeldaZoFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_gameplay

    /**
     * Both properties must be injected before onCreate, because reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SeldaZoViewModelApi
    lateinit var seldaZoFragmentNavigator: SeldaZoFragmentNavigator


    override fun createScreenHost(): SeldaZoViewModelApi {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(seldaZoFragmentNavigator)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (!enter) {
            // Only an explicit true picks the fade; false or a not-yet-set null value both give
            // the slide to the right.
            val exitAnimation = if(viewModel.gameEndVisible.value == true) {
                R.anim.fragment_fade_exit
            } else {
                R.anim.exit_to_right
            }
            AnimationUtils.loadAnimation(context, exitAnimation)
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed() {
        // Forward the back press to the first visible child fragment
        val topChild = seldaZoFragmentNavigator.fragment.childFragmentManager.fragments.firstOrNull {
            !it.isHidden
        } as? BaseFragment
        if (topChild != null) {
            topChild.onBackPressed()
        }
    }

    override fun onDestroyCleanup() {
    }

    override fun onDestroy() {
        lifecycle.removeObserver(seldaZoFragmentNavigator)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes into the same bundle after the base class has filled it.
        viewModel.onSaveInstanceState(outState)
    }

    @Parcelize
    data class Args(
        val gameSceneRestored: Boolean,
        val gameId: String,
        val imageArg: ImageArg,
        val showInterstitialAd: Boolean,
        val isRewardAdShown: Boolean,
        val startedFromNew: Boolean
    ) : Parcelable

}
