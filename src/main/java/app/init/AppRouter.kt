/*
 * Declares an app-level router that takes all of its behaviour from ScreenRouter unchanged.
 */
package app.init

import app.ui.base.ScreenRouter

class AppRouter : ScreenRouter()
