package com.garvolor.colorbynumber.ui.mywork

import android.os.Parcelable
import interactor.ArgsWithTab
import interactor.MyWorkTab
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyWorkFragmentArgs(
    override val selectedTab: MyWorkTab
) : ArgsWithTab, Parcelable {

    /**
     * Returns a new args object with only the tab changed; the receiver stays unchanged.
     */
    override fun copyInner(selectedTab: MyWorkTab): MyWorkFragmentArgs {
        return copy(selectedTab = selectedTab)
    }
}
