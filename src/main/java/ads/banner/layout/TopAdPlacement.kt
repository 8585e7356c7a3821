/*
 * A banner container fixed to the TOP position and CENTER alignment over the given parent, whose
 * isVisible always reports false.
 */
package ads.banner.layout

import ads.view.BannerController
import android.view.ViewGroup

internal class TopAdPlacement(parentContainer: ViewGroup) :
    BannerContainer(BannerController.BannerPosition.TOP, BannerController.BannerAlignment.CENTER, parentContainer, null) {

    private val container: ViewGroup = parentContainer

    override fun isVisible(): Boolean {
        return false
    }
}
