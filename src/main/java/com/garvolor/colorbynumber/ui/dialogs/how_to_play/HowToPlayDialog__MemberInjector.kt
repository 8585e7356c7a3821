/*
 * Fills a HowToPlayDialog's injected fields from a Toothpick scope. It first runs the
 * BaseDialogFragmentView injector, then sets actions from the IHowToPlayDialogInteractor binding.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogInteractor as IHowToPlayDialogActions
import toothpick.MemberInjector
import toothpick.Scope

class HowToPlayDialog__MemberInjector : MemberInjector<HowToPlayDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> =
        BaseDialogFragmentView__MemberInjector()

    override fun inject(target: HowToPlayDialog, scope: Scope) {
        // Base fields are injected first, so they are already set when actions is assigned.
        superMemberInjector.inject(target, scope)
        target.actions = scope.getInstance(IHowToPlayDialogActions::class.java)
    }

}
