/*
 * Dialog base that initializes an optional helper view model right after creation and clears views
 * on teardown, where clearViews runs in the parent's onDestroyView and again here.
 */
package com.garvolor.colorbynumber.ui.base

import android.os.Bundle
import app.common.core.ui.screen.BaseViewModel

abstract class BaseDialogFragment : DaggerDialogFragmentCustom(){

    open fun getDialogHelper(): BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDialogHelper()?.initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
    }
}
