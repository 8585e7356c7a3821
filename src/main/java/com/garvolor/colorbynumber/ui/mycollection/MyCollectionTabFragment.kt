package com.garvolor.colorbynumber.ui.mycollection

import app.core.main.ui.CollectionScreens
import com.garvolor.colorbynumber.ui.base.TabFragment
import x.a.a.d.a.b

class MyCollectionTabFragment : TabFragment() {
    /**
     * Always the same root, and no arguments are read.
     */
    override val rootScreen: b
        get() {
            return CollectionScreens
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}
}
