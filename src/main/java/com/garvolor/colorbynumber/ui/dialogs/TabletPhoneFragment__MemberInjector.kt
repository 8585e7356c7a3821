package com.garvolor.colorbynumber.ui.dialogs

import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor

class TabletPhoneFragment__MemberInjector : MemberInjector<TabletPhoneFragment> {
  override fun inject(target : TabletPhoneFragment, scope : Scope) {
    // Both interfaces must be resolvable from the scope passed in; the fields are set after
    // construction.
    target.applicationScope = scope.getInstance(IApplicationScope::class.java)
    target.audioInteractor = scope.getInstance(IAudioInteractor::class.java)
  }

}
