package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unused")
class NoAdsLeftDialog__MemberInjector : MemberInjector<NoAdsLeftDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

    override fun inject(target: NoAdsLeftDialog, scope: Scope) {
        // The lookup is by INoAdsLeftDialogViewModel, so that type must be bound in the given
        // scope. It comes first: creating it binds the State the interactor reads.
        target.viewModel = scope.getInstance(INoAdsLeftDialogViewModel::class.java)
        superMemberInjector.inject(target, scope)
    }
}
