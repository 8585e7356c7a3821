package com.garvolor.colorbynumber.ui.dialogs.statistics

import dialogs.IStatisticsDialogActions
import statsdialog.IStatisticsViewModel
import toothpick.MemberInjector
import toothpick.Scope

class StatisticsDialog__MemberInjector : MemberInjector<StatisticsDialog> {

  override fun inject(target: StatisticsDialog, scope: Scope) {
    // Runs before actions is assigned, so setViewModel cannot rely on actions.
    target.setViewModel(scope.getInstance(IStatisticsViewModel::class.java))
    target.actions = scope.getInstance(IStatisticsDialogActions::class.java)
  }
}
