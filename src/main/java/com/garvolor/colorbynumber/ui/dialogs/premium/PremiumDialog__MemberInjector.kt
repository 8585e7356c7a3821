package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.colorbynumber.ui.dialogs.TabletPhoneFragment
import com.garvolor.colorbynumber.ui.dialogs.TabletPhoneFragment__MemberInjector
import p60.PremiumDialogViewModelContract
import com.garvolor.common.platform.IDeviceInfoTracker
import toothpick.MemberInjector
import toothpick.Scope

class PremiumDialog__MemberInjector : MemberInjector<PremiumDialog> {
  private val superMemberInjector: MemberInjector<TabletPhoneFragment> = TabletPhoneFragment__MemberInjector()

  override fun inject(target: PremiumDialog, scope: Scope) {
    // TabletPhoneFragment fields are injected first, then this dialog's view model and device
    // tracker, all from the same scope.
    superMemberInjector.inject(target, scope)
    target.viewModel = scope.getInstance(PremiumDialogViewModelContract::class.java)
    target.deviceInfoTracker = scope.getInstance(IDeviceInfoTracker::class.java)
  }
}
