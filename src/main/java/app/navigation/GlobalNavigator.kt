/*
 * Opens fixed screens through the injected global router: the start action shows the EULA screen
 * and the details action shows the privacy policy.
 */
package app.navigation

import app.screens.EulaScreen
import app.screens.PrivacyPolicyScreen
import app.ui.base.ScreenRouter

class GlobalNavigator(
    private val globalRouter: ScreenRouter
) : Navigator {
    override fun openStart() {
        globalRouter.navigateToScreen(EulaScreen)
    }

    override fun openDetails() {
        globalRouter.navigateToScreen(PrivacyPolicyScreen)
    }
}
