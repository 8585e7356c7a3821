package app.ui.base

import app.navigation2.Navigator
import z.a.a.c

open class ScreenRouter : Navigator() {
    /**
     * Every screen is wrapped in ScreenCommandWrapper and runs through Navigator's execute.
     */
    fun navigateToScreen(screen: c) {
        execute(AppNavigator2.ScreenCommandWrapper(screen))
    }
}
