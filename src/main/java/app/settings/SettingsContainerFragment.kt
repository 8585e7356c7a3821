/*
 * Hosts the settings screens in a child container. On creation it registers the settings navigator
 * and pushes the home screen when no child fragment exists yet. On its first run it also opens
 * help or a tutorial screen, depending on the ARG_TYPE argument. Back presses are handed to
 * whichever BaseFragment sits in the container, and the initialized flag is written to and read
 * from the instance state bundle under "initialized".
 */
package app.settings

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import ads.interstitial.adapters.pushScreen
import app.screens.PlainScreen
import app.screens.SettingsHomeScreen
import app.ui.base.BaseFragment
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.SettingsNavigator

class SettingsContainerFragment : BaseFragment() {

    /**
     * Set to true after the ARG_TYPE action has run once for this instance.
     */
    private var initialized = false
    override val layoutRes = R.layout.fragment_settings_dialog_container

    enum class SettingsScreen {
        DEFAULT, TUTORIAL, HELP
    }

    /**
     * Both lateinit fields must be assigned before onCreate, which uses them; otherwise access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: ScreenRouter
    lateinit var settingsNavigator: SettingsNavigator

    override fun onBackPressed() {
        // If the container is empty or holds something other than a BaseFragment, the back press
        // is dropped.
        val currentFragment = childFragmentManager.findFragmentById(R.id.container) as? BaseFragment
        currentFragment?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsNavigator.register()

        // An empty child list means a first creation; on recreation the child fragment manager
        // restores its fragments, so the home screen is not pushed a second time.
        if (childFragmentManager.fragments.isEmpty()) {
            settingsNavigator.navigator.pushScreen(SettingsHomeScreen)
            if (!initialized) {
                // This throws if the fragment has no arguments, or if ARG_TYPE is missing or is
                // not a SettingsScreen.
                when (requireArguments().get("ARG_TYPE") as SettingsScreen) {
                    SettingsScreen.HELP -> {
                        navigationHelper.helpCenterManager.show()
                    }
                    SettingsScreen.TUTORIAL -> {
                        navigationHelper.navigate(PlainScreen())
                    }
                    else -> {
                        //do nothing
                    }
                }
                initialized = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("initialized", initialized)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<FrameLayout>(R.id.container)).apply {
            // Children drawn inside the container are clipped to the container's outline shape.
            clipToOutline = true
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        initialized = savedInstanceState?.getBoolean("initialized") ?: false
        super.onViewStateRestored(savedInstanceState)
    }
}
