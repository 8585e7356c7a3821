package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import toothpick.MemberInjector
import toothpick.Scope

class NoMoreBucketsDialog__MemberInjector : MemberInjector<NoMoreBucketsDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

    override fun inject(target: NoMoreBucketsDialog, scope: Scope) {
        // The view model is looked up without a name, so only an unnamed binding in this scope
        // satisfies it. It comes first: creating it binds the State the interactor reads.
        target.viewModel = scope.getInstance(INoMoreBucketsDialogViewModel::class.java)
        superMemberInjector.inject(target, scope)
    }
}
