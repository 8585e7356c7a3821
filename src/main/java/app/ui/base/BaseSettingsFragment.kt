/*
 * A settings screen base that routes back presses by navigation depth and connects an optional
 * toolbar's tinted navigation icon to the same back handling.
 */
package app.ui.base

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.settings.SettingsNavigationHelper
import com.singular.sdk.R
import com.garvolor.colorbynumber.oilpainting.R as AppR
import javax.inject.Inject

abstract class BaseSettingsFragment : BaseFragment() {

    @Inject
    lateinit var settingsNavigationHelper: SettingsNavigationHelper

    override fun onDestroyCleanup() {}

    override fun onBackPressed() {
        // A nested screen exits through the nested router, so only that level closes; otherwise
        // the main router exits.
        if (settingsNavigationHelper.screenState.isNested()) {
            settingsNavigationHelper.nestedRouter.exit()
        } else {
            settingsNavigationHelper.mainRouter.exit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A layout without this id gives null, and the safe calls below then skip both the tint
        // and the click listener.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.navigationIcon?.setColorFilter(
            ContextCompat.getColor(view.context, AppR.color.galleryTextColor),
            PorterDuff.Mode.SRC_IN
        )
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

}
