/*
 * Shows the progress indicator layout and ignores back presses, because its onBackPressed is
 * empty.
 */
package com.garvolor.colorbynumber.ui.progress_indicator

import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseFragment

class ProgressIndicatorFragment : BaseFragment() {

	override val layoutRes = R.layout.fragment_progress_indicator

	override fun onBackPressed() {}
}
