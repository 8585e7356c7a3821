/*
 * Fragment that inflates fragment_template and passes view creation to onViewCreated and back
 * presses to onBackFragment on one TemplateViewModel, which it also returns as the fragment
 * helper.
 */
package com.garvolor.colorbynumber.ui.template

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseFragment
import app.common.presentation.screens.base.BaseViewModel
import app.common.presentation.screens.template.TemplateViewModel

class TemplateFragment : BaseFragment() {

    @LayoutRes
    override val layoutRes = R.layout.fragment_template

    override fun clearViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.onViewCreated()
    }

    override fun onBackPressed() {
        viewModel.onBackFragment()
    }

    override fun getFragmentHelper(): BaseViewModel = viewModel
    /**
     * Must be assigned before the view is created or back is pressed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TemplateViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
