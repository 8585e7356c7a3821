/*
 * Fades the splash background and the garvolor view to fully transparent, both over the duration
 * that SplashViewModel emits.
 */
package com.garvolor.colorbynumber.ui.splash

import android.os.Bundle
import android.view.View
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseFragment
import core.app.main.ui.base.BaseViewModel
import core.app.main.ui.splash.SplashViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_splash.*

class SplashFragment : BaseFragment() {
    override val layoutRes = R.layout.fragment_splash
    override val fragmentHelper: BaseViewModel get() = viewModel

    @Inject
    lateinit var viewModel: SplashViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any earlier observer is removed first, so a recreated view registers only one. A null
        // duration starts no animation, and each emission starts a new fade from the current
        // alpha.
        viewModel.animationDuration().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { duration ->
                duration ?: return@observe

                backgroundView.animate().alpha(0f).setDuration(duration)
                garvolor.animate().alpha(0f).setDuration(duration)
            }
        }
    }
}
