/*
 * Turns a URL string into a Uri and forwards an OpenUriScreen for it to the screen router.
 */
package app.di

import android.net.ParseException
import android.net.Uri
import app.info.viewmodel.Router
import app.logging.Logger as Logger2
import app.screens.OpenUriScreen
import app.ui.base.ScreenRouter

class UrlNavigator(
    private val navigator: ScreenRouter
) : Router {
    override fun navigateTo(url: String) {
        try {
            val uri = Uri.parse(url)
            navigator.forward(OpenUriScreen(uri))
        } catch (e: ParseException) {
            Logger2.i(e)
        }
    }
}
