package app.ui.base

import android.os.Bundle
import ads.interstitial.adapters.CoroutineUtils
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.TabNavigator
import com.iab.gdpr_android.R as GdprR
import javax.inject.Inject
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Common abstraction for fragment-tab with child navigation.
 */
abstract class BaseTabFragment : BaseFragment() {

    @Inject
    lateinit var tabNavigator: TabNavigator

    @LayoutRes
    override fun getLayoutRes() = R.layout.layout_container

    /**
     * Provide screen that should be shown initially for provided tab.
     */
    abstract fun createRootScreen(): SupportAppScreen

    /**
     * Pass [onBackPressed] call to the current child fragment.
     */
    @CallSuper
    override fun onBackPressed() {
        // If the container is empty or holds something other than a BaseFragment, back press stops
        // here with no effect.
        val currentFragment = childFragmentManager
            .findFragmentById(GdprR.id.container)
        (currentFragment as? BaseFragment)?.onBackPressed()
    }

    override fun onDestroyCleanup() {}

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, recreation included, and before the root screen is set through
        // tabNavigator.navigator.
        tabNavigator.register()
        // we want to initiate root screen only if it's first time we observe
        // current tab fragment, e.g. on screen rotation this value would be > 0.
        val firstTimeInit = childFragmentManager.fragments.isEmpty()
        if (firstTimeInit) {
            val rootScreen = createRootScreen()
            // Set only on a fresh tab; a restored child stack is left as it is.
            CoroutineUtils.setRootScreen(tabNavigator.navigator.value, rootScreen)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass cleanup runs after the base onDestroyView.
        onDestroyCleanup()
    }
}
