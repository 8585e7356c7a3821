package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import java.util.LinkedList

private val unusedQueue = LinkedList<Any>()

/**
 * Multiplies by density; e.g. 16dp at density 2.0 gives 32.0px, unrounded.
 */
fun Context.dpToPx(dp: Int): Float {
    return dp * this.resources.displayMetrics.density
}

/**
 * Makes the view visible
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Makes the view hidden and reduce layout space
 */
fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Try to open the market to the specified package.
 */
fun Context.openMarket(appPackageName: String): Boolean {
    // Market scheme first; the web store page only if no app handles it.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
            )
        } catch (anfe2: ActivityNotFoundException) {
            // Neither the market app nor a browser can open the page
            return false
        }
    }
    // True means one of the two intents started.
    return true
}

/**
 * No-op when the parent is null or not a ViewGroup.
 */
fun View.removeFromParent() {
    (this.parent as? ViewGroup?)?.removeView(this)
}
