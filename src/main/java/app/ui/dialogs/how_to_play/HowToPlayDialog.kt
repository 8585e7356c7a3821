/*
 * Static how-to-play screen inflated from its layout resource, with no teardown work beyond what
 * the base class does.
 */
package app.ui.dialogs.how_to_play

import app.ui.base.BaseSettingsFragment
import com.garvolor.colorbynumber.oilpainting.R

class HowToPlayDialog : BaseSettingsFragment() {

    override val layoutRes: Int = R.layout.dialog_fragment_how_to_play

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyCleanup() {

    }
}
