package com.garvolor.colorbynumber.navigation.screens

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.domain.model.ShopSource
import com.garvolor.colorbynumber.navigation.ScreenKey
import com.garvolor.colorbynumber.ui.shop.ShopFragment

/** Root of the shop tab's own stack: the shop's items, opened from the tab. */
object ShopScreenKey : AppScreen(ScreenKey("ShopTabRootScreen")) {
    val KEY get() = ownKey

    override fun getFragment(): Fragment = ShopFragment.getInstance(ShopSource.Shop)
}
