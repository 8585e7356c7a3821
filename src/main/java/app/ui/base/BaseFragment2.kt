/*
 * A fragment base that supplies its injected dispatching injector through HasAndroidInjector,
 * calls CoroutineUtils.inject before super.onCreate, drops the injector in onDestroy, and runs a
 * cleanup hook after onDestroyView.
 */
package app.ui.base

import android.os.Bundle
import ads.interstitial.adapters.CoroutineUtils
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseFragment2 : Fragment(), HasAndroidInjector {

    @Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any>? = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        CoroutineUtils.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on, androidInjector() returns null for the rest of the fragment's life.
        androidInjector = null
    }

    protected open fun onDestroyCleanup() {}

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }
}
