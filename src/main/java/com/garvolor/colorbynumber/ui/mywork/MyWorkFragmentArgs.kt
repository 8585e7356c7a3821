/*
 * Parcelable fragment arguments holding the selected tab; copyInner returns a copy with only the
 * tab replaced, as ArgsWithTab requires.
 */
package com.garvolor.colorbynumber.ui.mywork

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.interactor.my_work.ArgsWithTab
import com.garvolor.colorbynumber.domain.interactor.my_work.MyWorkTab
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyWorkFragmentArgs(
    override val selectedTab: MyWorkTab
) : ArgsWithTab, Parcelable {

    override fun copyInner(selectedTab: MyWorkTab): MyWorkFragmentArgs {
        return copy(selectedTab = selectedTab)
    }
}
