package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import presentation.INoAdsLeftDialogViewModel
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unused")
class NoAdsLeftDialog__MemberInjector : MemberInjector<NoAdsLeftDialog> {
    override fun inject(target: NoAdsLeftDialog, scope: Scope) {
        // The lookup is by INoAdsLeftDialogViewModel, so that type must be bound in the given
        // scope.
        target.viewModel = scope.getInstance(INoAdsLeftDialogViewModel::class.java)
    }
}
