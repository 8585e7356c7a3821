package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseSettingsContainerFragment

/**
 * Only supplies a layout; everything else is inherited from BaseSettingsContainerFragment.
 */
class HowToPlayDialog : BaseSettingsContainerFragment() {

    override val layoutId = R.layout.dialog_fragment_how_to_play

}
