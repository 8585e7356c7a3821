/*
 * Sends a screen to one of two routers, depending on whether the device provider reports a tablet.
 */
package app.settings

import app.domain.repository.DeviceInfoProvider
import app.init.AppRouter
import app.support.api.HelpCenterComponent
import app.ui.base.ScreenRouter as GlobalScreenRouter
import ru.terrakok.cicerone.Screen

class ScreenRouter(
    private val localRouter: AppRouter,
    private val globalRouter: GlobalScreenRouter,
    private val deviceRepository: DeviceInfoProvider,
    private val helpCenterManager: HelpCenterComponent.HelpCenterLauncher,
) {

    fun navigate(screen: Screen) {
        // This is checked on every call: tablets use the local router and every other device uses
        // the global one.
        if (deviceRepository.isTablet()) {
            localRouter.c(screen)
        } else {
            globalRouter.c(screen)
        }
    }

}
