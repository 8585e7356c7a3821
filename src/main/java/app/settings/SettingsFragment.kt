/*
 * Shows settings as a vertical RecyclerView list backed by a SettingsViewModel. Rows come from the
 * settings LiveData and are submitted to a SettingsAdapter, while the loading LiveData shows or
 * hides a loading background and a progress view. Row clicks go back to the view model's
 * onSettingClicked. Both observers are bound to the view lifecycle, and the adapter is detached
 * when the view is destroyed.
 */
package app.settings

import android.os.Bundle
import android.view.View
import ads.interstitial.adapters.hide
import ads.interstitial.adapters.show
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.info.model.Screen
import app.ui.base.BaseFragment
import app.ui.base.BaseSettingsFragment
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.android.synthetic.main.dialog_fragment_settings.*

class SettingsFragment : BaseSettingsFragment(), BaseFragment.ScreenLifecycleListener {

    // Must be assigned before onViewCreated or any other screenHost access, or it throws.
    lateinit var viewModel: SettingsViewModel

    override val layoutRes = R.layout.dialog_fragment_settings

    override val source = Screen.SETTINGS
    override val screenHost: SettingsViewModel
        get() = viewModel

    // Reports to the view model through its ScreenCloseListener callback whenever this screen is
    // attached.
    override fun onScreenAttached() {
        screenHost.onScreenClosed()
    }

    override fun onBackPressed() {
        // Back is ignored while loading is true; a null loading value counts as not loading.
        if (screenHost.loading.value != true) {
            screenHost.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(settingsList) {
            // Detaching the adapter keeps the list from holding the adapter and its holders after
            // the view is gone.
            this.adapter = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = SettingsAdapter { type -> screenHost.onSettingClicked(type) }
        with(settingsList) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(settingsList.context, RecyclerView.VERTICAL, false)
        }

        screenHost.settings.apply {
            // Removing earlier observers for this owner first leaves one observer per LiveData,
            // even if onViewCreated runs again with the same owner.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, LiveDataObserver.SETTINGS(adapter))
        }
        screenHost.loading.apply {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, LiveDataObserver.LOADING(this@SettingsFragment))
        }
    }

    // One Observer class switches on a type code. The private constructor means instances come
    // only from the SETTINGS and LOADING factories, which pair each code with its target and value
    // type so that the casts in onChanged hold.
    private class LiveDataObserver<T : Any> private constructor(
        private val type: Int,
        private val target: Any
    ) : Observer<T> {

        companion object {
            private const val SETTINGS = 0
            private const val LOADING = 1

            fun SETTINGS(adapter: SettingsAdapter) =
                LiveDataObserver<List<SettingsModel>>(SETTINGS, adapter)

            fun LOADING(fragment: SettingsFragment) =
                LiveDataObserver<Boolean>(LOADING, fragment)
        }

        override fun onChanged(value: T?) {
            when (type) {
                SETTINGS -> {
                    // Null emissions are skipped; submitList diffs the new list against the one
                    // currently shown.
                    if (value != null) {
                        (target as SettingsAdapter).submitList(value as List<SettingsModel>)
                    }
                }
                LOADING -> {
                    if (value != null) {
                        // true shows both the loading background and the progress view, and false
                        // hides both.
                        if (value as Boolean) {
                            (target as SettingsFragment).loadBackground.show()
                            (target as SettingsFragment).progress.show()
                        } else {
                            (target as SettingsFragment).loadBackground.hide()
                            (target as SettingsFragment).progress.hide()
                        }
                    }
                }
            }
        }
    }
}
