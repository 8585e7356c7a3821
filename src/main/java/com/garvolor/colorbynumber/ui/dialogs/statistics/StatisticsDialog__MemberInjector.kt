package com.garvolor.colorbynumber.ui.dialogs.statistics

import com.garvolor.colorbynumber.domain.interactor.dialogs.IStatisticsDialogInteractor as IStatisticsDialogActions
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import com.garvolor.colorbynumber.ui.dialogs.statistics.IStatisticsViewModel
import toothpick.MemberInjector
import toothpick.Scope

class StatisticsDialog__MemberInjector : MemberInjector<StatisticsDialog> {
  private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

  override fun inject(target: StatisticsDialog, scope: Scope) {
    // Runs before actions is assigned, so setViewModel cannot rely on actions. The view model comes
    // first, before the base resolves the interactor.
    target.viewModel = scope.getInstance(IStatisticsViewModel::class.java)
    superMemberInjector.inject(target, scope)
    target.actions = scope.getInstance(IStatisticsDialogActions::class.java)
  }
}
