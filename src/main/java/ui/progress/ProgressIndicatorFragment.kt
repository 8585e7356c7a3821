/*
 * Fragment showing the progress indicator layout. Its back-press and destroy-cleanup overrides
 * have empty bodies, and onDestroyView only calls super.
 */
package ui.progress

import app.ui.base.BaseFragment
import com.garvolor.colorbynumber.oilpainting.R

class ProgressIndicatorFragment : BaseFragment() {
    override val layoutRes: Int
        get() = R.layout.fragment_progress_indicator

    override fun onDestroyCleanup() {
    }

    override fun onBackPressed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
