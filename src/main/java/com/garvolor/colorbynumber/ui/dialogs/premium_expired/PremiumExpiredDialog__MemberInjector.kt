package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.ui.dialogs.TabletPhoneFragment
import com.garvolor.colorbynumber.ui.dialogs.TabletPhoneFragment__MemberInjector
import com.garvolor.common.platform.IDeviceInfoTracker
import premiumexpired.IPremiumExpiredDialogViewModel
import toothpick.MemberInjector
import toothpick.Scope

class PremiumExpiredDialog__MemberInjector : MemberInjector<PremiumExpiredDialog> {
  private val superMemberInjector = TabletPhoneFragment__MemberInjector()
      as MemberInjector<TabletPhoneFragment<IPremiumExpiredDialogViewModel>>

  override fun inject(target: PremiumExpiredDialog, scope: Scope) {
    // Superclass fields are injected first, then this dialog's viewModel and deviceInfoTracker,
    // all from the same scope.
    superMemberInjector.inject(target, scope)
    target.viewModel = scope.getInstance(IPremiumExpiredDialogViewModel::class.java)
    target.deviceInfoTracker = scope.getInstance(IDeviceInfoTracker::class.java)
  }
}
