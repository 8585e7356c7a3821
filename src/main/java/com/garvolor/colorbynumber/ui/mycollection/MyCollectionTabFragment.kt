/*
 * A tab host whose stack starts at CollectionScreens. It keeps no views, so clearing does nothing
 * and view destruction only defers to the base class.
 */
package com.garvolor.colorbynumber.ui.mycollection

import app.core.main.ui.CollectionScreens
import com.garvolor.colorbynumber.ui.base.TabFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MyCollectionTabFragment : TabFragment() {
    override val rootScreen: SupportAppScreen
        get() {
            return CollectionScreens
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}
}
