/*
 * Settings screen base that tints the optional toolbar's navigation icon and sends both toolbar
 * navigation clicks and back presses to the injected SettingsNavigationHelper. Back goes to the
 * child navigator while a child screen is open, and otherwise to the parent navigator.
 */
package com.garvolor.colorbynumber.ui.base

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.common.core.ui.settings.SettingsNavigationHelper
import com.singular.sdk.R
import javax.inject.Inject

abstract class BaseSettingsContainerFragment : BaseFragment(){

    @Inject
    lateinit var settingsNavigationHelper: SettingsNavigationHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id comes from the imported com.singular.sdk R class; a layout without it leaves the
        // toolbar null and skips both the tint and the click listener.
        val toolbar: Toolbar? = view.findViewById(R.id.toolbar)
        toolbar?.navigationIcon?.setColorFilter(ContextCompat.getColor(view.context, com.garvolor.colorbynumber.oilpainting.R.color.galleryTextColor), PorterDuff.Mode.SRC_IN)
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed();
            }
        })
    }

    override fun onBackPressed() {
        val helper = settingsNavigationHelper
        if (helper.state.hasChildScreen()) {
            helper.childNavigator.back()
        } else {
            helper.parentNavigator.back()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
