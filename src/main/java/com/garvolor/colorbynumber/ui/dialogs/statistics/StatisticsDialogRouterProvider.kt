/*
 * Supplies the injected FragmentRouter wherever AppNavigator, imported here as
 * IStatisticsDialogRouter, is requested, and each get returns that same router.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.AppNavigator as IStatisticsDialogRouter
import javax.inject.Inject
import javax.inject.Provider

class StatisticsDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter,
) : Provider<IStatisticsDialogRouter> {

    override fun get(): IStatisticsDialogRouter = fragmentRouter
}
