/*
 * DialogFragment base that exposes an injected DispatchingAndroidInjector through
 * HasAndroidInjector and calls s_2.R2 on itself before super.onCreate. Each view teardown then
 * runs clearViews, a no-op hook for subclasses.
 */
package com.garvolor.colorbynumber.ui.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import f.j.b.f.w.s_2
import javax.inject.Inject

abstract class DaggerDialogFragmentCustom: DialogFragment(), HasAndroidInjector {

    /**
     * Stays null until set from outside, and androidInjector() returns it unchanged, so callers
     * may receive null.
     */
    @JvmField
    @Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any>? {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        s_2.R2(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    open fun clearViews() {}
}
