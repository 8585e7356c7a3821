/*
 * Supplies the injected FragmentRouter whenever IMyWorkFragmentRouter is asked for; each get
 * returns that same instance rather than a new one.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentRouter

class MyWorkFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IMyWorkFragmentRouter> {
    override fun get(): IMyWorkFragmentRouter = fragmentRouter
}
