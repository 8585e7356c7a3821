/*
 * A Navigator that wraps a Screen in AppNavigator2.ScreenCommandWrapper and passes it to execute.
 */
package app.ui.base

import app.navigation2.Navigator
import ru.terrakok.cicerone.Screen

open class ScreenRouter : Navigator() {
    fun navigateToScreen(screen: Screen) {
        execute(AppNavigator2.ScreenCommandWrapper(screen))
    }
}
