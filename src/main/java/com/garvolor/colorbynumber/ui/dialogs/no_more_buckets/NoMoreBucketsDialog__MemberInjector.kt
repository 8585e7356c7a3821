package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import toothpick.MemberInjector
import toothpick.Scope

class NoMoreBucketsDialog__MemberInjector : MemberInjector<NoMoreBucketsDialog> {
    override fun inject(target: NoMoreBucketsDialog, scope: Scope) {
        // The view model is looked up without a name, so only an unnamed binding in this scope
        // satisfies it.
        target.viewModel = scope.getInstance(INoMoreBucketsDialogViewModel::class.java)
    }
}
