/*
 * A tab fragment whose root screen is TabScreens.NEWS.
 */
package com.garvolor.colorbynumber.ui.news

import app.core.main.screens.TabScreens
import com.garvolor.colorbynumber.ui.base.TabFragment

class NewsTabFragment : TabFragment() {
    override val rootScreen get() = TabScreens.NEWS
}
