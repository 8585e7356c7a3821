package com.garvolor.colorbynumber.ui.base

import android.os.Bundle
import com.garvolor.colorbynumber.oilpainting.R
import f.j.b.f.w.s_2
import javax.inject.Inject

abstract class TabFragment : BaseFragment() {

    @Inject
    lateinit var tabNavigator: TabNavigator

    override val layoutRes = R.layout.layout_container

    abstract fun getRootScreen(): x.a.a.d.a.b

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached on every onCreate, including recreation, and always before the root-screen
        // check.
        tabNavigator.attach()
        if (childFragmentManager.fragments.isEmpty()) {
            // Open the root screen only when the tab has no content yet
            s_2.Q4(tabNavigator.router.value, getRootScreen())
        }
    }

    override fun onBackPressed() {
        (childFragmentManager.findFragmentById(com.iab.gdpr_android.R.id.container) as? BaseFragment)?.onBackPressed()
    }

    override fun clearViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
