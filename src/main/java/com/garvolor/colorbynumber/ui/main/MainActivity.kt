/*
 * Runs the app's single-activity screen: it sets the theme and layout, keeps the window in sticky
 * immersive full screen, sends back presses to fragments, and passes deep-link paths from the
 * launch and new intents to the view model. Every collaborator comes from the nullable
 * `components` bundle and each use is null-guarded, so without it the activity still inflates its
 * layout but skips state restore, observation, navigation and the banner. The navigator joins the
 * lifecycle in onCreate and leaves in onDestroy. A final destroy, as opposed to a configuration
 * change, also drops the bundle, orientation, root view and fragments.
 */
package com.garvolor.colorbynumber.ui.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import ads.view.BannerHost
import app.analytics.ToolbarHost
import app.base.InstanceStateSaver
import com.garvolor.colorbynumber.ui.core.BaseFragment
import app.ui.base.PermissionActivity
import app.ui.base.ValueChangeObserver
import app.main.MainViewModelContract
import app.main.NoOpCommandListener
import app.main.OrientationLockHandler
import app.consent2.ConsentModule.GdprManager
import app.core.logging.crash.ErrorLogger
import app.ui.BackPressListener
import com.iab.gdpr_android.R
import kotlin.jvm.internal.Ref
import ru.terrakok.cicerone.NavigatorHolder

class MainActivity : PermissionActivity() {

    /**
     * Groups the collaborators so they can be set and cleared through one reference.
     */
    class ActivityComponents(
        val bannerManager: BannerHost,
        val viewModel: MainViewModelContract,
        val navigator: MainActivityNavigator,
        val navigatorHolder: NavigatorHolder,
        val activityManager: ToolbarHost,
        val gdprManager: GdprManager,
        val savedStateDataSource: InstanceStateSaver
    )

    enum class ScreenOrientation {
        PORTRAIT,
        REVERSE_PORTRAIT
    }
    
    var components: ActivityComponents? = null
    var orientation: ScreenOrientation? = null

    /**
     * Does nothing when components are unset or the intent has no data URI path; only the path is
     * passed, e.g. a URI whose path is /image/5 yields "/image/5".
     */
    private fun handleIntent(intent: Intent?) {
        val components = components ?: return
        intent?.data?.path?.let { path ->
            components.viewModel.handleDeepLink(path)
        }
    }

    /**
     * Reapplied on create, resume, focus gain and every system UI visibility change so the bars
     * are hidden again after they reappear.
     */
    private fun applyImmersiveMode() {
        // Sticky immersive full screen, content laid out behind the system bars
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    
        // The display cutout mode attribute exists only from API 28.
        val guaranteedNotchCutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        if (guaranteedNotchCutout) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment
        // Order: a BaseFragment in the container always consumes the press, else the first visible
        // fragment that is a BackPressListener, else the default handling.
        val handled = current?.run { onBackPressed(); true } ?: supportFragmentManager.fragments
            .firstOrNull { it.isVisible }.let { (it as? BackPressListener)?.apply { onBackPressed() } }
            ?.run { true }
            ?: false
        
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the window and the views it inflates.
        setTheme(com.garvolor.colorbynumber.oilpainting.R.style.AppTheme)
        super.onCreate(savedInstanceState)
        components?.savedStateDataSource?.restoreState(savedInstanceState)
        if (!isChangingConfigurations) {
            // The restored flag is true whenever a saved bundle exists, and restoration through
            // the saver has already run.
            components?.viewModel?.initialize(restored = savedInstanceState != null)
        }

        setContentView(com.garvolor.colorbynumber.oilpainting.R.layout.activity_main)
    
        components?.apply {
            val data: LiveData<Boolean> = viewModel.landscapeEnabledState
            val observer = OrientationLockHandler(this@MainActivity)
            // Drop earlier observers, deliver the current value at once, then follow changes
            data.removeObservers(this@MainActivity)
            // Starts null and takes the current value when there is one; the same reference is
            // handed to ValueChangeObserver.
            val lastValue = Ref.ObjectRef<Boolean?>()
            lastValue.element = null
            data.value?.let { value ->
                lastValue.element = value
                observer.invoke(value)
            }
            data.observe(this@MainActivity, ValueChangeObserver(lastValue, observer))
        }

        handleIntent(intent)
        applyImmersiveMode()
        window.decorView.setOnSystemUiVisibilityChangeListener {
            applyImmersiveMode()
        }

        // Added after setContentView, so the container exists when the navigator attaches a
        // FragmentNavigator on resume.
        components?.let { lifecycle.addObserver(it.navigator) }

        (findViewById<View>(com.garvolor.colorbynumber.oilpainting.R.id.bannerContainer) as FrameLayout).also { frameLayout ->
            components?.bannerManager?.attachTo(frameLayout)
        }

        // Runs last, once observation, intent handling and the banner are in place.
        components?.viewModel?.onCreated(savedInstanceState)
    }

    override fun onDestroy() {
        components?.apply {
            // Removed on every destroy, including configuration changes, because onCreate adds it
            // again.
            lifecycle.removeObserver(navigator)
        }
        if (!isChangingConfigurations) {
        
            // From here on, lifecycle callbacks that reach this instance skip all collaborator
            // work.
            components = null

            // Detach the content root from its parent
            findViewById<ViewGroup>(com.garvolor.colorbynumber.oilpainting.R.id.rootContainer).also {
                it.parent.run { (this as ViewGroup).removeView(it) }
            }

            orientation = null

            supportFragmentManager?.let {
                it.fragments.toList().also { bookmarks ->
                    it.beginTransaction().let { trans ->
                        bookmarks.forEach { bookmark ->
                            trans.remove(bookmark)
                        }
                        // A copied list is removed in one transaction; allowing state loss avoids
                        // the exception a plain commit throws after state has been saved.
                        trans.commitAllowingStateLoss()
                    }
                }
            
            }
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The exception is built only to be reported as a non-fatal event and is never thrown.
        RuntimeException("onLowMemory() warning").also(ErrorLogger::report)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Hand pending commands to a navigator that discards them
        components?.navigatorHolder?.apply {
            setNavigator(NoOpCommandListener)
            removeNavigator()
        }
        // The new intent's path is handled first, then the view model clears its pending deep
        // link.
        handleIntent(intent)
        components?.viewModel?.clearPendingDeepLink()
    }

    override fun onPause() {
        // Runs before super.onPause; the toolbar host is hidden afterwards.
        components?.gdprManager?.init()
        super.onPause()
        components?.activityManager?.hide()
    }

    override fun onResume() {
        applyImmersiveMode()
        super.onResume()
        components?.apply {
            viewModel.onResume()
            // The consent dialog is requested on every resume, after the view model's onResume.
            gdprManager.showConsentDialog(this@MainActivity)
            activityManager.setToolbar(this@MainActivity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        components?.apply {
            // The view model's bundle goes in first, then the saver writes, then super saves the
            // fragment and view state.
            outState.putAll(viewModel.state)
            savedStateDataSource.onSaveInstanceState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only focus gain reapplies the flags; losing focus leaves them as they are.
        if (hasFocus) {
            applyImmersiveMode()
        }
    }
}
