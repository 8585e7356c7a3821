/*
 * A dialog fragment base that supplies its injected dispatching injector through
 * HasAndroidInjector, calls CoroutineUtils.inject before super.onCreate, and gives subclasses a
 * cleanup hook that runs once the view is destroyed.
 */
package app.ui.base

import android.os.Bundle
import ads.interstitial.adapters.CoroutineUtils
import androidx.fragment.app.DialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseActivity : DialogFragment(), HasAndroidInjector {

    @Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any>? = androidInjector

    /**
     * Runs after super.onDestroyView and is empty unless a subclass overrides it.
     */
    protected open fun onDestroyCleanup() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        CoroutineUtils.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }
}
