/*
 * Splash screen fragment that hands its view model to the base class as the screen host. Once the
 * view model emits a non-null duration, it fades the background and logo image views to fully
 * transparent over that many milliseconds.
 */
package app.di.viewmodel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.init.ViewIds
import app.ui.base.BaseFragment
import app.ui.base.Restorable
import com.garvolor.colorbynumber.oilpainting.R

class SplashFragment : BaseFragment() {
    override val layoutRes: Int = R.layout.fragment_splash

    /**
     * Must be assigned before createScreenHost or onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SplashViewModel

    override fun createScreenHost(): Restorable {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val durationData = viewModel.getAnimationDuration()
        // Drop observers of an earlier view before subscribing again
        durationData.removeObservers(viewLifecycleOwner)
        durationData.observe(viewLifecycleOwner) { duration ->
            duration ?: return@observe
            requireView().findViewById<ImageView>(ViewIds.backgroundView).animate().alpha(0f).setDuration(duration)
            requireView().findViewById<ImageView>(ViewIds.garvolor).animate().alpha(0f).setDuration(duration)
        }
    }
}
