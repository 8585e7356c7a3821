package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import domain.IHowToPlayDialogActions
import toothpick.MemberInjector
import toothpick.Scope

class HowToPlayDialog__MemberInjector : MemberInjector<HowToPlayDialog> {
    override fun inject(target: HowToPlayDialog, scope: Scope) {
        // IHowToPlayDialogActions must be bound in this scope, or injection fails before the
        // dialog gets its actions.
        target.actions = scope.getInstance(IHowToPlayDialogActions::class.java)
    }

}
