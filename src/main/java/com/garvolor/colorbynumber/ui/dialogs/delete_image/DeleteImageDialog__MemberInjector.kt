/*
 * Injects a DeleteImageDialog by running the base-class injector first, then looking up the view
 * model by its interface, unnamed, in the same scope and handing it to setViewModel.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector


import toothpick.MemberInjector
import toothpick.Scope

class DeleteImageDialog__MemberInjector : MemberInjector<DeleteImageDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> =
        BaseDialogFragmentView__MemberInjector()

    override fun inject(target: DeleteImageDialog, scope: Scope) {
        superMemberInjector.inject(target, scope)

        target.setViewModel(
            scope.getInstance(IDeleteImageDialogViewModel::class.java)
        )
    }
}
