package com.garvolor.colorbynumber.ui.dialogs

import toothpick.MemberInjector
import toothpick.Scope
import core.paint.app.domain.repository.DeviceRepository
import core.paint.app.presentation.RouterContainer
import core.paint.app.presentation.common.GlobalRouter

class TabletPhoneFragment__MemberInjector : MemberInjector<TabletPhoneFragment> {
  override fun inject(target : TabletPhoneFragment, scope : Scope) {
    // The three types must be resolvable from the scope passed in; the fields are set after
    // construction.
    target.globalRouter = scope.getInstance(GlobalRouter::class.java)
    target.currentRouterContainer = scope.getInstance(RouterContainer::class.java)
    target.deviceRepository = scope.getInstance(DeviceRepository::class.java)
  }

}
