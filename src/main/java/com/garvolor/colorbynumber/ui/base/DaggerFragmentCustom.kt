/*
 * Fragment counterpart of the dialog base: it exposes the injected DispatchingAndroidInjector,
 * calls s_2.R2 on itself before super.onCreate, and runs the clearViews hook after each view
 * teardown. It also drops the injector reference once the fragment is destroyed.
 */
package com.garvolor.colorbynumber.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import f.j.b.f.w.s_2
import javax.inject.Inject

abstract class DaggerFragmentCustom: Fragment(), HasAndroidInjector {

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

    override fun onDestroy() {
        super.onDestroy()
        // From here on, androidInjector() returns null.
        androidInjector = null
    }

    open fun clearViews() {
    }

}
