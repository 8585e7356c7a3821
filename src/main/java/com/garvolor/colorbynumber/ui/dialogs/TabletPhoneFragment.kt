/*
 * Base for screens that leave differently on tablets and phones. On a tablet the global router
 * exits; on a phone, a router derived from the current router container exits. Back presses and
 * the toolbar's navigation icon both go through navigateBack. When a toolbar is present, its icon
 * is tinted with the gallery text color.
 */
package com.garvolor.colorbynumber.ui.dialogs

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.singular.sdk.R
import com.garvolor.colorbynumber.ui.base.BaseFragment
import core.paint.app.domain.device.DeviceType
import core.paint.app.domain.repository.DeviceRepository
import core.paint.app.presentation.RouterContainer
import core.paint.app.presentation.common.GlobalRouter
import javax.inject.Inject

abstract class TabletPhoneFragment : BaseFragment() {

    @Inject lateinit var globalRouter: GlobalRouter
    @Inject lateinit var currentRouterContainer: RouterContainer
    @Inject lateinit var deviceRepository: DeviceRepository

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is optional: both the tint and the click listener below are skipped when the
        // layout has none.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.navigationIcon?.setColorFilter(
            ContextCompat.getColor(view.context, com.garvolor.colorbynumber.oilpainting.R.color.galleryTextColor),
            PorterDuff.Mode.SRC_IN)

        toolbar?.setNavigationOnClickListener {
            defaultCode
            navigateBack()
        }
    }

    /**
     * Only TABLET and PHONE are handled; for any other device type this returns without
     * navigating.
     */
    fun navigateBack() {
        when {
            deviceRepository.deviceType == DeviceType.Kind.TABLET -> {
                globalRouter.exit()
            }
            deviceRepository.deviceType == DeviceType.Kind.PHONE -> {
                i.q.f_2.C(currentRouterContainer.routers).exit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultCode = 0
    }
}
