/*
 * Base fragment for screens with a toolbar. It tints the toolbar's navigation icon and sends both
 * icon taps and back presses through one back-navigation routine. That routine picks a router
 * based on the device type. Subclasses or their setup must assign the three lateinit fields before
 * any back action, because reading them unassigned throws.
 */
package app.navigation

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.crypto.api.DeviceInfo.DeviceType
import app.domain.repository.DeviceInfoProvider
import app.screens.RouterStack
import app.ui.base.BaseFragment
import app.ui.base.ScreenRouter
import com.singular.sdk.R

abstract class ToolbarFragment: BaseFragment() {
    /**
     * On tablets, back navigation goes through this router.
     */
    lateinit var globalRouter: ScreenRouter
    /**
     * On phones, only the last router in this stack is used for back navigation.
     */
    lateinit var currentRouterContainer: RouterStack
    lateinit var deviceRepository: DeviceInfoProvider

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar lookup is null-safe, so layouts without this view id skip both the tint and
        // the click handler.
        view.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon?.setColorFilter(
            ContextCompat.getColor(
                view.context,
                com.garvolor.colorbynumber.oilpainting.R.color.galleryTextColor
            ), PorterDuff.Mode.SRC_IN
        )
        view.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigateBack()
        }
    }

    // Tablets go back on the global router, phones on the last router of the container.
    fun navigateBack() {
        // Any device type other than TABLET or PHONE makes back a no-op. On phones, an empty
        // routers list makes last() throw NoSuchElementException.
        if (deviceRepository.getDeviceType() == DeviceType.TABLET) globalRouter.back()
        else if (deviceRepository.getDeviceType() == DeviceType.PHONE) currentRouterContainer.routers.last().back()
    }

    override fun onDestroyCleanup() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass cleanup runs after the base view teardown. The default here does nothing.
        onDestroyCleanup()
    }
}
